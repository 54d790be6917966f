/*
 * Rounds doubles to two or three decimals by formatting them as text and parsing the text back.
 * For example, 1234.5678 at three digits becomes "1,234.568" and then 1234.568.
 */
package com.bradevo.kanoopos.utility;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class RoundNumber {

    /**
     * US symbols fix '.' as the decimal point and ',' as the grouping mark, whatever the device
     * locale.
     */
    private static final DecimalFormat threeDigit = new DecimalFormat("#,##0.000", DecimalFormatSymbols.getInstance(Locale.US));
    private static final DecimalFormat secondDigit = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));

    // grouping separators must be removed before parsing back to a double
    public static double roundToThreeDigit(double value) {
        return Double.valueOf(threeDigit.format(value).replace(",", ""));
    }

    public static double roundToSecondDigit(double value) {
        return Double.valueOf(secondDigit.format(value).replace(",", ""));
    }
}
