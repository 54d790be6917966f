// Stand-in for the PAX POSLink SDK, which no registry here serves: the address verification data of
// a report record.
package com.pax.poslink;

public class AVSInformation {
    public String AVSApprovalCode = "";
    public String AVSMessage = "";
    public String ZipCode = "";
    public String Address = "";
    public String Address2 = "";
}
