/*
 * Parses a redeem-detail reply into flat fields plus a list of other redemptions. After the base
 * status check succeeds, each field is copied from the data object only when its key is present.
 * Absent keys leave the previous value, which on a fresh object is null for the strings and the
 * list and 0 for redeemCount. A failed or invalid reply leaves every field untouched.
 */
package com.bradevo.kanoopos.response;

import com.bradevo.kanoopos.item.ItemRedeemDetails;
import com.bradevo.kanoopos.request.ParseRequesUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDetailRedeemResponse extends BaseResponse {
    private String kardNumber;
    private String address;
    private String status;
    private String paymentMethod;
    private String redemptionCode;
    private int redeemCount;
    private List<ItemRedeemDetails> listItemRedeemDetails;

    public int getRedeemCount() {
        return redeemCount;
    }

    public void setRedeemCount(int redeemCount) {
        this.redeemCount = redeemCount;
    }

    public String getKardNumber() {
        return kardNumber;
    }

    public void setKardNumber(String kardNumber) {
        this.kardNumber = kardNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getRedemptionCode() {
        return redemptionCode;
    }

    public void setRedemptionCode(String redemptionCode) {
        this.redemptionCode = redemptionCode;
    }

    public List<ItemRedeemDetails> getListItemRedeemDetails() {
        return listItemRedeemDetails;
    }

    public void setListItemRedeemDetails(List<ItemRedeemDetails> listItemRedeemDetails) {
        this.listItemRedeemDetails = listItemRedeemDetails;
    }

    @Override
    public void extractDataFromServer(String response) throws JSONException {
        super.extractDataFromServer(response);

        if (this.errorCode == BaseResponse.SUCCESS) {
            JSONObject Jobj = getDataJObject(response);
            // Each read is guarded by has(), so optInt's default of 0 applies only when the key is
            // present but cannot be converted, as with "redeemedCount": "abc".
            if (Jobj.has("redeemedCount"))
                redeemCount = Jobj.optInt("redeemedCount", 0);
            if (Jobj.has("kardNumber"))
                kardNumber = Jobj.optString("kardNumber", "");
            if (Jobj.has("address"))
                address = Jobj.optString("address", "");
            if (Jobj.has("status"))
                status = Jobj.optString("status", "");
            // otherRedeem is passed as text to ParseRequesUtils.parseTransactionHistoryDetails,
            // and the list it returns replaces the field.
            if (Jobj.has("otherRedeem"))
                listItemRedeemDetails = ParseRequesUtils.parseTransactionHistoryDetails(Jobj.optString("otherRedeem"));
            if (Jobj.has("paymentMethod"))
                paymentMethod = Jobj.optString("paymentMethod", "");
            // Reads the key redeemptionCode into redemptionCode. The key string must exactly match
            // what the server sends for the value to be picked up.
            if (Jobj.has("redeemptionCode"))
                redemptionCode = Jobj.optString("redeemptionCode", "");
        }
    }
}
