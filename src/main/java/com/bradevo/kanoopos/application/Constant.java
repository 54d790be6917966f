package com.bradevo.kanoopos.application;

import android.os.Build;

import com.bradevo.kanoopos.mvvm.repository.model.CountryCode;
import com.bradevo.kanoopos.response.KardResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state of the running app, read and written from Java and Kotlin alike, plus the keys and
 * fixed values that several screens use. The mutable fields are plain statics: they last as long
 * as the process and are not saved anywhere.
 */
public class Constant {

    /**
     * Set once from R.bool.isTablet when the application starts.
     */
    public static boolean isTablet = false;

    /**
     * Set by the splash screen. Requests send "" while it is still null.
     */
    public static String deviceId = null;
    public static String serialNO = Build.SERIAL;

    /**
     * Login state of the signed-in staff member, set on login.
     */
    public static String token = null;
    public static String fullNameStaff = "";
    public static String userIDStaff = "";
    public static boolean isCloseOutAsManager = false;

    /**
     * Bluetooth printer picked by the scan in PrintUtils. Empty until one is found.
     */
    public static String MAC_ADDRESS = "";

    /**
     * Follows the auto-print setting on the server, which is on when its value is AUTO_PRINT_ON.
     */
    public static boolean isAutoPrint = false;
    public static final int AUTO_PRINT_ON = 1;

    public static int numNotificationUnread = 0;
    public static int numNewOrder = 0;

    /**
     * Kards of the payment in progress. The list is shared, not copied, by the screens and
     * adapters that show it.
     */
    public static List<KardResponse> LIST_KARD = new ArrayList<>();

    /**
     * Countries list cached by CountriesCodeDialog after its first load.
     */
    public static ArrayList<CountryCode> countriesCodeList = new ArrayList<>();

    /**
     * Country preselected for phone numbers before the user picks one. The regex matches the
     * calling code followed by the local number, e.g. "1242" + "5551234".
     */
    public static String alpha2Code = "BS";
    public static String callingCodes = "1242";
    public static String regexPhone = "^1242[0-9]{7}$";
    public static String countryFlag = "";

    /**
     * Letters, digits and white space only; the refund memo is matched against the whole pattern.
     */
    public static String regexAlphanumeric = "^[a-zA-Z0-9\\s]*$";

    /**
     * Intent extra naming the screen an order detail was opened from.
     */
    public static final String KEY_SCREEN = "KEY_SCREEN";

    /**
     * Both the preferences file and the boolean key in it that keep the PIN lock on.
     */
    public static final String KEY_LOCK_SCREEN_PREF = "KEY_LOCK_SCREEN_PREF";

    /**
     * Log levels sent with a log report, indexed by the level the caller passes: 0 for errors,
     * 1 for information. The numbers are the syslog severities that GELF uses.
     */
    public static final int[] LOG_LEVEL = {3, 6};
    public static final String[] LOG_LEVEL_NAME = {"ERROR", "INFO"};
}
