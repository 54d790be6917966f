/*
 * Collects the endpoint strings the app's network calls use, grouped under feature comments such
 * as login, terminal, transaction, PIN, order, coupon and account. Most values are relative paths
 * with no scheme or host; only the four geocode and place entries are full URLs. Some values
 * contain %s placeholders that must be filled, for example with String.format, before use. Others
 * end in a slash, ready for a path segment to be appended. Every field is static, so callers read
 * APIURL.NAME without an instance.
 */
package com.bradevo.kanoopos.application;

/**
 * No constructor is declared, so Java supplies a public no-argument one; nothing needs an
 * instance.
 */
public class APIURL {
    //LOG_IN
    public static final String LOG_IN = "25/accounts/login/pos";
    public static final String VALIDATE_USER_ID_LOG_IN = "25/accounts/validate/pos";


    //GET INFO TERMINAL
    public static final String REGISTER_OR_UPDATE_TERMINAL= "terminal/25/registerOrUpdateTerminal";
    public static final String GET_TERMINAL_BY_TERMINAL_ID = "terminal/getTerminalByTerminalId";



    //TRANSACTION
    public static final String GET_TRANSACTION_LIST_HISTORY = "reporting/25/transaction/loadPosTransaction";
    public static final String REFUND_IN_STORE = "payment/27/refund";
    public static final String WITHDRAW_CASH_CARD_IN_STORE = "payment/26/processWithdrawInStoreQrCode";
    public static final String CLOSE_OUT = "reporting/transaction/closeOutTerminal";
    public static final String GET_EOD_SUMMARY = "reporting/transaction/closeOutTerminalEOD";
    public static final String CLOSE_OUT_SUMMARY = "reporting/transaction/loadTerminalSessionTransaction";
    public static final String GET_STORE_TERMINAL_CASH = "visipay/api/getStoreTerminalCash";
    public static final String LOAD_FEES_FROM_AMOUNT = "pos/fees/load";
    public static final String VALIDATE_TOP_UP = "visipay/topup/validate";
    public static final String VISIPAY_LOAD_SAND_DOLLAR_CARD = "visipay/api/fund/sandDollar/pos";
    /**
     * Unlike the final fields, this one is not a compile-time constant: it can be reassigned at
     * run time, and every reader sees the current value. A final field's value is copied into
     * calling classes when they compile.
     */
    public static String GET_INFO_PHONE_PLAN = "visipay/api/phonePlan/getInfoByQrCode";
    public static String PROCESS_BUY_PHONE_PLAN = "visipay/api/phonePlan/processByCash";
    public static final String ADD_TOP_UP_TRANSACTION = "lantarex/api/vk/transaction/topup";
    public static final String TERMINAL_CASH_ADJUST = "visipay/api/terminalCashAdjust";

    //PIN
    public static String FORGOT_PIN_BY_EMAIL = "v1/accounts/pos/forgotPinByEmail";
    public static String FORGOT_PIN_BY_PHONE = "v1/accounts/pos/forgotPinByPhone";
    public static String VALIDATE_OTP_PHONE = "v1/accounts/verify/otp/phone";
    public static String VALIDATE_OTP_EMAIL = "v1/accounts/verify/otp/email";
    public static String RESET_PIN = "v1/accounts/pos/resetPin";
    public static String UPDATE_PIN = "v1/accounts/pos/update/pin";

    //TAB KANOOKAN ONLINE
    public static String GET_TERMINAL_INFORMATION = "lantarex/terminal/info";
    public static String GET_FEATURE_LIST = "visikard/29/pos/getFeaturesInfo";

    //TAB QRCODE
    public static String SAND_DOLLAR_EXTERNAL = "external/payment/scan/physical";
    public static final String CHECK_PIN = "user/api/validatePin";
    public static String SAND_DOLLAR_EXTERNAL_PAY = "payment/sandDollar/physicalCard";
    public static final String REFUND_QRCODE = "visipay/api/scanQrCodeRefund";
    public static String SAND_DOLLAR_EXTERNAL_WITHDRAW = "sandDollar/external/withdraw/physicalCard";
    public static String SAND_DOLLAR_EXTERNAL_LOAD = "visipay/api/pos/fund/external/sanddollar";
    public static String GENERATE_QRCODE_MANAGER = "visipay/api/getKeyRefundQRCode";


