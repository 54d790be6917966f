/*
 * Reads a refund reply from a JSONObject into flat fields. It then parses the text in "result" as
 * a second JSON object, whose "userInfo" text becomes a UserInfoItem. The getters expose the
 * fields, and getRefundTime formats the timestamp through Utils.
 */
package com.bradevo.kanoopos.item;

import com.bradevo.kanoopos.utility.Utils;

import java.io.Serializable;

import org.json.JSONObject;

public class RefundResponseItem implements Serializable {

    private Integer status;

    private String statusCode;

    private Double amount;

    private Double amountFee;

    private String transactionIdRf;

    private int idUserApp;

    private String result;

    private String avatarURL;

    private String user;

    private UserInfoItem userInfoItem;

    private String referenceId;

    private long timestamp;

    private String last4;

    /**
     * A null argument leaves every field at its default, so the boxed fields stay null. Missing
     * keys get the opt defaults: 0 for ints and longs, NaN for the doubles and empty text for
     * strings.
     */
    public RefundResponseItem(JSONObject jsonObject) {
        if (jsonObject == null) return;
        try {
            status = jsonObject.optInt("status");
            statusCode = jsonObject.optString("statusCode");
            amount = jsonObject.optDouble("amount");
            amountFee = jsonObject.optDouble("amountFee");
            transactionIdRf = jsonObject.optString("transactionIdRf");
            idUserApp = jsonObject.optInt("idUserApp");
            result = jsonObject.optString("result");
            avatarURL = jsonObject.optString("avatarURL");
            user = jsonObject.optString("user");
            referenceId = jsonObject.optString("referenceId");
            timestamp = jsonObject.optLong("timestamp");
            last4 = jsonObject.optString("last4");

            // If result is not JSON text, or userInfo is missing or not an object, the exception
            // is caught below. In that case userInfoItem stays null, while the flat fields set
            // above are kept.
            JSONObject objectMerchant = new JSONObject(result);
            userInfoItem = new UserInfoItem(new JSONObject(objectMerchant.optString("userInfo")));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public Double getAmount() {
        return amount;
    }

    /**
     * The return type is primitive, so the null check is needed. An object built from a null
     * argument returns NaN here instead of throwing on unboxing.
     */
    public double getAmountFee() {
        return amountFee != null ? amountFee : Double.NaN;
    }

    public String getTransactionIdRf() {
        return transactionIdRf;
    }

    public int getIdUserApp() {
        return idUserApp;
    }

    public String getResult() {
        return result;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public String getUser() {
        return user;
    }

    public UserInfoItem getUserInfoItem() {
        return userInfoItem;
    }

    public String getReferenceId() {
        return referenceId;
    }

    /**
     * Formats with a 12-hour clock and an AM/PM marker. A missing timestamp arrives here as 0.
     */
    public String getRefundTime() {
        return Utils.getStringDateLocal(timestamp, "MM/dd/yyyy hh:mm:ss aa");
    }

    public String getLast4() {
        return last4;
    }
}
