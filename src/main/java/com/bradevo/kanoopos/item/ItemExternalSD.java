/*
 * Copies one JSON object into a Serializable holder: scalar values through org.json's opt getters,
 * and the "amount" values nested inside the optional "source" and "dest" objects. The constructor
 * is the only writer. The getters return the stored values, and getCreatedDate formats timestamp
 * with a 12-hour pattern.
 */
package com.bradevo.kanoopos.item;

import com.bradevo.kanoopos.utility.Utils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemExternalSD implements Serializable {
    private String last4;
    private double balance;
    private String currency;
    private String cardToken;
    private String transactionId;
    private String referenceId;
    private long timestamp;
    private Double amount;
    /**
     * The raw nested objects are transient, so Java serialization drops them; only amountSource
     * and amountDest survive a round trip.
     */
    private transient JSONObject jsonSource;
    private Double amountSource;
    private transient JSONObject jsonDest;
    private Double amountDest;
    private String orderId;

    public ItemExternalSD(JSONObject obj) throws JSONException {
        last4 = obj.optString("last4");
        // optDouble without a fallback gives NaN for a missing "balance", whereas amount falls
        // back to 0 and the opt strings to "".
        balance = obj.optDouble("balance");
        currency = obj.optString("currency");
        cardToken = obj.optString("cardToken");
        transactionId = obj.optString("transactionId");
        referenceId = obj.optString("referenceId");
        timestamp = obj.optLong("timestamp");
        amount = obj.optDouble("amount", 0);
        // isNull is true for a missing key and for JSON null, and either case leaves amountSource
        // null. A present value that is not an object makes getJSONObject throw the declared
        // JSONException.
        if (!obj.isNull("source")) {
            jsonSource = obj.getJSONObject("source");
            amountSource = jsonSource.optDouble("amount", 0);
        }
        if (!obj.isNull("dest")) {
            jsonDest = obj.getJSONObject("dest");
            amountDest = jsonDest.optDouble("amount", 0);
        }
        orderId = obj.optString("orderId", "");
    }

    public String getLast4() {
        return last4;
    }

    public double getBalance() {
        return balance;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Double getAmount() {
        return amount;
    }

    public String getCreatedDate() {
        return Utils.getStringDateLocal(timestamp, "MM/dd/yyyy hh:mm:ss aa");
    }

    public Double getAmountDest() {
        return amountDest;
    }

    public Double getAmountSource() {
        return amountSource;
    }

    public String getOrderId() {
        return orderId;
    }
}
