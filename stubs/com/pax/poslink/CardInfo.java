// Stand-in for the PAX POSLink SDK, which no registry here serves: the card data of a response. No
// tagged entry that these unpackers meet belongs here, so it has no field yet.
package com.pax.poslink;

public class CardInfo {
}
