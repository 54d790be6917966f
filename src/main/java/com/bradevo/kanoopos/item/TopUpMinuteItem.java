/*
 * Holds one airtime top-up record: unit and invoice numbers, amount, status, balances, transaction
 * ids, phone number, card display fields, dates and ids. Gson fills it by the @SerializedName
 * keys, some in snake case and some in camel case. It is Parcelable, so Android components can
 * pass it on. getPhoneNumber and getDate are the only getters that do more than return a field.
 */
package com.bradevo.kanoopos.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradevo.kanoopos.utility.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopUpMinuteItem implements Parcelable {

    /**
     * Boxed, so a key absent from the JSON leaves the field null rather than 0. The same holds for
     * the other Integer, Double and Long fields.
     */
    @Expose
    @SerializedName("unit_number")
    private Integer unitNumber;

    @Expose
    @SerializedName("emida_invoice")
    private Integer emidaInvoice;

    @Expose
    @SerializedName("amount")
    private Double amount;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Kept as a boxed Long, unlike timestamp below. getDate formats this field, not timestamp.
     */
    @Expose
    @SerializedName("completed_at")
    private Long completedAt;

    @Expose
    @SerializedName("emida_balance")
    private Double emidaBalance;

    @Expose
    @SerializedName("emida_transaction_id")
    private String emidaTransactionId;

    @Expose
    @SerializedName("user_balance")
    private Double userBalance;

    @Expose
    @SerializedName("transaction_unit")
    private String transactionUnit;

    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;

    @Expose
    @SerializedName("srcKardInfoImageMedium")
    private String srcKardInfoImageMedium;

    @Expose
    @SerializedName("srcKardInfoName")
    private String srcKardInfoName;

    @Expose
    @SerializedName("transactionDate")
    private String transactionDate;

    /**
     * Primitive, so it stays 0 when the key is missing.
     */
    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    @Expose
    @SerializedName("referenceId")
    private String referenceId;

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Gson can build the object through this no-argument constructor. The fields start at null or
     * 0 until the JSON values are set.
     */
    public TopUpMinuteItem() {
    }

    public Integer getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(Integer unitNumber) {
        this.unitNumber = unitNumber;
    }

    public Integer getEmidaInvoice() {
        return emidaInvoice;
    }

    public void setEmidaInvoice(Integer emidaInvoice) {
        this.emidaInvoice = emidaInvoice;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Long getCompletedAt() {
        return completedAt;
    }

    public void setCompletedAt(Long completedAt) {
        this.completedAt = completedAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Double getEmidaBalance() {
        return emidaBalance;
    }

    public void setEmidaBalance(Double emidaBalance) {
        this.emidaBalance = emidaBalance;
    }

    public String getEmidaTransactionId() {
        return emidaTransactionId;
    }

    public void setEmidaTransactionId(String emidaTransactionId) {
        this.emidaTransactionId = emidaTransactionId;
    }

    public Double getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(Double userBalance) {
        this.userBalance = userBalance;
    }

    public String getTransactionUnit() {
        return transactionUnit;
    }

    public void setTransactionUnit(String transactionUnit) {
        this.transactionUnit = transactionUnit;
    }

    /**
     * Both a real null and the text "null" give "N/A". Any other value, empty text included, is
     * returned as stored.
     */
    public String getPhoneNumber() {
        if (phoneNumber == null || "null".equals(phoneNumber)) {
            return "N/A";
        } else {
            return phoneNumber;
        }
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Formats completedAt, not timestamp, as month/day/year followed by a 12-hour time and an
     * AM/PM marker.
     */
    public String getDate() {
        return Utils.getStringDateLocal(completedAt, "MM/dd/yyyy hh:mm:ss aa");
    }

    public String getSrcKardInfoImageMedium() {
        return srcKardInfoImageMedium;
    }

    public void setSrcKardInfoImageMedium(String srcKardInfoImageMedium) {
        this.srcKardInfoImageMedium = srcKardInfoImageMedium;
    }

    public String getSrcKardInfoName() {
        return srcKardInfoName;
    }

    public void setSrcKardInfoName(String srcKardInfoName) {
        this.srcKardInfoName = srcKardInfoName;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads in the same order as writeToParcel. The boxed fields are null after this constructor
     * exactly when they were null before parcelling.
     */
    protected TopUpMinuteItem(Parcel in) {
        // readValue takes a class loader to rebuild each boxed value. The primitive timestamp uses
        // readLong, so it is never null after reading.
        unitNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        emidaInvoice = (Integer) in.readValue(Integer.class.getClassLoader());
        amount = (Double) in.readValue(Double.class.getClassLoader());
        status = in.readString();
        completedAt = (Long) in.readValue(Long.class.getClassLoader());
        emidaBalance = (Double) in.readValue(Double.class.getClassLoader());
        emidaTransactionId = in.readString();
        userBalance = (Double) in.readValue(Double.class.getClassLoader());
        transactionUnit = in.readString();
        phoneNumber = in.readString();
        srcKardInfoImageMedium = in.readString();
        srcKardInfoName = in.readString();
        transactionDate = in.readString();
        timestamp = in.readLong();
        referenceId = in.readString();
        id = in.readString();
    }

    /**
     * Android calls this to rebuild items, or arrays of items, from a parcel.
     */
    public static final Creator<TopUpMinuteItem> CREATOR = new Creator<TopUpMinuteItem>() {
        @Override
        public TopUpMinuteItem createFromParcel(Parcel in) {
            return new TopUpMinuteItem(in);
        }

        @Override
        public TopUpMinuteItem[] newArray(int size) {
            return new TopUpMinuteItem[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * unitNumber, emidaInvoice, amount, completedAt, emidaBalance and userBalance are written with
     * writeValue, so null values are kept. The order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(unitNumber);
        parcel.writeValue(emidaInvoice);
        parcel.writeValue(amount);
        parcel.writeString(status);
        parcel.writeValue(completedAt);
        parcel.writeValue(emidaBalance);
        parcel.writeString(emidaTransactionId);
        parcel.writeValue(userBalance);
        parcel.writeString(transactionUnit);
        parcel.writeString(phoneNumber);
        parcel.writeString(srcKardInfoImageMedium);
        parcel.writeString(srcKardInfoName);
        parcel.writeString(transactionDate);
        // timestamp is primitive, so writeLong always writes a value for it.
        parcel.writeLong(timestamp);
        parcel.writeString(referenceId);
        parcel.writeString(id);
    }
}
