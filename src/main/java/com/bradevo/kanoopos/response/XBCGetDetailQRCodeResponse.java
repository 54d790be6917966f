/*
 * Parses a QR code detail reply into a DetailQRCodeXBCItem with Gson when BaseResponse reports
 * errorCode 0.
 */
package com.bradevo.kanoopos.response;

import com.bradevo.kanoopos.item.DetailQRCodeXBCItem;
import com.bradevo.kanoopos.utility.Utils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class XBCGetDetailQRCodeResponse extends BaseResponse {

    private DetailQRCodeXBCItem detailQRCodeXBCItem;

    public static final int ERROR_NOT_FOUND = -4;

    public static final int ERROR_CODE = 9999;

    public DetailQRCodeXBCItem getDetailQRCodeXBCItem() {
        return detailQRCodeXBCItem;
    }

    public void setDetailQRCodeXBCItem(DetailQRCodeXBCItem detailQRCodeXBCItem) {
        this.detailQRCodeXBCItem = detailQRCodeXBCItem;
    }

    @Override
    public void extractDataFromServer(String dataJSon) throws JSONException {
        super.extractDataFromServer(dataJSon);

        if (errorCode == 0) {
            // The data object is mapped by Gson through its string form, so its keys must match
            // the item's field names.
            JSONObject objectData = getDataJObject(dataJSon);
            Gson gson = new Gson();
            detailQRCodeXBCItem = gson.fromJson(objectData.toString(), DetailQRCodeXBCItem.class);
        }
        // Checked separately from success. For errorCode 1, Utils.getQRCodeErrorMessage picks the
        // message from the top-level statusCode, and getString throws JSONException if that key is
        // missing.
        if (errorCode == 1) {
            errorMsg = Utils.getQRCodeErrorMessage(new JSONObject(dataJSon).getString("statusCode"));
        }
    }
}