    // Visipay
    public static final String VISIPAY_LOGIN = "user/api/userLogin";

    public static final String VISIPAY_GET_DETAIL_QRCODE = "visipay/api/getKardFromKeyQRCode";
    public static final String VISIPAY_PROCESS_TRANSACTION = "visipay/api/processKaskkardLoad";


    // kanoo and kards API for Kaskkard Cash
    public static final String XBC_LOGIN = "api/auth";
    public static final String XBC_GET_DETAIL_QRCODE = "api/topup/transaction/detail";
    public static final String XBC_PROCESS_TRANSACTION = "api/topup/processKanoopos";

    /**
     * Both info-by-QR-code paths here start with visipay/api/, while the two process paths below
     * start with aliv/ directly.
     */
    public static final String XBC_GET_DETAIL_QRCODE_ALIV = "visipay/api/aliv/topUp/getInfoByQrCode";
    public static final String XBC_GET_PHONE_PLAN_QRCODE_ALIV = "visipay/api/aliv/phonePlan/getInfoByQrCode";

    public static final String XBC_PROCESS_TOP_UP_ALIV = "aliv/topUp/processByPOS";
    public static final String XBC_PROCESS_PHONE_PLAN_ALIV = "aliv/phonePlan/processByPOS";

    //ORDER
    public static final String GET_LIST_ORDER = "v1/order/merchant/getOrders";
    public static final String PROCESS_ORDER = "v1/payment/scanQrCodeOrder";
    public static final String COMPLETE_ORDER_DETAIL = "v1/payment/orders";

    //GEOCODE AND PLACE
    public static final String PLACE_DETAIL = "https://maps.googleapis.com/maps/api/place/details/json?reference=%s&key=YOUR_GOOGLE_API_KEY&sensor=false&%s";
    /**
     * Same two-argument shape as PLACE_DETAIL, with the first argument filling input.
     */
    public static final String PLACE_SEARCH_AUTO_COMPLETE = "https://maps.googleapis.com/maps/api/place/autocomplete/json?input=%s&key=YOUR_GOOGLE_API_KEY&sensor=false&%s";
    /**
     * Takes two arguments joined by a comma: String.format(GEOCODE_LAT_LONG, "1.5", "2.5") gives
     * "latlng=1.5,2.5&sensor=false" in the query.
     */
    public static final String GEOCODE_LAT_LONG = "https://maps.googleapis.com/maps/api/geocode/json?latlng=%s,%s&sensor=false";
    /**
     * Takes one argument, placed straight after postal_code: in the components parameter.
     */
    public static final String GEOCODE_POSTCODE = "https://maps.google.com/maps/api/geocode/json?components=postal_code:%s&sensor=false";

    //VKregister
    public static String SUBMIT_ORDER = "v1/merchant/create-order";
    /**
     * Non-final and ending in a slash, ready for a segment to be appended.
     */
    public static String HANDLE_ORDER_BY_ORDER_NUMBER = "merchant/orders/";
    /**
     * The placeholder sits mid-path, so plain concatenation cannot fill it:
     * String.format(CANCEL_UNPAID_ORDER, "A7") gives "v1/merchant/A7/cancel".
     */
    public static final String CANCEL_UNPAID_ORDER = "v1/merchant/%s/cancel";
    public static String HANDLE_PAY_UNPAID_ORDER  = "v1/merchant/pay-order";

    public static final String GET_DETAIL_ORDER = "v1/order/detail";
    public static final String UPDATE_ORDER_STATUS = "v1/order";

    //dashboard api

    public static final String MERCHANT_GET_DASHBOARD = "dashboard/info";

    //business location
    public static final String GET_BUSINESS_LOCATION = "v1/businessLocation/getAll";

