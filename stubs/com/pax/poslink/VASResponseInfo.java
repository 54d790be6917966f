// Stand-in for the PAX POSLink SDK, which no registry here serves: the VAS (value added service)
// data of a payment response.
package com.pax.poslink;

public class VASResponseInfo {
    public String VASCode = "";
    public String[] VASData = new String[0];
    public String NDEFData = "";
}
