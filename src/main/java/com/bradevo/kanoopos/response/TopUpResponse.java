/*
 * Parses a top-up reply into a TopUpMinuteItem with Gson when BaseResponse reports success, and
 * builds an error message when it reports code 1.
 */
package com.bradevo.kanoopos.response;

import com.bradevo.kanoopos.item.TopUpMinuteItem;
import com.bradevo.kanoopos.utility.Utils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class TopUpResponse extends BaseResponse {
    private TopUpMinuteItem topUpMinuteItem;

    public static final int ERROR_NOT_FOUND = -4;

    public TopUpMinuteItem getTopUpItem() {
        return topUpMinuteItem;
    }

    public void setTopUpItem(TopUpMinuteItem topUpMinuteItem) {
        this.topUpMinuteItem = topUpMinuteItem;
    }

    @Override
    public void extractDataFromServer(String dataJSon) throws JSONException {
        super.extractDataFromServer(dataJSon);
        JSONObject jsonObject = new JSONObject(dataJSon);
        if (errorCode == 0) {
            JSONObject objectData = getDataJObject(dataJSon);
            Gson gson = new Gson();
            topUpMinuteItem = gson.fromJson(objectData.toString(), TopUpMinuteItem.class);
        }
        // A separate check rather than an else. On errorCode 1, Utils.getErrorTopupMessage
        // receives the top-level statusCode and limit_amount (each "" when absent) plus fixed "Top
        // Up" and "BTC" labels.
        if (errorCode == 1) {
            errorMsg = Utils.getErrorTopupMessage(jsonObject.optString("statusCode", ""), jsonObject.optString("limit_amount", ""), "Top Up", "BTC");
        }
    }
}