    //APIS SITES MERCHANT
    public static final String STAFF_REQUEST_RESET_PIN = "login/staff";
    public static final String STAFF_REQUEST_ACCESS = "register";
    public static final String VK_REGISTER_LOGIN = "login";
    public static final String VK_REGISTER_LOGIN_STAFF = "login/staff";
    public static final String VK_REGISTER_LOGOUT = "session/user/logout/app";
    /**
     * Needs two arguments in order: String.format(VK_GIFTKARDS_GET, "a", "b") gives
     * "lantarex/v1/redeem/a/b". Passing one argument throws MissingFormatArgumentException.
     */
    public static final String VK_GIFTKARDS_GET = "lantarex/v1/redeem/%s/%s";
    public static final String VK_GIFTKARDS_REDEEMED = "v1/redeem/punchkard";
    public static final String VK_GIFTKARDS_SET_IS_OFFER = "giftkards/set/isOffer";
    /**
     * Same value as VK_REGISTER_LOGOUT, held in a separate field.
     */
    public static final String ACCOUNT_LOGOUT = "session/user/logout/app";
    public static final String AUDIENCE_TRADE_MERCHANT_VKREGISTER = "konnect/audience/traded/merchant/vkregister/";
    // kanoo and kards API for Redeem Punch
    public static final String GET_REDEEMED_HISTORY_NEW_DATE = "history/tx/redeemed";

    // Discount Offer for subscription purchase
    public static final String GET_DISCOUNT = "lantarex/merchant/discount";


    // Coupon Api
    public static final String GET_LIST_COUPON_ = "coupons/coupons/";
    public static final String CREATE_COUPON_ = "coupons/create/";
    public static final String UPDATE_COUPON_ = "coupons/update";
    public static final String DELETE_COUPON_ = "coupons/delete";
    public static final String GET_COUPON_DETAIL = "special/campaign/merchant/detail/vkregister/";

    // for redeem coupon
    public static final String VKREGISTER_HISTORY_REDEEM_COUPON = "special/merchant/vkregister/history/redeem/coupon/";
    public static final String GET_COUPON_KARDS_REDEEMED_HISTORY_DATE = "history/coupons/redeemed";
    public static final String GET_COUPON_KARDS_REDEEMED_HISTORY_DETAIL = "coupon/redeemed/history/detail/";
    //for punch redeem
    public static final String GET_PUNCH_KARDS_REDEEMED_HISTORY_DETAIL = "punch/redeemed/history/detail/";
    public static final String GET_PUNCH_KARDS_REDEEMED_HISTORY_DATE = "history/punchs/redeemed";
    public static final String GET_PUNCH_KARDS_REWARDED_HISTORY = "/punch/redeemed/history/rewards";
    // for gift redeem
    public static final String GET_GIFT_KARDS_REDEEMED_HISTORY_DATE = "history/giftkards/redeemed";
    public static final String GET_GIFT_KARDS_REDEEMED_HISTORY_DETAIL = "giftkards/redeemed/history/detail/";
    //store kaskkard
    public static final String GET_PROFILE_USER = "profiles/user/";
    // rating
    public static final String REPORT_RATING = "special/merchant/vkregister/report/rating/";
    // feature audiniance
    public static final String SPECIALS_AUDIENCE_SEND_TO_WALLET = "special/send/to/audience/wallet/";
    public static final String LIST_USER_RATING_COUPON = "special/merchant/vkregister/list/rating/coupon/";
    // For Campaign

    public static final String VK_SPECIAL_CAMPAIGN_MERCHANT_GET_LIST_COUPON_VIREGISTER = "special/campaign/merchant/get/list/coupon/vkregister/";
    /**
     * Not the same as CREATE_COUPON_, which holds "coupons/create/". This one is a campaign
     * builder path with no trailing slash.
     */
    public static final String CREATE_COUPON = "special/campaign/merchant/create/builder";
    public static final String UPDATE_COUPON = "special/campaign/merchant/update/builder/edit";
    public static final String DELETE_COUPON_BUILDER = "special/campaign/merchant/delete/coupon/vkregister/";


    public static final String UPLOAD_COUPON_IMAGE = "kards/upload/banner/image/special";
    // for account
    public static final String VK_ACCOUNT_PROFILE_DEFAULT = "accounts/user/profile/default/";
    public static final String VK_ACCOUNT_FORGOT_PASS = "lantarex/api/vk/sendForgotPassword";
    // for RTUI coupon
    public static final String VK_RTUI_COUPON_REQUEST = "rtuicoupons/sendRequest";
    public static final String VK_RTUI_COUPON_GET = "rtuicoupons/coupons";
    // for change password
    public static final String ACCOUNT_CHANGE_PASSWORD = "accounts/change/password/";

    // for enter amount

    public static final String VALIDATE_AMOUNT_WITH_ALIV = "aliv/topUp/validateAmount";
}
