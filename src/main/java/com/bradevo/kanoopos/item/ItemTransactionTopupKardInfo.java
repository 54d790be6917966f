/*
 * Carries a top-up card's name, two image references, transaction id, reference id and timestamp,
 * and can travel in a Parcel. The Parcel constructor and writeToParcel move the six fields in the
 * same order, which differs from declaration order. Only name and the two images carry Gson
 * @Expose and @SerializedName annotations. A Gson instance that honours @Expose maps just those
 * three. The other fields are filled through setters or a Parcel. getDate formats the stored
 * timestamp for display.
 */
package com.bradevo.kanoopos.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradevo.kanoopos.utility.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemTransactionTopupKardInfo implements Parcelable
{
    /**
     * Has no Gson annotations, so it is set through setTransactionID or a Parcel.
     */
    private String transactionID;
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("imageSmall")
    private String imageSmall;

    @Expose
    @SerializedName("imageMedium")
    private String imageMedium;
    private String referenceId;
    /**
     * Has a setter but no getter. It is only read through getDate and writeToParcel.
     */
    private long timestamp;

    /**
     * The read order is name, imageSmall, imageMedium, transactionID, referenceId, timestamp, and
     * it must stay identical to writeToParcel.
     */
    protected ItemTransactionTopupKardInfo(Parcel in) {
        name = in.readString();
        imageSmall = in.readString();
        imageMedium = in.readString();
        transactionID = in.readString();
        referenceId = in.readString();
        timestamp = in.readLong();
    }

    public static final Creator<ItemTransactionTopupKardInfo> CREATOR = new Creator<ItemTransactionTopupKardInfo>() {
        @Override
        public ItemTransactionTopupKardInfo createFromParcel(Parcel in) {
            return new ItemTransactionTopupKardInfo(in);
        }

        @Override
        public ItemTransactionTopupKardInfo[] newArray(int size) {
            return new ItemTransactionTopupKardInfo[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public String getImageMedium() {
        return imageMedium;
    }

    public void setImageMedium(String imageMedium) {
        this.imageMedium = imageMedium;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Hands the timestamp and the pattern to Utils.getStringDateLocal. The pattern letters read as
     * month/day/year, then hours on a 12-hour clock with minutes, seconds and an AM/PM marker.
     */
    public String getDate(){
        return Utils.getStringDateLocal(this.timestamp, "MM/dd/yyyy hh:mm:ss aa");
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be written here and read in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(imageSmall);
        dest.writeString(imageMedium);
        dest.writeString(transactionID);
        dest.writeString(referenceId);
        dest.writeLong(timestamp);
    }
}
