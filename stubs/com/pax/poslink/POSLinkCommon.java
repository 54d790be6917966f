// Stand-in for the PAX POSLink SDK, which no registry here serves: the field conversion kinds
// and the name tables that PaymentUnpacker and ReportUnpacker read.
package com.pax.poslink;

public class POSLinkCommon {

    /**
     * The unpackers' tables hold these ordinals, and their switches pick the conversion by the
     * ordinal, so the order is fixed:
     * 0 COPY: the value as received. 1 ACCTNUM: a backup field replaces a value shorter than 4
     * characters. 2 CARDTYPE: a card code becomes a name (cardTypeNames for payments,
     * paymentTypeNames for reports). 3 BALANCE: as received. 4 REQUESTAMT: the sum of two
     * amounts. 5 FLAG: a code that becomes "T" or "F" by transaction code (payments). 6 USS: a
     * 0x1F-separated list of Line elements. 7 REPORTTOTAL: a total picked by EDC type. 8 TIMESTAMP:
     * a non-empty backup field wins. 9 EDCTYPE: a report type code ("00" to "07") becomes an EDC
     * type name. 10 PAYMENTTYPE: a transaction type code becomes a name from transTypeNames.
     */
    public enum FieldType {
        COPY,
        ACCTNUM,
        CARDTYPE,
        BALANCE,
        REQUESTAMT,
        FLAG,
        USS,
        REPORTTOTAL,
        TIMESTAMP,
        EDCTYPE,
        PAYMENTTYPE
    }

    /**
     * Card brands by code: code n is entry n - 1, and code 99 (0x63) is the last entry, OTHER.
     */
    public static final String[] cardTypeNames = {
            "VISA",
            "MASTERCARD",
            "AMEX",
            "DINERS",
            "DISCOVER",
            "JCB",
            "ENROUTE",
            "EXTENDED",
            "VISAFLEET",
            "MASTERCARDFLEET",
            "FLEETONE",
            "FLEETWIDE",
            "FUELMAN",
            "GASCARD",
            "VOYAGER",
            "WRIGHTEXPRESS",
            "OTHER"
    };

    /**
     * Card brands as a report names them: code n is entry n - 1, code 99 reads entry 8 (OTHER)
     * and code 0 reads entry 17 (UNKNOWN). The fleet brands therefore follow OTHER here.
     */
    public static final String[] paymentTypeNames = {
            "VISA",
            "MASTERCARD",
            "AMEX",
            "DINERS",
            "DISCOVER",
            "JCB",
            "ENROUTE",
            "EXTENDED",
            "OTHER",
            "VISAFLEET",
            "MASTERCARDFLEET",
            "FLEETONE",
            "FLEETWIDE",
            "FUELMAN",
            "GASCARD",
            "VOYAGER",
            "WRIGHTEXPRESS",
            "UNKNOWN"
    };

    /**
     * Transaction types by code: code n is entry n (0 is UNKNOWN). ReportUnpacker trims the names
     * and maps code 99 to REVERSAL itself.
     */
    public static final String[] transTypeNames = {
            "UNKNOWN",
            "SALE",
            "RETURN",
            "AUTH",
            "POSTAUTH",
            "FORCED",
            "ADJUST",
            "WITHDRAWAL",
            "ACTIVATE",
            "ISSUE",
            "RELOAD",
            "CASHOUT",
            "DEACTIVATE",
            "REDEEM",
            "VOID"
    };
}
