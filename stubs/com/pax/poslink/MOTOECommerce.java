// Stand-in for the PAX POSLink SDK, which no registry here serves: the mail, phone and e-commerce
// data of a report record.
package com.pax.poslink;

public class MOTOECommerce {
    public String MOTOECommerceMode = "";
    public String TransactionType = "";
    public String SecureType = "";
    public String OrderNumber = "";
    public String Installments = "";
    public String CurrentInstallment = "";
}
