/*
 * Builds the requests for the app's server calls. Each static method packs its arguments into a
 * list of form name-value pairs, or passes a JSONObject through, and hands it with an endpoint
 * path to one of several HttpUtils post helpers. The raw response text comes back unparsed. No
 * method keeps state, so calls are independent and may run in any order. Network and registration
 * exceptions thrown by the helpers pass straight to the caller. Two small helpers only check
 * whether a string is bracketed like a JSON array or object.
 */
package com.bradevo.kanoopos.request;

import com.bradevo.kanoopos.application.APIURL;
import com.bradevo.kanoopos.item.RefundDetailItem;
import com.bradevo.kanoopos.mvvm.repository.model.DataModel;
import com.bradevo.kanoopos.net.VKregisterException;
import com.bradevo.kanoopos.utility.HttpUtils;
import com.bradevo.kanoopos.utility.VKNetworkException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RequestUtils {


    /**
     * Sends the scanned code as the single qrCode field and returns the reply string as is, for
     * the caller to parse.
     */
    public static String processWithdraw(String qrCode) throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("qrCode", qrCode));
        return HttpUtils.postValueFromURL("payment/26/processWithdrawInStoreQrCode", params);
    }

    /**
     * This is the only method here that declares a plain Exception, so its callers must catch
     * broadly. fkUserApp is sent as decimal text, e.g. 42 becomes "42".
     */
    public static String checkRefundQR(long fkUserApp, String paymentQR, String transactionId) throws Exception {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("qrCode", paymentQR));
        params.add(new BasicNameValuePair("fkUserApp", String.valueOf(fkUserApp)));
        params.add(new BasicNameValuePair("transactionId", transactionId));
        return HttpUtils.postValueFromVisipayURL("visipay/api/scanQrCodeRefund", params);
    }

    /**
     * The amount is read from the detail item and turned into text with String.valueOf. The detail
     * must be non-null, or the first getter call throws a NullPointerException before any request
     * is sent.
     */
    public static String refundTransaction(RefundDetailItem detail, String currencyCode, String paymentMethod) throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("amount", String.valueOf(detail.getAmount())));
        params.add(new BasicNameValuePair("transactionId", currencyCode));
        params.add(new BasicNameValuePair("qrCode", detail.getQrCode()));
        params.add(new BasicNameValuePair("managerKey", paymentMethod));
        return HttpUtils.postValueFromURL("payment/27/refund", params);
    }

    /**
     * Inspects only the first and last characters and parses nothing. "[1,2]" and "[x]" both pass,
     * " [1]" with a leading space fails, and "" fails. A null argument throws a
     * NullPointerException.
     */
    public static boolean isValidJsonArray(String str) {
        return str.startsWith("[") && str.endsWith("]");
    }

    /**
     * Uses the same two-character test as isValidJsonArray, with braces: "{}" passes, "{a" fails.
     */
    public static boolean isValidJsonObject(String str) {
        return str.startsWith("{") && str.endsWith("}");
    }

    /**
     * Posts an empty field list, so the request carries no parameters of its own.
     */
    public static String getStoreTerminalCash() throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<>();
        return HttpUtils.postValueFromVisipayURL("visipay/api/getStoreTerminalCash", params);
    }

    /**
     * The three reporting calls (session summary, close-out and end-of-day) share one shape. Each
     * posts an empty body through postValueFromVisipay to a reporting/transaction path, and each
     * also declares VKregisterException.
     */
    public static String summaryCloseOut() throws VKregisterException, VKNetworkException {
        List<NameValuePair> params = new ArrayList<>();
        return HttpUtils.postValueFromVisipay("reporting/transaction/loadTerminalSessionTransaction", params);
    }

    public static String closeOut() throws VKregisterException, VKNetworkException {
        List<NameValuePair> params = new ArrayList<>();
        return HttpUtils.postValueFromVisipay("reporting/transaction/closeOutTerminal", params);
    }

    public static String  getEODSummary() throws VKregisterException, VKNetworkException {
        List<NameValuePair> params = new ArrayList<>();
        return HttpUtils.postValueFromVisipay("reporting/transaction/closeOutTerminalEOD", params);
    }

    /**
     * businessLocationId is sent under the merchantId key as decimal text.
     */
    public static String registerOrUpdateTerminal(String terminalId, String terminalName, long businessLocationId)
            throws VKregisterException, VKNetworkException {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("terminalId", terminalId));
        params.add(new BasicNameValuePair("terminalName", terminalName));
        params.add(new BasicNameValuePair("merchantId", String.valueOf(businessLocationId)));
        return HttpUtils.postValueFromURL("terminal/25/registerOrUpdateTerminal", params);
    }

    /**
     * lantarexId is sent as the merchantId field, in decimal text.
     */
    public static String getBusinessLocation(long lantarexId) throws VKregisterException, VKNetworkException {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("merchantId", String.valueOf(lantarexId)));
        return HttpUtils.postValueFromURL("v1/businessLocation/getAll", params);
    }

    /**
     * String.valueOf on a String returns it unchanged. A null terminalId becomes the text "null"
     * instead of throwing.
     */
    public static String getTerminalByTerminalId(String terminalId) throws VKregisterException, VKNetworkException {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("terminalId", String.valueOf(terminalId)));
        return HttpUtils.postValueFromURL("terminal/getTerminalByTerminalId", params);
    }

    /**
     * Every long argument is sent as decimal text. typeCard goes as its integer text under
     * isGiftKard, e.g. 1 becomes "1".
     */
    public static String processPunchCard(long merchantId, long storeId, long userId, long amount, long points, String currency, String amountStr, int typeCard, String qrCode)
            throws VKregisterException, VKNetworkException {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("merchantId", String.valueOf(merchantId)));
        params.add(new BasicNameValuePair("staffId", String.valueOf(storeId)));
        params.add(new BasicNameValuePair("userId", String.valueOf(userId)));
        params.add(new BasicNameValuePair("transactionId", String.valueOf(amount)));
        params.add(new BasicNameValuePair("storeId", String.valueOf(points)));
        params.add(new BasicNameValuePair("prevBalance", currency));
        params.add(new BasicNameValuePair("amountRedeem", amountStr));
        params.add(new BasicNameValuePair("isGiftKard", String.valueOf(typeCard)));
        params.add(new BasicNameValuePair("redeemAddr", qrCode));
        return HttpUtils.postValueFromURL("v1/redeem/punchkard", params);
    }


    /**
     * Passes a fresh empty list instead of building params; the path comes from the APIURL
     * constant.
     */
    public static String generateQRCodeManager() throws VKregisterException, VKNetworkException {
        return HttpUtils.postValueFromVisipay(APIURL.GENERATE_QRCODE_MANAGER, new ArrayList<NameValuePair>());
    }

    /**
     * Both PINs are sent as plain form fields, currentPin and newPin. Nothing here compares them
     * locally.
     */
    public static String updatePIN(String oldPass, String newPass) throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("currentPin", oldPass));
        params.add(new BasicNameValuePair("newPin", newPass));
        return HttpUtils.postValueFromURL(APIURL.UPDATE_PIN, params);
    }

    /**
     * The uuid argument is sent under the userId key, next to the email.
     */
    public static String forgotPinByEmail(String email, String uuid) throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("email", email));
        params.add(new BasicNameValuePair("userId", uuid));
        return HttpUtils.postValueFromURL(APIURL.FORGOT_PIN_BY_EMAIL, params);
    }

    /**
     * Same as the email variant, with the phone number and alpha2Code sent as extra fields.
     */
    public static String forgotPinByPhone(String phone, String uuid, String alpha2Code) throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("userId", uuid));
        params.add(new BasicNameValuePair("alpha2Code", alpha2Code));
        return HttpUtils.postValueFromURL(APIURL.FORGOT_PIN_BY_PHONE, params);
    }

    /**
     * The fourth argument is sent under whichever key the branch picks. For method 0 the caller
     * passes the phone number in it. Any other value, e.g. 1 or -1, takes the email path.
     */
    public static String validateOTP(String otp, String uuid, int method, String email) throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("otp", otp));
        params.add(new BasicNameValuePair("userId", uuid));
        // The variable is assigned in both branches, so it is always set before the post.
        String url;

        // Method == 0 -> validate by phone, otherwise by email
        if (method == 0) {
            params.add(new BasicNameValuePair("phone", email));
            url = APIURL.VALIDATE_OTP_PHONE;
        } else {
            params.add(new BasicNameValuePair("email", email));
            url = APIURL.VALIDATE_OTP_EMAIL;
        }
        return HttpUtils.postValueFromURL(url, params);
    }

    public static String resetPIN(String otp, String uuid, String newPass) throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("otp", otp));
        params.add(new BasicNameValuePair("userId", uuid));
        params.add(new BasicNameValuePair("newPin", newPass));
        return HttpUtils.postValueFromURL(APIURL.RESET_PIN, params);
    }

    /**
     * Sends the scanned qrCode through postValueFromVisipay.
     */
    public static String getInfoPhonePlan(String qrCode) throws VKregisterException, VKNetworkException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("qrCode", qrCode));
        return HttpUtils.postValueFromVisipay(APIURL.GET_INFO_PHONE_PLAN, params);
    }

    /**
     * amount is a boxed Double, so String.valueOf gives text such as "10.0" for 10. A null amount
     * becomes the text "null" instead of throwing.
     */
    public static String processBuyPhonePlan(String phoneNumber, String emidaPlan, Double amount, String qrCodeLoadData)
            throws VKregisterException, VKNetworkException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("phone", phoneNumber));
        params.add(new BasicNameValuePair("emidaPlanId", emidaPlan));
        params.add(new BasicNameValuePair("amount", String.valueOf(amount)));
        params.add(new BasicNameValuePair("qrCode", qrCodeLoadData));
        return HttpUtils.postValueFromVisipay(APIURL.PROCESS_BUY_PHONE_PLAN, params);
    }

    public static String getFeaturesInfo() throws VKregisterException, VKNetworkException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        return HttpUtils.postValueFromVisipay(APIURL.GET_FEATURE_LIST, params);
    }

    /**
     * Posts through postValueFromVisipayUrl, a different helper from the postValueFromVisipay used
     * by validateTopUp. The amount arrives already formatted as text.
     */
    public static String validateAmountWithAliv(String amount) throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("amount", amount));
        return HttpUtils.postValueFromVisipayUrl("aliv/topUp/validateAmount", params);
    }

    public static String validateTopUp(String amount) throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("amount", amount));
        return HttpUtils.postValueFromVisipay("visipay/topup/validate", params);
    }

    /**
     * Posts the JSONObject exactly as the caller built it; no fields are added or checked here.
     */
    public static String processOrderCreationPayment(JSONObject order) throws VKNetworkException {
        return HttpUtils.postValueFromLantarexUrl(APIURL.SUBMIT_ORDER, order);
    }


    /**
     * The qrCode is sent as the recipient field, paired with the amount text.
     */
    public static String loadQRSandDollar(String amount, String qrCode) throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("amount", amount));
        params.add(new BasicNameValuePair("recipient", qrCode));
        return HttpUtils.postValueFromVisipay(APIURL.SAND_DOLLAR_EXTERNAL_LOAD, params);
    }


    /**
     * All four fields come straight from the DataModel getters, so dataModel must be non-null. A
     * null getter value is passed into its pair as is.
     */
    public static String paymentPhysicalSDCard(DataModel dataModel) throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("qrCode", dataModel.getQrCode()));
        params.add(new BasicNameValuePair("walletPin", dataModel.getWalletPin()));
        params.add(new BasicNameValuePair("otp", dataModel.getOtp()));
        params.add(new BasicNameValuePair("amount", dataModel.getAmount()));
        return HttpUtils.postValueFromURL(APIURL.SAND_DOLLAR_EXTERNAL_PAY, params);
    }

    /**
     * Forwards the JSONObject unchanged. paymentPhysical and withdrawPhysicalSDCard differ only in
     * their APIURL path.
     */
    public static String paymentPhysical(JSONObject dataModel) throws VKNetworkException {
        return HttpUtils.postValueFromVisipayUrl(APIURL.SAND_DOLLAR_EXTERNAL, dataModel);
    }

    public static String withdrawPhysicalSDCard(JSONObject dataModel) throws VKNetworkException {
        return HttpUtils.postValueFromVisipayUrl(APIURL.SAND_DOLLAR_EXTERNAL_WITHDRAW, dataModel);
    }
}
