// Stand-in for the PAX POSLink SDK, which no registry here serves: text checks.
package com.pax.poslink.internal.util;

public class TextCheck {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
