/*
 * Extracts a client message and a payment item from a payment reply. The item's own status then
 * decides success. When BaseResponse reports errorCode 0, the reply's result value may be a JSON
 * array or an object; one object from it becomes a PaymentItem via Gson. errorCode ends as 0 only
 * when that status is "0", and as 1 otherwise.
 */
package com.bradevo.kanoopos.response;

import com.bradevo.kanoopos.item.PaymentItem;
import com.bradevo.kanoopos.request.RequestUtils;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentResponse extends BaseResponse {
    private String clientMessage;
    private PaymentItem paymentItem;

    public PaymentItem getPaymentItem() {
        return paymentItem;
    }

    public String getClientMessage() {
        return clientMessage;
    }

    @Override
    public void extractDataFromServer(String dataJSon) throws JSONException {
        super.extractDataFromServer(dataJSon);
        if (errorCode == 0) {
            JSONObject objectData = null;
            // getString throws JSONException when clientMessage is absent, which aborts the rest
            // of the parse; optString below yields an empty string for a missing result instead.
            clientMessage = new JSONObject(dataJSon).getString("clientMessage");
            String result = new JSONObject(dataJSon).optString("result");

            // Only the first element of a non-empty array is used, and "[]" moves on to the object
            // check. Anything else leaves objectData null, which marks the reply as failed.
            if (RequestUtils.isValidJsonArray(result) && !"[]".equalsIgnoreCase(result)) {
                JSONArray dataArray = new JSONArray(result);
                objectData = dataArray.getJSONObject(0);
            } else if (RequestUtils.isValidJsonObject(result)) {
                objectData = new JSONObject(result);
            }
            if (null == objectData) {
                errorCode = 1;
            } else {
                Gson gson = new Gson();
                paymentItem = gson.fromJson(objectData.toString(), PaymentItem.class);
                // status = 0 --> success
                if (paymentItem.getStatus().equals("0")) {
                    errorCode = 0;
                } else {
                    errorCode = 1;
                }
            }
        }
    }
}
