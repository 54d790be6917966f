/*
 * Reads a phone number, a loan balance and the details of a plan from a JSON object with a nested
 * "phonePlanInfo" object. Only loanBalance and phoneNumber use opt reads with fallbacks. The
 * nested fields use get methods that throw when a key is missing.
 */
package com.bradevo.kanoopos.item;

import java.io.Serializable;

import org.json.JSONObject;

public class PhonePlanInfo implements Serializable {
    Double loanBalance;
    String phoneNumber;
    String planName;
    String offerDetails;
    Double charge;
    String currency;
    long offerDuration;
    Double discountAmount;
    String emidaPlanId;

    /**
     * A null object leaves every field null and offerDuration at 0. Inside phonePlanInfo, the
     * first missing key stops parsing, so fields after it stay null; the exception is printed, not
     * thrown.
     */
    public PhonePlanInfo(JSONObject jsonObject) {
        if (jsonObject == null)
            return;

        try {
            // The 0 fallback is boxed, so loanBalance is never null once a non-null object is
            // passed.
            loanBalance = jsonObject.optDouble("loanBalance", 0);
            phoneNumber = jsonObject.optString("phoneNumber");
            JSONObject mobileObj = jsonObject.getJSONObject("phonePlanInfo");
            planName = mobileObj.getString("planName");
            offerDetails = mobileObj.getString("offerDetails");
            charge = mobileObj.getDouble("charge");
            currency = mobileObj.getString("currency");
            offerDuration = mobileObj.getLong("offerDuration");
            discountAmount = mobileObj.getDouble("discountAmount");
            emidaPlanId = mobileObj.getString("emidaPlanId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Double getLoanBalance() {
        return loanBalance;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPlanName() {
        return planName;
    }

    public String getOfferDetails() {
        return offerDetails;
    }

    public Double getCharge() {
        return charge;
    }

    public String getCurrency() {
        return currency;
    }

    public long getOfferDuration() {
        return offerDuration;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public String getEmidaPlanId() {
        return emidaPlanId;
    }
}
