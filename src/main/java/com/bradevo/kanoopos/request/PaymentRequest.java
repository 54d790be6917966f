/*
 * Builds form parameters for payment, NFC token, QR kard lookup and redeem calls and returns the
 * raw reply text from HttpUtils. getQRCode also parses its reply into a KardResponse and turns any
 * exception into error code -5 on the returned object instead of throwing.
 */
package com.bradevo.kanoopos.request;

import com.bradevo.kanoopos.response.KardResponse;
import com.bradevo.kanoopos.utility.HttpUtils;
import com.bradevo.kanoopos.utility.VKNetworkException;
import com.google.gson.Gson;
import com.kount.api.analytics.AnalyticsCollector;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PaymentRequest {

    public static final String PAYMENT_KASHKARD = "deal/get/payWithVKPOSS";
    public static final String GENERATE_TOKEN_NFC = "v1/payment/generate/token/nfc";
    public static final String GET_QR_CODE = "getKardFromKeyQRCode";

    /**
     * kardInfo is sent only when non-null and non-empty. amountOrigin is sent through
     * String.valueOf, so 10 becomes "10.0" and 12.5 becomes "12.5".
     */
    public static String postPayment(String arrSrt, String kardInfoSrt, double amountOrigin,
                                     long fkMerchantId, String paymentMethod)
            throws Exception {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("giftKardArray", arrSrt));
        if (null != kardInfoSrt && !kardInfoSrt.isEmpty()) {
            params.add(new BasicNameValuePair("kardInfo", kardInfoSrt));
        }
        params.add(new BasicNameValuePair("amountOrigin", String.valueOf(amountOrigin)));
        params.add(new BasicNameValuePair("fkMerchantId", String.valueOf(fkMerchantId)));
        params.add(new BasicNameValuePair("paymentMethod", paymentMethod));
        params.add(new BasicNameValuePair("sessionId", AnalyticsCollector.getSessionId()));
        return HttpUtils.postValueFromURL(PAYMENT_KASHKARD, params);
    }

    public static String generateTokenNFC(String amount)
            throws Exception {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("amount", amount));
        return HttpUtils.postValueFromURL(GENERATE_TOKEN_NFC, params);
    }

    public static String getKardFromQRCode(String kardAKey, long fkStoreId)
            throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("keyQRCode", kardAKey));
        params.add(new BasicNameValuePair("storeId", String.valueOf(fkStoreId)));
        // Goes through postValueFromVisipayUrl, not postValueFromURL.
        return HttpUtils.postValueFromVisipayUrl(GET_QR_CODE, params);
    }

    /**
     * A null reply returns the default KardResponse unchanged.
     */
    public static KardResponse getQRCode(String kardAKey, long fkStoreId) {
        KardResponse response = new KardResponse();
        try {
            String result = PaymentRequest.getKardFromQRCode(kardAKey, fkStoreId);
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                // When the reply wraps its payload in "result", that text is mapped through Gson.
                // Otherwise the whole reply is handed to extractDataFromServer.
                if(jsonObject.has("result")){
                    String data = jsonObject.getString("result");
                    response = new Gson().fromJson(data, KardResponse.class);
                }else{
                    response.extractDataFromServer(result);
                }
            }
        } catch (Exception e) {
            // Any failure, from the network or from parsing, is recorded on a response object, and
            // the caller must check its error code.
            response.setErrorCode(-5);
            response.setException(e);
        }
        return response;
    }

    /**
     * Sends a GET with merchant id and code in the path, and the code is URL-encoded as UTF-8. For
     * example, merchant 42 and code "a b" give "lantarex/v1/redeem/42/a+b".
     */
    public static String getGiftKardList(long fkMerchantId, String qrCode) throws Exception {
        String url = String.format("lantarex/v1/redeem/%s/%s", fkMerchantId, URLEncoder.encode(qrCode, "UTF-8"));
        return HttpUtils.getValueFromVisipay(url);
    }
}
