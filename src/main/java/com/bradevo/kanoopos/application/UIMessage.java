/*
 * Defines two sets of shared constants: integer message codes that name an outcome or UI action,
 * and string keys for values placed in a bundle. The codes carry no behavior of their own. A
 * sender and a receiver agree on an outcome only by comparing the same value, so every code here
 * has a distinct value and every key a distinct string.
 */
package com.bradevo.kanoopos.application;

/**
 * Holds only static constants and is final, so it cannot be subclassed; callers reference the
 * fields directly rather than creating instances.
 */
public final class UIMessage {

    /**
     * The two generic error codes are negative, which keeps them apart from all the non-negative
     * codes that follow; a check such as code < 0 would catch exactly these two.
     */
    public static final int MSG_NETWORK_ERROR = -1;
    public static final int MSG_UNKNOW_ERROR = -2;

    /**
     * From here the codes mostly rise in steps of one. The values in use are -2 through 92 with
     * none repeated. Reusing a value would make two outcomes indistinguishable, and two case
     * labels with the same value in one switch would not compile.
     */
    public static final int MSG_SHOW_DIALOG = 0;
    public static final int MSG_DISMISS_DIALOG = 1;
    public static final int MSG_LOGIN_SUCCESS = 2;
    public static final int MSG_SEND_MAIL_SUCCESS = 3;
    public static final int MSG_EMAIL_INVALID = 4;
    public static final int MSG_NOT_VALIDATE_EMAIL = 5;
    public static final int MSG_EXIT_APP = 6;
    public static final int MSG_LOGIN_INCOMPLETE = 7;
    public static final int MSG_IN_VALID_EMAIL = 8;
    /**
     * Success is 90 while the matching failure on the next line is 9, so this pair does not sit
     * together numerically; do not derive a code from its neighbour's value.
     */
    public static final int MSG_GET_DISCOUNT_SUCCESS = 90;
    public static final int MSG_GET_DISCOUNT_FAIL = 9;
    /**
     * 91 is taken out of sequence here, and the next line resumes the run at 10, which continues
     * without gaps up to 89.
     */
    public static final int MSG_SEND_EMAIL_FAILURE = 91;
    public static final int MSG_SEND_EMAIL_SUCCESS = 10;
    public static final int MSG_EMAIL_NOT_EXISTS = 11;
    public static final int MSG_EMAIL_INTERNET_ERROR = 12;
    public static final int MSG_ID_TIMEOUT = 13;
    public static final int MSG_LOAD_DETAIL_HISTORY_SUCCESS = 14;
    public static final int MSG_RINGUP_SUCCESS = 15;
    public static final int MSG_RINGUP_FAILED = 16;
    public static final int MSG_RINGUP_EXPIRED = 17;
    public static final int MSG_PARSE_PROFILE_COMPLETE = 18;
    public static final int MSG_SEND_TO_WALLET_SUCCESS = 19;
    public static final int MSG_SEND_TO_WALLET_FAILED = 20;
    public static final int MSG_CHOSSE_LIST_AUDIENCE_NOT_YET = 21;
    public static final int MSG_GET_DATA_SUCCESS = 22;
    public static final int MSG_NOT_INPUT_CODE = 23;
    public static final int MSG_INPUT_WRONG_CODE = 24;
    public static final int MSG_GET_LIST_SUCCESS = 25;
    public static final int MSG_OPEN_AUDIENCE = 26;
    public static final int MSG_OPEN_REVIEW = 27;
    public static final int MSG_OPEN_RATING = 28;
    public static final int MSG_OPEN_EDIT = 29;
    public static final int MSG_OPEN_DELETE = 30;
    public static final int MSG_DELETE_COUPONS_SUCCESS = 31;
    public static final int MSG_DELETE_COUPONS_FAILED = 32;
    public static final int MSG_LOAD_ACCOUNT_INFO = 33;
    public static final int MSG_NOT_INPUT_PRICE = 34;
    public static final int MSG_INPUT_WRONG_PRICE = 35;
    public static final int MSG_SCAN_CODE_SUCCESS = 36;
    public static final int MSG_SCAN_CODE_AGAIN = 37;
    public static final int MSG_CLOSE_CAMERA = 38;
    public static final int MSG_PAUSE_CAMERA = 39;
    public static final int MSG_OPEN_TRASACTIONS_DEATIL = 40;
    public static final int MSG_SAVE_ADDRESS_SUCCESS = 41;
    public static final int MSG_LOGOUT = 42;
    public static final int MSG_UPLOAD_CBIMAGE_COMPLETE = 43;
    /**
     * These START and FINISH codes come in consecutive pairs, 44 with 45 and 46 with 47, so the
     * two codes for each operation sit next to each other.
     */
    public static final int MSG_CREATE_UPDATE_COUPON_START = 44;
    public static final int MSG_CREATE_UPDATE_COUPON_FINISH = 45;
    public static final int MSG_GET_COUPON_DETAIL_START = 46;
    public static final int MSG_GET_COUPON_DETAIL_FINISH = 47;
    public static final int MSG_GET_USER_PROFILE_COMPLETE = 48;
    public static final int MSG_GET_USER_PROFILE_FAILED = 49;
    public static final int MSG_GET_RATING_SUCCESS = 50;
    public static final int MSG_SEARCH_ADDRESS_COMPLETE = 51;
    public static final int MSG_WRONG_USERNAME_PASSWORD = 52;
    public static final int MSG_MERCHANT_GET_DASHBOARD_INFO_SUCCESS = 53;
    public static final int MSG_REQUEST_RTUI_COUPON_SUCCESS = 54;
    public static final int MSG_REQUEST_RTUI_COUPON_FAILED = 55;
    public static final int MSG_REQUEST_STAFF_RESET_PIN_FAILED = 56;
    public static final int MSG_REQUEST_STAFF_RESET_PIN_SUCCESS = 57;
    public static final int MSG_GET_DATA_KASKARD_SUCCESS = 58;
    public static final int MSG_CREATE_COUPON_FINISH = 59;
    public static final int MSG_GET_LIST_COUPON_FINISH = 60;
    public static final int MSG_DELETE_COUPON_FINISH = 61;
    public static final int MSG_UPDATE_COUPON_FINISH = 62;
    public static final int MSG_KK_SUCCESS = 63;
    public static final int MSG_KK_FAILED = 64;
    public static final int MSG_PAYMENT_SUCCESS = 65;
    public static final int MSG_PAYMENT_FAILED = 66;
    public static final int MSG_GET_DATA_XBC_SUCCESS = 67;
    public static final int MSG_CODE_EXPIRED = 68;
    public static final int MSG_TOPUP_SUCCESS = 69;
    public static final int MSG_TOPUP_FAILED = 70;
    public static final int MSG_TOPUP_EXPIRED = 71;
    public static final int MSG_GET_USER_TOKEN_SUCCESS = 72;
    public static final int MSG_GET_USER_TOKEN_FAILED = 73;
    public static final int MSG_ACCOUNT_NOT_EXIST = 74;
    public static final int MSG_ACCOUNT_CHANGED_PASS = 75;
    public static final int MSG_ACCOUNT_LOCKOUT = 76;
    public static final int MSG_PAYMENT_FAILED_KYC = 77;
    public static final int MSG_TOPUP_ADD_SUCCESS = 78;
    public static final int MSG_TOPUP_ADD_FAILED = 79;
    public static final int MSG_GET_DETAIL_TOPUP_CASHCARD_SUCCESS = 80;
    public static final int MSG_GET_DETAIL_TOPUP_CASHCARD_FAILED = 81;
    public static final int MSG_CODE_NOT_EXIST = 82;
    public static final int MSG_CUSTOMER_SESSION_TIME_OUT = 83;
    public static final int MSG_MERCHANT_NOT_ENOUGH_MONEY = 84;
    public static final int MSG_HANDLE_EXCEPTION = 85;
    public static final int MSG_CODE_USED = 86;
    public static final int MSG_NOT_ENOUGH_MONEY = 87;
    public static final int MSG_GET_DATA_XBC_FAILED = 88;
    public static final int MSG_TOPUP_MINUTE_FAILED = 89;
    /**
     * 92 is the highest code, so the lowest unused non-negative value is 93, because 90 and 91 are
     * already taken above.
     */
    public static final int MSG_PAYMENT_CHANNEL_UNAVAILABLE = 92;

    /************
     * BUNDLE KEY
     ************/
    public static final String KEY_DATA = "key_data";
    /**
     * Each key string is the lowercase form of its constant's name, which keeps the strings unique
     * as long as the names are; two constants sharing one string would read and overwrite the same
     * bundle entry.
     */
    public static final String KEY_DEFAULT_PROFILE = "key_default_profile";
    public static final String KEY_UID = "key_uid";
    public static final String KEY_USER_VISIBLE = "key_user_visible";
    public static final String KEY_ACCOUNT_OBJECT = "key_account_object";
    public static final String KEY_TOTAL_CAMPAIGNS = "key_total_campaigns";
    public static final String KEY_TOTAL_COUPONS = "key_total_coupons";
    public static final String KEY_TOTAL_AUDIENCES = "key_total_audiences";
    public static final String KEY_TOTAL_POINTS = "key_total_points";
    public static final String KEY_MERCHANT_NAME = "key_merchant_name";
    public static final String KEY_MERCHANT_LOGO = "key_merchant_logo";
    public static final String KEY_LOGIN_SESSION = "key_login_session";
    public static final String KEY_TOTAL_GIFTKARDS = "key_total_giftkards";
}
