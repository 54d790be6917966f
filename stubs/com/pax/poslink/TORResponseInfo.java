// Stand-in for the PAX POSLink SDK, which no registry here serves: the timeout-reversal record of a
// response.
package com.pax.poslink;

public class TORResponseInfo {
    public String RecordType = "";
    public String ReversalTimeStamp = "";
    public String HostResponseCode = "";
    public String HostResponseMessage = "";
    public String HostReferenceNumber = "";
    public String GatewayTransactionID = "";
    public String OrigAmount = "";
    public String MaskedPAN = "";
    public String BatchNo = "";
    public String ReversalAuthCode = "";
    public String OrigTransType = "";
    public String OrigTransDateTime = "";
    public String OrigTransAuthCode = "";
}
