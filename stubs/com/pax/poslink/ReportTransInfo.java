// Stand-in for the PAX POSLink SDK, which no registry here serves: the transaction data of a report
// record, set from the tagged entries of the same names (TOKEN, HOSTECHODATA, ...).
package com.pax.poslink;

public class ReportTransInfo {
    public String Token = "";
    public String HostEchoData = "";
    public String GlobalUID = "";
    public String UserLanguageStatus = "";
    public String ValCode = "";
}
