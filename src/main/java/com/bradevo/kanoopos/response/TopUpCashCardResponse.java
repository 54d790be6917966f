/*
 * Parses a cash-card top-up reply into a TopUpItem on success, or into a status code and
 * limit-based message on failure. BaseResponse sets errorCode first, and success maps
 * getDataSoapJObject's object with Gson.
 */
package com.bradevo.kanoopos.response;

import com.bradevo.kanoopos.item.TopUpItem;
import com.bradevo.kanoopos.utility.Utils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class TopUpCashCardResponse extends BaseResponse {
    public static final int ERROR_NOT_FOUND = -4;
    private TopUpItem topUpItem;
    /**
     * Empty rather than null, so getStatusCode returns "" after a successful reply.
     */
    private String statusCode = "";

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public TopUpItem getTopUpItem() {
        return topUpItem;
    }

    public void setTopUpItem(TopUpItem topUpItem) {
        this.topUpItem = topUpItem;
    }

    @Override
    public void extractDataFromServer(String dataJSon) throws JSONException {
        super.extractDataFromServer(dataJSon);
        // Parsed before the errorCode check, so a body that is not a JSON object throws
        // JSONException even on the success path.
        JSONObject jsonObject = new JSONObject(dataJSon);
        if (errorCode == 0) {
            JSONObject objectData = getDataSoapJObject(dataJSon);
            Gson gson = new Gson();
            topUpItem = gson.fromJson(objectData.toString(), TopUpItem.class);

        } else if (jsonObject.has("statusCode")) {
            errorCode = 1;
            errorMsg = "";
            statusCode = jsonObject.getString("statusCode");
            if (jsonObject.has("result") && !jsonObject.isNull("result")) {
                JSONObject resultSoapObject = new JSONObject(jsonObject.getString("result"));
                if (resultSoapObject.has("limit")) {
                    String limit = resultSoapObject.getString("limit");
                    errorMsg = Utils.getKYCError(statusCode, limit);
                }
            }
        }
    }
}
