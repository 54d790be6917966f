// Stand-in for the PAX POSLink SDK, which no registry here serves: reads the whole numbers of a
// terminal reply (counts, amounts in cents, codes).
package com.pax.poslink.internal.util;

public class AmountParser {

    /**
     * Surrounding spaces are ignored and leading zeros are allowed ("0012" gives 12). Text that
     * is not a whole number, including "", throws NumberFormatException.
     */
    public static int toInt(String amount) {
        return Integer.parseInt(amount.trim());
    }
}
