// Stand-in for the PAX POSLink SDK, which no registry here serves: the fleet card data of a
// response. No tagged entry that these unpackers meet belongs here, so it has no field yet.
package com.pax.poslink;

public class FleetCard {
}
