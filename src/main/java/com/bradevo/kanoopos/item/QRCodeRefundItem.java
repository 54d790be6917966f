/*
 * Holds the device id, tenant, numeric status, status code and token of a QR code refund reply,
 * with Gson annotations naming each JSON key. The only constructor here rebuilds an instance from
 * a Parcel, reading the fields in the order writeToParcel writes them.
 */
package com.bradevo.kanoopos.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QRCodeRefundItem implements Parcelable {
    @Expose
    @SerializedName("deviceId")
    private String deviceId;
    @Expose
    @SerializedName("tenant")
    private String tenant;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("statusCode")
    private String statusCode;
    @Expose
    @SerializedName("token")
    private String token;

    protected QRCodeRefundItem(Parcel in) {
        deviceId = in.readString();
        tenant = in.readString();
        // Read as a primitive int and boxed into the Integer field.
        status = in.readInt();
        statusCode = in.readString();
        token = in.readString();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTenant() {
        return tenant;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getToken() {
        return token;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<QRCodeRefundItem> CREATOR = new Creator<QRCodeRefundItem>() {
        @Override
        public QRCodeRefundItem createFromParcel(Parcel in) {
            return new QRCodeRefundItem(in);
        }

        @Override
        public QRCodeRefundItem[] newArray(int size) {
            return new QRCodeRefundItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as the Parcel constructor reads
        parcel.writeString(deviceId);
        parcel.writeString(tenant);
        parcel.writeInt(status);
        parcel.writeString(statusCode);
        parcel.writeString(token);
    }
}
