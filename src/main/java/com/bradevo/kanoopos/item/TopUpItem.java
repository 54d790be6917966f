/*
 * Carries a top-up result: balance and currency as text, a transaction id, completion text, user
 * display fields, a nested UserInfoItem, the card's last four digits, a timestamp and a reference
 * id. Gson fills the fields through their @SerializedName keys, and Parcelable lets the object
 * pass between Android components. writeToParcel and the Parcel constructor must keep the same
 * field order, because the parcel holds values by position only.
 */
package com.bradevo.kanoopos.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradevo.kanoopos.utility.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopUpItem implements Parcelable {

    @Expose
    @SerializedName("balance")
    private String balance;

    @Expose
    @SerializedName("currency")
    private String currency;

    @Expose
    @SerializedName("transactionId")
    private String transactionId;

    @Expose
    @SerializedName("completedAt")
    private String completedAt;

    /**
     * The JSON key kanoo_id maps to this field, even though the field is named user_id.
     */
    @Expose
    @SerializedName("kanoo_id")
    private String user_id;

    @Expose
    @SerializedName("avatarURL")
    private String avatarURL;

    @Expose
    @SerializedName("user")
    private String user;

    @Expose
    @SerializedName("result")
    private String result;

    @Expose
    @SerializedName("userInfo")
    private UserInfoItem userInfo;

    @Expose
    @SerializedName("last4")
    private String last4;

    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    @Expose
    @SerializedName("referenceId")
    private String referenceId;

    /**
     * Reads ten values in writeToParcel's order. user_id and userInfo are not in the parcel, so
     * they stay null on the rebuilt object.
     */
    protected TopUpItem(Parcel in) {
        balance = in.readString();
        currency = in.readString();
        transactionId = in.readString();
        completedAt = in.readString();
        avatarURL = in.readString();
        user = in.readString();
        result = in.readString();
        last4 = in.readString();
        timestamp = in.readLong();
        referenceId = in.readString();
    }

    /**
     * Android uses this to rebuild items and arrays of items from a parcel.
     */
    public static final Creator<TopUpItem> CREATOR = new Creator<TopUpItem>() {
        @Override
        public TopUpItem createFromParcel(Parcel in) {
            return new TopUpItem(in);
        }

        @Override
        public TopUpItem[] newArray(int size) {
            return new TopUpItem[size];
        }
    };

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getCompletedAt() {
        return completedAt;
    }

    public void setCompletedAt(String completedAt) {
        this.completedAt = completedAt;
    }


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public UserInfoItem getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoItem userInfo) {
        this.userInfo = userInfo;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Built from timestamp rather than completedAt. A timestamp of 0 is passed to Utils as it is.
     */
    public String getCreatedDate() {
        return Utils.getStringDateLocal(timestamp, "MM/dd/yyyy hh:mm:ss aa");
    }

    public String getReferenceId() {
        return referenceId;
    }

    /**
     * The parcel holds no file descriptors, so the flag is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added or moved here needs the same change in the Parcel constructor; otherwise
     * every later read takes the wrong value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(balance);
        parcel.writeString(currency);
        parcel.writeString(transactionId);
        parcel.writeString(completedAt);
        parcel.writeString(avatarURL);
        parcel.writeString(user);
        parcel.writeString(result);
        parcel.writeString(last4);
        parcel.writeLong(timestamp);
        parcel.writeString(referenceId);
    }
}
