/*
 * Holds a phone number plus the name, global SKU and receiver price of a plan product, read from
 * JSON or passed between Android components as a Parcel. The JSON constructor walks productInfo,
 * then productDenominationData inside it. The Parcel constructor and writeToParcel move the same
 * four fields in the same order.
 */
package com.bradevo.kanoopos.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PhonePlanAlivInfo implements Parcelable {
    String phoneNumber;
    String name;
    String globalSKU;
    double amount;

    /**
     * A null object leaves all fields unset. getJSONObject throws if productInfo or
     * productDenominationData is missing; the exception is printed, and fields read after that
     * point stay null, or 0 for amount.
     */
    public PhonePlanAlivInfo(JSONObject jsonObject) {
        if (jsonObject == null)
            return;

        try {
            phoneNumber = jsonObject.optString("phoneNumber");
            JSONObject productObj = jsonObject.getJSONObject("productInfo");
            name = productObj.optString("name");
            globalSKU = productObj.optString("globalSKU");
            JSONObject denomination = productObj.getJSONObject("productDenominationData");
            // A missing receiver_price gives 0.
            amount = denomination.optDouble("receiver_price", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGlobalSKU() {
        return globalSKU;
    }

    public void setGlobalSKU(String globalSKU) {
        this.globalSKU = globalSKU;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public static Creator<PhonePlanAlivInfo> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<PhonePlanAlivInfo> CREATOR = new Creator<PhonePlanAlivInfo>() {
        @Override
        public PhonePlanAlivInfo createFromParcel(Parcel in) {
            return new PhonePlanAlivInfo(in);
        }

        @Override
        public PhonePlanAlivInfo[] newArray(int size) {
            return new PhonePlanAlivInfo[size];
        }
    };

    /**
     * Reads in the exact order writeToParcel writes; reordering either side mixes up the values.
     */
    protected PhonePlanAlivInfo(Parcel in) {
        phoneNumber = in.readString();
        name = in.readString();
        globalSKU = in.readString();
        amount = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(phoneNumber);
        parcel.writeString(name);
        parcel.writeString(globalSKU);
        parcel.writeDouble(amount);
    }
}
