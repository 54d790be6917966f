/*
 * Builds the parameters for order listing, lookup, payment and status endpoints, sends them
 * through HttpUtils and returns the raw reply text for callers to parse. Most calls post form
 * pairs to a relative path with postValueFromURL. updateOrderStatus and payUnpaidOrder instead
 * build a JSON body and post it with postValueFromAllURL to a full address built on
 * VKregisterProperties.LANTAREX_API_HTTP. Network failures surface to the caller as
 * VKNetworkException.
 */
package com.bradevo.kanoopos.request;

import android.text.TextUtils;

import com.bradevo.kanoopos.application.APIURL;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.application.VKregisterProperties;
import com.bradevo.kanoopos.utility.HttpUtils;
import com.bradevo.kanoopos.utility.VKNetworkException;
import com.kount.api.analytics.AnalyticsCollector;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderRequest extends BaseRequest {

    /**
     * Merchant, status, page index and page size always go in the query string, and the optional
     * filters are added only when set. For example, status "PAID", page 0, size 20, dates -1 and
     * location -1 give
     * "v1/order/merchant/getOrders?merchantId=<uid>&status=PAID&pageIndex=0&pageSize=20".
     */
    public static String getOrderList(String status, String paymentStatus, String keyword, long businessLocationId,
                                      long fromDate, long toDate, int pageIndex, int PAGE_SIZE) throws VKNetworkException {
        StringBuilder url = new StringBuilder("v1/order/merchant/getOrders");
        url.append("?merchantId=").append(VKRegApplication.uid);
        url.append("&status=").append(status);
        url.append("&pageIndex=").append(pageIndex);
        url.append("&pageSize=").append(PAGE_SIZE);
        if (!TextUtils.isEmpty(paymentStatus)) {
            url.append("&paymentStatus=").append(paymentStatus);
        }
        // A negative date leaves out that bound, while 0 is still sent.
        if (fromDate >= 0) {
            url.append("&fromDate=").append(fromDate);
        }
        if (toDate >= 0) {
            url.append("&toDate=").append(toDate);
        }
        // Only -1 means all locations, and any other value, including 0, is sent.
        if (businessLocationId != -1) {
            url.append("&businessLocationId=").append(businessLocationId);
        }
        // The keyword travels as a form field in the body, not in the query string, and only when
        // non-empty.
        List<NameValuePair> params = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            params.add(new BasicNameValuePair("keyword", keyword));
        }
        return HttpUtils.postValueFromURL(url.toString(), params);
    }

    /**
     * Looks an order up by number, by QR code plus merchant, or by both. If every argument is
     * empty the post carries no fields.
     */
    public static String getDetailQRCodeOrder(String orderNumber, String qrCode, String merchantId) throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<>();
        if (!TextUtils.isEmpty(orderNumber)) {
            params.add(new BasicNameValuePair("orderNumber", orderNumber));
        }
        // qrCode and merchantId are only sent as a pair, and one without the other is dropped.
        if (!TextUtils.isEmpty(qrCode) && !TextUtils.isEmpty(merchantId)) {
            params.add(new BasicNameValuePair("qrCode", qrCode));
            params.add(new BasicNameValuePair("merchantId", merchantId));
        }
        return HttpUtils.postValueFromURL("v1/order/detail", params);
    }

    public static String processOrder(long merchantId, String qrCode, String orderId) throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("qrCode", qrCode));
        params.add(new BasicNameValuePair("orderId", orderId));
        params.add(new BasicNameValuePair("merchantId", String.valueOf(merchantId)));
        return HttpUtils.postValueFromURL("v1/payment/scanQrCodeOrder", params);
    }

    /**
     * The order id is placed in the path, and the item id is sent as a form field.
     */
    public static String completeOrder(String orderId, String orderItemId) throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderItemId", orderItemId));
        return HttpUtils.postValueFromURL("v1/payment/orders/" + orderId + "/item", params);
    }

    public static String payOrderByOrderNumber(String orderNumber, String QRCodeKey, String paymentMethod) throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("qrCode", QRCodeKey));
        params.add(new BasicNameValuePair("paymentType", paymentMethod));
        return HttpUtils.postValueFromURL(APIURL.HANDLE_ORDER_BY_ORDER_NUMBER + orderNumber, params);
    }

    /**
     * putOpt leaves out a key whose value is null, so a null order number or status is simply not
     * sent.
     */
    public static String updateOrderStatus(String orderNumber, String status) throws VKNetworkException, JSONException {
        JSONObject requestBody = new JSONObject();
        requestBody.putOpt("orderNumber", orderNumber);
        requestBody.putOpt("status", status);
        return HttpUtils.postValueFromAllURL(VKregisterProperties.LANTAREX_API_HTTP + "v1/order", requestBody, 30000);
    }

    public static String cancelOrderByOrderNumber(String orderNumber) throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<>();
        return HttpUtils.postValueFromURL(String.format("v1/merchant/%s/cancel", orderNumber), params);
    }

    /**
     * Posts the JSON body used to pay an existing order with gift kards and optional kard info.
     * kardInfoObject must be non-null, and kardASrt must be JSON array text, or parsing throws
     * JSONException.
     */
    public static String payUnpaidOrder(String orderId, String kardASrt, String kardInfoObject) throws JSONException, VKNetworkException {
        JSONObject rootObject = new JSONObject();

        JSONObject kardInfo = null;
        // An empty kardInfoObject leaves kardInfo null, and putOpt then drops the key from the
        // body.
        if (!kardInfoObject.equalsIgnoreCase("")) {
            kardInfo = new JSONObject(kardInfoObject);
        }
        rootObject.putOpt("orderId", orderId);
        rootObject.putOpt("kardInfo", kardInfo);
        JSONArray kardArr = new JSONArray(kardASrt);
        rootObject.putOpt("giftKardArray", kardArr);
        // Attaches the current AnalyticsCollector session id to the payment.
        rootObject.putOpt("sessionId", AnalyticsCollector.getSessionId());
        return HttpUtils.postValueFromAllURL(VKregisterProperties.LANTAREX_API_HTTP + APIURL.HANDLE_PAY_UNPAID_ORDER, rootObject, 30000);
    }
}
