/*
 * Carries the redeemed amount, previous balance and punch count of a punch card, read from JSON or
 * moved between Android components as a Parcel. The two Parcel paths read and write the fields in
 * one fixed order.
 */
package com.bradevo.kanoopos.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PunchCardItem implements Parcelable {
    private double amountRedeemed;
    private double previousBalance;
    private int punchRecorded;

    /**
     * The object must not be null, since it is used without a check. Missing keys give 0, and the
     * count is read from the key "punkRecorded".
     */
    public PunchCardItem(JSONObject jsonObject) {
        amountRedeemed = jsonObject.optDouble("amountRedeemed", 0);
        previousBalance = jsonObject.optDouble("previousBalance", 0);
        punchRecorded = jsonObject.optInt("punkRecorded", 0);
    }

    /**
     * Reads in the order writeToParcel writes: two doubles, then an int.
     */
    protected PunchCardItem(Parcel in) {
        amountRedeemed = in.readDouble();
        previousBalance = in.readDouble();
        punchRecorded = in.readInt();
    }


    public double getAmountRedeemed() {
        return amountRedeemed;
    }

    public void setAmountRedeemed(double amountRedeemed) {
        this.amountRedeemed = amountRedeemed;
    }

    public double getPreviousBalance() {
        return previousBalance;
    }

    public void setPreviousBalance(double previousBalance) {
        this.previousBalance = previousBalance;
    }

    public int getPunchRecorded() {
        return punchRecorded;
    }

    public void setPunchRecorded(int punchRecorded) {
        this.punchRecorded = punchRecorded;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<PunchCardItem> CREATOR = new Creator<PunchCardItem>() {
        @Override
        public PunchCardItem createFromParcel(Parcel in) {
            return new PunchCardItem(in);
        }

        @Override
        public PunchCardItem[] newArray(int size) {
            return new PunchCardItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Any change to this sequence must be matched in the Parcel constructor.
        parcel.writeDouble(amountRedeemed);
        parcel.writeDouble(previousBalance);
        parcel.writeInt(punchRecorded);
    }
}
