// Stand-in for the PAX POSLink SDK, which no registry here serves: the transaction data of a
// payment response, set from the tagged entries of the same names (TOKEN, HOSTECHODATA, ...).
package com.pax.poslink;

public class PaymentTransInfo {
    public String Token = "";
    public String HostEchoData = "";
    public String GlobalUID = "";
    public String UserLanguageStatus = "";
    public String ValCode = "";
    public String ReversedAmt = "";
    public String ReversalStatusNum = "";
}
