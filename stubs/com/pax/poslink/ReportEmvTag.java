// Stand-in for the PAX POSLink SDK, which no registry here serves: the EMV terminal and issuer
// action codes of a report record, set from the TACDEFAULT ... IACONLINE entries.
package com.pax.poslink;

public class ReportEmvTag {
    public String TACDefault = "";
    public String TACDenial = "";
    public String TACOnline = "";
    public String IACDefault = "";
    public String IACDenial = "";
    public String IACOnline = "";
}
