/*
 * Turns the reply to a gift-kard lookup into a one-item list. On success the data object is read
 * twice, once by Gson as a KardResponse and once by the ItemGiftKardRedeem constructor, and the
 * two results are joined. Any other non-empty reply is reported as not found.
 */
package com.bradevo.kanoopos.response;

import android.util.Log;

import com.bradevo.kanoopos.item.ItemGiftKardRedeem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGiftKardResponse extends BaseResponse {
    /**
     * Has the same value, -4, as BaseResponse.USER_DEFINED_ERROR, so comparing codes cannot tell
     * the two apart.
     */
    public static final int ERROR_NOT_FOUND = -4;

    private List<ItemGiftKardRedeem> listGiftKards;

    public List<ItemGiftKardRedeem> getListGiftKards() {
        return listGiftKards;
    }

    public void setListGiftKards(List<ItemGiftKardRedeem> listGiftKards) {
        this.listGiftKards = listGiftKards;
    }

    @Override
    public void extractDataFromServer(String response) throws JSONException {
        super.extractDataFromServer(response);

        if (this.errorCode == BaseResponse.SUCCESS) {
            JSONObject Jobj = getDataJObject(response);

            KardResponse kardResponse = new Gson().fromJson(Jobj.toString(), KardResponse.class);
            List<ItemGiftKardRedeem> giftKards = new ArrayList<>();
            ItemGiftKardRedeem itemGiftKardRedeem = new ItemGiftKardRedeem(Jobj);
            itemGiftKardRedeem.setKardResponse(kardResponse);

            giftKards.add(itemGiftKardRedeem);

            // On success the list holds exactly one item.
            this.listGiftKards = giftKards;

        } else if (response != null && !response.isEmpty()) {

            Log.e("Lantarex", "getGiftKardList: Not Found!!!");

            this.errorCode = ERROR_NOT_FOUND;
            this.errorMsg = "Not Found";
        }
    }
}
