/*
 * Holds one redemption entry, built either from a JSON object or from an Android Parcel so it can
 * be passed through Android's parcelling mechanism. The JSON constructor maps missing text and the
 * text "null" to "", except redemptionValue, which becomes "0.00" in both cases. A missing
 * dateTime becomes 0 and a missing transaction id becomes -1. writeToParcel and the Parcel
 * constructor must handle the eight fields in the same order and with the same types, or values
 * shift into the wrong fields.
 */
package com.bradevo.kanoopos.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ItemRedeemDetails implements Parcelable {

    String paymentMethod;
    String redeemptionCode;
    String kardNumber;
    long dateTime;
    String redemptionValue;
    long redeemedTransactionId;
    String dateTimeWithTimezone;
    String address;


    public ItemRedeemDetails() {
    }

    public ItemRedeemDetails(JSONObject jsonObject) {
        // A null argument leaves text fields null and numbers 0; Parcel accepts null strings, so
        // such an instance can still be parcelled and restored.
        if (jsonObject == null) return;

        paymentMethod = jsonObject.optString("paymentMethod", "");
        if (paymentMethod == null || paymentMethod.equals("null")) {
            paymentMethod = "";
        }
        redeemptionCode = jsonObject.optString("redeemptionCode", "");
        if (redeemptionCode == null || redeemptionCode.equals("null")) {
            redeemptionCode = "";
        }
        kardNumber = jsonObject.optString("kardNumber", "");
        if (kardNumber == null || kardNumber.equals("null")) {
            kardNumber = "";
        }
        dateTime = jsonObject.optLong("dateTime", 0);
        // The fallback "0.00" keeps this text readable as a number when the key is missing or
        // null.
        redemptionValue = jsonObject.optString("redemptionValue", "0.00");
        if (redemptionValue == null || redemptionValue.equals("null")) {
            redemptionValue = "0.00";
        }
        redeemedTransactionId = jsonObject.optLong("redeemedTransactionId", -1);
        dateTimeWithTimezone = jsonObject.optString("dateTimeWithTimezone", "");
        if (dateTimeWithTimezone == null || dateTimeWithTimezone.equals("null")) {
            dateTimeWithTimezone = "";
        }
        address = jsonObject.optString("address", "");
        if (address == null || address.equals("null")) {
            address = "";
        }
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getRedeemptionCode() {
        return redeemptionCode;
    }

    public String getKardNumber() {
        return kardNumber;
    }

    public long getDateTime() {
        return dateTime;
    }

    public String getRedemptionValue() {
        return redemptionValue;
    }

    public long getRedeemedTransactionId() {
        return redeemedTransactionId;
    }

    public String getDateTimeWithTimezone() {
        return dateTimeWithTimezone;
    }

    public String getAddress() {
        return address;
    }


    /**
     * Reads in exactly the write order: three strings, a long, a string, a long, then two strings.
     */
    protected ItemRedeemDetails(Parcel in) {
        paymentMethod = in.readString();
        redeemptionCode = in.readString();
        kardNumber = in.readString();
        dateTime = in.readLong();
        redemptionValue = in.readString();
        redeemedTransactionId = in.readLong();
        dateTimeWithTimezone = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentMethod);
        dest.writeString(redeemptionCode);
        dest.writeString(kardNumber);
        dest.writeLong(dateTime);
        dest.writeString(redemptionValue);
        dest.writeLong(redeemedTransactionId);
        dest.writeString(dateTimeWithTimezone);
        dest.writeString(address);
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel;
     * newArray supplies typed arrays of the requested size.
     */
    public static final Creator<ItemRedeemDetails> CREATOR = new Creator<ItemRedeemDetails>() {
        @Override
        public ItemRedeemDetails createFromParcel(Parcel in) {
            return new ItemRedeemDetails(in);
        }

        @Override
        public ItemRedeemDetails[] newArray(int size) {
            return new ItemRedeemDetails[size];
        }
    };
}
