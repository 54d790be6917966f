// Stand-in for the PAX POSLink SDK, which no registry here serves: the multi-merchant data of a
// response, set from the MM_NAME entry.
package com.pax.poslink;

public class MultiMerchant {
    public String MM_Name = "";
}
