/*
 * Carries an order number with its old and new status from a JSON reply, and can be sent through a
 * Parcel. The three strings start as empty text, so a null JSON argument yields empty values
 * rather than nulls.
 */
package com.bradevo.kanoopos.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class UpdateOrderStatusRes implements Parcelable {
    private String orderNumber = "";
    private String oldStatus = "";
    private String newStatus = "";

    /**
     * Reads the strings in writeToParcel's order: order number, old status, then new status.
     */
    protected UpdateOrderStatusRes(Parcel in) {
        orderNumber = in.readString();
        oldStatus = in.readString();
        newStatus = in.readString();
    }

    public static final Creator<UpdateOrderStatusRes> CREATOR = new Creator<UpdateOrderStatusRes>() {
        @Override
        public UpdateOrderStatusRes createFromParcel(Parcel in) {
            return new UpdateOrderStatusRes(in);
        }

        @Override
        public UpdateOrderStatusRes[] newArray(int size) {
            return new UpdateOrderStatusRes[size];
        }
    };

    /**
     * A missing key gives empty text through optString. A JSON null gives the text "null".
     */
    public UpdateOrderStatusRes(JSONObject jsonObject) {
        if (jsonObject == null) return;
        try {
            newStatus = jsonObject.optString("newStatus");
            oldStatus = jsonObject.optString("oldStatus");
            orderNumber = jsonObject.optString("orderNumber");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order must match the Parcel constructor, because values are read back by position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(orderNumber);
        parcel.writeString(oldStatus);
        parcel.writeString(newStatus);
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOldStatus() {
        return oldStatus;
    }

    public String getNewStatus() {
        return newStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
