/*
 * Builds top-up, phone-plan and login requests and returns each server reply as a raw String for
 * callers to parse. The instance methods create a VkRestClient against the XBC base path, send a
 * POST, and then choose the body or the error message by status code. The static methods instead
 * collect NameValuePair lists, or build a query string, and pass them to HttpUtils helpers with
 * paths under api/topup, lantarex/ and visipay/aliv. No state is kept between calls, because every
 * method builds its request from scratch.
 */
package com.bradevo.kanoopos.request;

import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.item.TopUpMinuteItem;
import com.bradevo.kanoopos.net.VKregisterException;
import com.bradevo.kanoopos.net.VkRequestMethod;
import com.bradevo.kanoopos.net.VkRestClient;
import com.bradevo.kanoopos.system.VKregisterConnects;
import com.bradevo.kanoopos.utility.HttpUtils;
import com.bradevo.kanoopos.utility.VKNetworkException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class XBCRequest {
    /**
     * Sends the transaction code to the detail endpoint. Any status other than 200 returns
     * getErrorMessage() instead of the body, so the returned String is either the response body or
     * the error text, and callers must tell the two apart by content.
     */
    public String getDetailQRCode(String xbc_transaction_code) throws Exception {
        VkRestClient vkRestClient  = new VkRestClient(VKregisterConnects.getXBCPathHttp() + "api/topup/transaction/detail");
        vkRestClient.addParam("xbc_transaction_code", xbc_transaction_code);
        vkRestClient.execute(VkRequestMethod.POST);

        int responseCode = vkRestClient.getResponseCode();
        if (responseCode != 200) {
            return vkRestClient.getErrorMessage();
        } else {
            String response = vkRestClient.getResponse();
            return response;
        }
    }


    /**
     * Posts the device id, user token, amount and code to processKanoopos through
     * executeRequestXBC rather than execute. The 200 check afterwards follows the same
     * body-or-error rule as getDetailQRCode.
     */
    public String processTransaction(String code, String deviceTxnId, String amount, String userToken) throws Exception {
        VkRestClient vkRestClient  = new VkRestClient(VKregisterConnects.getXBCPathHttp() + "api/topup/processKanoopos");
        vkRestClient.addParam("device_id", deviceTxnId);
        vkRestClient.addParam("user_token", userToken);
        vkRestClient.addParam("amount", amount);
        vkRestClient.addParam("code", code);

        vkRestClient.executeRequestXBC(VkRequestMethod.POST);

        int responseCode = vkRestClient.getResponseCode();
        if (responseCode != 200) {
            return vkRestClient.getErrorMessage();
        } else {
            String response = vkRestClient.getResponse();
            return response;
        }
    }


    /**
     * Posts email and password to the auth endpoint. On a 200 the raw body is returned, and
     * GetUserTokenResponse treats that body as a success when it has a token field.
     */
    public String getUserToken(String email, String password) throws Exception {
        VkRestClient vkRestClient  = new VkRestClient(VKregisterConnects.getXBCPathHttp() + "api/auth");
        vkRestClient.addParam("email", email);
        vkRestClient.addParam("password", password);
        vkRestClient.execute(VkRequestMethod.POST);

        int responseCode = vkRestClient.getResponseCode();
        if (responseCode != 200) {
            return vkRestClient.getErrorMessage();
        } else {
            String response = vkRestClient.getResponse();
            return response;
        }
    }

    /**
     * Uses the same path and parameter name as getDetailQRCode, but sends them through
     * HttpUtils.postValueFromXBCURL. That helper's String is returned directly, with no status
     * check in this method.
     */
    public static String getDetailQRTopUp(String qRTransaction) throws Exception {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("xbc_transaction_code", qRTransaction));
        return HttpUtils.postValueFromXBCURL("api/topup/transaction/detail", params);
    }

    /**
     * Sends the same four fields as processTransaction, plus merchantId and userId.
     */
    public static String processTopUp(String code, String deviceTxnId, String amount, String userToken, String userId) throws Exception{
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("device_id", deviceTxnId));
        params.add(new BasicNameValuePair("user_token", userToken));
        params.add(new BasicNameValuePair("amount", amount));
        params.add(new BasicNameValuePair("code", code));

        // merchantId comes from the application-wide VKRegApplication.uid instead of a parameter,
        // so it reflects whatever value that static holds at call time.
        params.add(new BasicNameValuePair("merchantId", String.valueOf(VKRegApplication.uid)));

        params.add(new BasicNameValuePair("userId", userId));

        return HttpUtils.postValueFromXBCURL("api/topup/processKanoopos", params);
    }

    /**
     * Numeric values are turned into text with String.valueOf; for example, a prevBalance of 150
     * is sent as "150". Most fields are read from topUpMinuteItem, so it must not be null.
     */
    public static String addTopUpMinutesTransaction(long merchantId, String userId, int prevBalance, int categoryCard, String redeemCode, TopUpMinuteItem topUpMinuteItem) throws Exception {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("merchantId", String.valueOf(merchantId)));
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("prevBalance", String.valueOf(prevBalance)));
        params.add(new BasicNameValuePair("amountRedeem", String.valueOf(topUpMinuteItem.getAmount())));
        params.add(new BasicNameValuePair("phoneNumber", topUpMinuteItem.getPhoneNumber()));
        params.add(new BasicNameValuePair("categoryCard", String.valueOf(categoryCard)));
        params.add(new BasicNameValuePair("unitNumber", String.valueOf(topUpMinuteItem.getUnitNumber())));
        params.add(new BasicNameValuePair("emidaInvoice", String.valueOf(topUpMinuteItem.getEmidaInvoice())));
        params.add(new BasicNameValuePair("completedAt", String.valueOf(topUpMinuteItem.getCompletedAt())));
        params.add(new BasicNameValuePair("status", topUpMinuteItem.getStatus()));
        params.add(new BasicNameValuePair("emidaBalance", String.valueOf(topUpMinuteItem.getEmidaBalance())));
        params.add(new BasicNameValuePair("emidaTransactionId", String.valueOf(topUpMinuteItem.getEmidaTransactionId())));
        params.add(new BasicNameValuePair("userBalance", String.valueOf(topUpMinuteItem.getUserBalance())));
        params.add(new BasicNameValuePair("transactionUnit", topUpMinuteItem.getTransactionUnit()));
        params.add(new BasicNameValuePair("redeemCode", redeemCode));

        // Unlike the other top-up calls, this goes through postValueFromURL with a "lantarex/"
        // path, not the XBC base URL.
        return HttpUtils.postValueFromURL("lantarex/api/vk/transaction/topup", params);
    }

    public static String getInfoByQrCodeAliv(String qrCode) throws Exception{
        // qrCode is concatenated into the query string of a GET request.
        return HttpUtils.getValueFromVisipay("visipay/api/aliv/topUp/getInfoByQrCode" + "?qrCode=" + qrCode);
    }

    /**
     * Posts phone, amount and qrCode to the Aliv top-up processByPOS path, which omits the
     * visipay/api prefix that the GET lookups include.
     */
    public static String processTopUpAliv(String qrCode, String phone, String amount) throws Exception{
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phoneNumber", phone));
        params.add(new BasicNameValuePair("amount", amount));
        params.add(new BasicNameValuePair("qrCode", qrCode));

        return HttpUtils.postValueFromVisipayUrl("aliv/topUp/processByPOS", params);
    }

    /**
     * Looks up a phone plan by QR code. Unlike the top-up lookup, it declares only
     * VKregisterException and VKNetworkException.
     */
    public static String getInfoPhonePlanAliv(String qrCode) throws VKregisterException, VKNetworkException {
        return HttpUtils.getValueFromVisipay("visipay/api/aliv/phonePlan/getInfoByQrCode" + "?qrCode=" + qrCode);
    }

    /**
     * amount is formatted with String.valueOf on a Double, so 10 is sent as "10.0" and a null
     * amount is sent as "null".
     */
    public static String processBuyPhonePlanAliv(String phoneNumber, String alivPlanId, Double amount, String alivPlanName, String qrCode) throws VKregisterException, VKNetworkException {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phoneNumber", phoneNumber));
        params.add(new BasicNameValuePair("alivPlanId", alivPlanId));
        params.add(new BasicNameValuePair("alivPlanName", alivPlanName));
        params.add(new BasicNameValuePair("amount", String.valueOf(amount)));
        params.add(new BasicNameValuePair("qrCode", qrCode));

        return HttpUtils.postValueFromVisipayUrl("aliv/phonePlan/processByPOS", params);
    }
}
