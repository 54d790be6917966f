/*
 * Reads a fee breakdown from JSON: totalAmount and amount from the top level, and fees, feesVAT,
 * toltalFee and convenienceFee from a nested "feeInfo" object. optDouble gives NaN for any missing
 * key, while an absent or JSON-null "feeInfo" leaves all four fee fields at 0.0. The key
 * "toltalFee" must match the incoming JSON spelling exactly.
 */
package com.bradevo.kanoopos.item;

import org.json.JSONObject;

public class ItemFees {
    private double totalAmount;
    private double amount;
    private double fees;
    private double feesVAT;
    private double toltalFee;
    private double convenienceFee;

    public ItemFees(JSONObject jsonObject) {
        totalAmount = jsonObject.optDouble("totalAmount");
        amount = jsonObject.optDouble("amount");

        if (!jsonObject.isNull("feeInfo")) {
            JSONObject jsonFeeInfo = jsonObject.optJSONObject("feeInfo");
            fees = jsonFeeInfo.optDouble("fees");
            feesVAT = jsonFeeInfo.optDouble("feesVAT");
            toltalFee = jsonFeeInfo.optDouble("toltalFee");
            convenienceFee = jsonFeeInfo.optDouble("convenienceFee");
        }
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getAmount() {
        return amount;
    }

    public double getFees() {
        return fees;
    }

    public double getFeesVAT() {
        return feesVAT;
    }

    public double getToltalFee() {
        return toltalFee;
    }

    public double getConvenienceFee() {
        return convenienceFee;
    }
}
