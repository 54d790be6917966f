/*
 * Parses the reply to an add-top-up request. After the base status check succeeds, it reads the
 * result object and uses Gson to turn its srcKardInfo string into an ItemTransactionTopupKardInfo.
 * It then copies id, referenceId and timestamp onto that item.
 */
package com.bradevo.kanoopos.response;

import com.bradevo.kanoopos.item.ItemTransactionTopupKardInfo;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AddTopUpResponse extends BaseResponse {
    private ItemTransactionTopupKardInfo topupKardInfo;

    public ItemTransactionTopupKardInfo getTopupKardInfo() {
        return topupKardInfo;
    }

    @Override
    public void extractDataFromServer(String response) throws JSONException {
        super.extractDataFromServer(response);

        // topupKardInfo stays null on any code other than SUCCESS.
        if (this.errorCode == 0) {
            JSONObject Jobj = getDataSoapJObject(response);
            // getString throws JSONException when srcKardInfo is absent. The optString and optLong
            // calls below instead fall back to an empty string and 0.
            ItemTransactionTopupKardInfo topupKardInfo = new Gson().fromJson(Jobj.getString("srcKardInfo"), ItemTransactionTopupKardInfo.class);

            topupKardInfo.setTransactionID(Jobj.optString("id"));
            topupKardInfo.setReferenceId(Jobj.optString("referenceId"));
            topupKardInfo.setTimestamp(Jobj.optLong("timestamp"));

            this.topupKardInfo = topupKardInfo;
        }
    }
}
