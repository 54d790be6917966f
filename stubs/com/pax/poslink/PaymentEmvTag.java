// Stand-in for the PAX POSLink SDK, which no registry here serves: the EMV terminal and issuer
// action codes of a payment response, set from the TACDEFAULT ... IACONLINE entries.
package com.pax.poslink;

public class PaymentEmvTag {
    public String TACDefault = "";
    public String TACDenial = "";
    public String TACOnline = "";
    public String IACDefault = "";
    public String IACDenial = "";
    public String IACOnline = "";
}
