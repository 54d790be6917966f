/*
 * Groups the fixed string codes that identify account categories, plus a catch-all value and a
 * master code.
 */
package com.bradevo.kanoopos.utility;

public class AccountUtils {
    public static final String BANK = "BA";
    public static final String GIFT = "GC";
    public static final String KASHKARD = "KK";
    public static final String ETH = "ETH";
    public static final String SD = "SD";
    public static final String CARDS = "CC";
    /**
     * ALL is mixed case, unlike the other codes, so any exact comparison against it must match
     * that case.
     */
    public static final String ALL = "All";
    public static final String MASTER_KK = "MASTER_KK";
}
