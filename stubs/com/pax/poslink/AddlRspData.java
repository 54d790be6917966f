// Stand-in for the PAX POSLink SDK, which no registry here serves: the additional host response
// data of a payment or report response, filled by position from the ADDLRSPDATA entry.
package com.pax.poslink;

public class AddlRspData {
    public String ACI = "";
    public String TransID = "";
    public String CardLevelResult = "";
    public String SourceReasonCode = "";
    public String BankNetData = "";
    public String POSEntryModeChg = "";
    public String TranEditErrCode = "";
    public String DiscProcCode = "";
    public String DiscPOSEntry = "";
    public String DiscRespCode = "";
    public String POSData = "";
    public String DiscTransQualifier = "";
    public String DiscNRID = "";
    public String TrnmsnDateTime = "";
    public String OrigSTAN = "";
    public String CVVErrorCode = "";
    public String XCodeResp = "";
    public String AthNtwkID = "";
    public String TermEntryCapablt = "";
    public String POSEntryMode = "";
    public String ServCode = "";
    public String SpendQInd = "";
    public String WltID = "";
    public String LocalDateTime = "";
    public String EMVTags = "";
}
