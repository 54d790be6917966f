/*
 * Holds one transaction row for an expandable list, built either from a server JSON object or from
 * a Parcel. The JSON constructor reads each key with a fallback. For most string fields it also
 * turns the literal text "null" into "" or, for money amounts, "0.00". The Parcel constructor and
 * writeToParcel move all fields in one fixed order. A field added to one must be added to the
 * other at the same position. getOriginalAmountNumber turns the stored amount text into a double
 * for arithmetic.
 */
package com.bradevo.kanoopos.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradevo.kanoopos.widget.expandedlistview.BaseExpandableListItem;

import org.json.JSONObject;

public class ItemTransactionProduct extends BaseExpandableListItem implements Parcelable
{
    /**
     * Fields from here through redeemTime have package access, so other classes in this package
     * can read or change them directly, bypassing getters and the JSON normalisation.
     */
    String kardName;
    long userId;
    long merchantId;
    long dateTime;
    int isGiftSpecial;
    long purchaseTransactionId;
    String redemptionValue;
    String kardImage;
    long redeemedTransactionId;
    String remainingValue;
    String dateTimeWithTimezone;
    int iscoupon;
    String imageGiftKard;
    String username;
    String paymentMethod;
    String redeemptionCode;
    String originalAmount;
    String address;
    int redeemedCount;
    String kardNumber;
    String status;
    int requiredBuy;
    int redeemTime;
    /**
     * From here on the fields are private, and campaignDetailLabel, campaignDetail and storeName
     * start as "" rather than null even when no JSON is given.
     */
    private long staffId;
    private long storeId;
    private int campaignType;
    private String campaignDetailLabel = "";
    private String campaignDetail = "";
    private int categoryCard;
    private long couponID;
    private long idCampaign;
    private String storeName = "";

    /**
     * Every constructor passes this value to BaseExpandableListItem, so each new row starts with
     * the same collapsed height.
     */
    public static final int DEFAULT_COLLAPSED_HEIGHT = 161;

    /**
     * Leaves the package-access strings null and numbers 0, unlike the JSON path, which gives most
     * strings "" or "0.00" and most ids -1.
     */
    public ItemTransactionProduct(){
        super(DEFAULT_COLLAPSED_HEIGHT);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reading one type or position
     * wrong shifts every later value.
     */
    protected ItemTransactionProduct(Parcel in) {
        super(DEFAULT_COLLAPSED_HEIGHT);
        kardName = in.readString();
        userId = in.readLong();
        merchantId = in.readLong();
        dateTime = in.readLong();
        isGiftSpecial = in.readInt();
        purchaseTransactionId = in.readLong();
        redemptionValue = in.readString();
        kardImage = in.readString();
        redeemedTransactionId = in.readLong();
        remainingValue = in.readString();
        dateTimeWithTimezone = in.readString();
        iscoupon = in.readInt();
        imageGiftKard = in.readString();
        username = in.readString();
        paymentMethod = in.readString();
        redeemptionCode = in.readString();
        originalAmount = in.readString();
        address = in.readString();
        redeemedCount = in.readInt();
        kardNumber = in.readString();
        status = in.readString();
        requiredBuy = in.readInt();
        redeemTime = in.readInt();
        staffId = in.readLong();
        storeId = in.readLong();
        campaignType = in.readInt();
        campaignDetailLabel = in.readString();
        campaignDetail = in.readString();
        categoryCard = in.readInt();
        couponID = in.readLong();
        idCampaign = in.readLong();
        storeName = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild items and arrays of items from a Parcel.
     */
    public static final Creator<ItemTransactionProduct> CREATOR = new Creator<ItemTransactionProduct>() {
        @Override
        public ItemTransactionProduct createFromParcel(Parcel in) {
            return new ItemTransactionProduct(in);
        }

        @Override
        public ItemTransactionProduct[] newArray(int size) {
            return new ItemTransactionProduct[size];
        }
    };

    /**
     * A null object returns at once, so the item keeps the same state as from the no-argument
     * constructor.
     */
    public ItemTransactionProduct(JSONObject jsonObject){
        super(DEFAULT_COLLAPSED_HEIGHT);
        if (jsonObject == null){
            return;
        }
        // optString gives the fallback only when the key is missing. A JSON null can come back as
        // the text "null", which the second check replaces with "".
        kardName = jsonObject.optString("kardName", "");
        if (kardName == null || kardName.equals("null")){
            kardName = "";
        }
        // Missing ids become -1, while a missing dateTime becomes 0.
        userId = jsonObject.optLong("userId",-1);
        merchantId = jsonObject.optLong("merchantId",-1);
        dateTime = jsonObject.optLong("dateTime",0);
        isGiftSpecial = jsonObject.optInt("isGiftSpecial",0);
        purchaseTransactionId = jsonObject.optLong("purchaseTransactionId",-1);
        // Money amounts are kept as text and default to "0.00" when missing or "null".
        redemptionValue = jsonObject.optString("redemptionValue","0.00");
        if(redemptionValue == null || redemptionValue.equals("null")){
            redemptionValue = "0.00";
        }
        kardImage = jsonObject.optString("kardImage","");
        if (kardImage == null || kardImage.equals("null")){
            kardImage = "";
        }
        redeemedTransactionId = jsonObject.optLong("redeemedTransactionId",-1);
        remainingValue = jsonObject.optString("remainingValue","0.00");
        if(remainingValue == null || remainingValue.equals("null")){
            remainingValue = "0.00";
        }
        dateTimeWithTimezone = jsonObject.optString("dateTimeWithTimezone","");
        if (dateTimeWithTimezone == null || dateTimeWithTimezone.equals("null")){
            dateTimeWithTimezone = "";
        }
        iscoupon = jsonObject.optInt("iscoupon",0);
        imageGiftKard = jsonObject.optString("imageGiftKard","");
        if (imageGiftKard == null || imageGiftKard.equals("null")){
            imageGiftKard = "";
        }
        username = jsonObject.optString("username","");
        if (username == null || username.equals("null")){
            username = "";
        }
        paymentMethod = jsonObject.optString("paymentMethod","");
        if (paymentMethod==null||paymentMethod.equals("null")){
            paymentMethod = "";
        }
        // The JSON key is "redeemCode", not the field's name.
        redeemptionCode = jsonObject.optString("redeemCode","");
        if (redeemptionCode==null||redeemptionCode.equals("null")){
            redeemptionCode = "";
        }
        originalAmount = jsonObject.optString("originalAmount","0.00");
        if (originalAmount==null||originalAmount.equals("null")){
            originalAmount = "0.00";
        }
        address = jsonObject.optString("address","");
        if (address==null||address.equals("null")){
            address = "";
        }
        redeemedCount = jsonObject.optInt("redeemedCount", 0);
        kardNumber = jsonObject.optString("kardNumber", "");
        if(kardNumber==null||kardNumber.equals("null")){
            kardNumber = "";
        }
        status = jsonObject.optString("status","");
        if(status==null||status.equals("null")){
            status = "";
        }
        // The JSON key is "requireBuy", so a payload keyed "requiredBuy" leaves this at 0.
        requiredBuy = jsonObject.optInt("requireBuy", 0);
        redeemTime = jsonObject.optInt("redeemTime", 0);
        staffId = jsonObject.optLong("staffId", -1);
        storeId = jsonObject.optLong("storeId", -1);
        // campaignType and categoryCard default to -1 when missing, not 0.
        campaignType = jsonObject.optInt("campaignType", -1);
        // These three strings fall back to "" only when the key is missing. They get no "null"
        // text check, so they hold whatever text the JSON gives.
        campaignDetailLabel = jsonObject.optString("campaignDetailLabel", "");
        campaignDetail = jsonObject.optString("campaignDetail", "");
        categoryCard = jsonObject.optInt("categoryCard", -1);
        couponID = jsonObject.optLong("couponID", -1);
        idCampaign = jsonObject.optLong("idCampaign", -1);
        storeName = jsonObject.optString("storeName", "");
    }

    /**
     * The write order must match the Parcel constructor field for field. For example, kardName is
     * first and storeName is last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kardName);
        dest.writeLong(userId);
        dest.writeLong(merchantId);
        dest.writeLong(dateTime);
        dest.writeInt(isGiftSpecial);
        dest.writeLong(purchaseTransactionId);
        dest.writeString(redemptionValue);
        dest.writeString(kardImage);
        dest.writeLong(redeemedTransactionId);
        dest.writeString(remainingValue);
        dest.writeString(dateTimeWithTimezone);
        dest.writeInt(iscoupon);
        dest.writeString(imageGiftKard);
        dest.writeString(username);
        dest.writeString(paymentMethod);
        dest.writeString(redeemptionCode);
        dest.writeString(originalAmount);
        dest.writeString(address);
        dest.writeInt(redeemedCount);
        dest.writeString(kardNumber);
        dest.writeString(status);
        dest.writeInt(requiredBuy);
        dest.writeInt(redeemTime);
        dest.writeLong(staffId);
        dest.writeLong(storeId);
        dest.writeInt(campaignType);
        dest.writeString(campaignDetailLabel);
        dest.writeString(campaignDetail);
        dest.writeInt(categoryCard);
        dest.writeLong(couponID);
        dest.writeLong(idCampaign);
        dest.writeString(storeName);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getKardName() {
        return kardName;
    }

    public long getUserId() {
        return userId;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public long getDateTime() {
        return dateTime;
    }

    public int getIsGiftSpecial() {
        return isGiftSpecial;
    }

    public long getPurchaseTransactionId() {
        return purchaseTransactionId;
    }

    public String getRedemptionValue() {
        return redemptionValue;
    }

    public String getKardImage() {
        return kardImage;
    }

    public long getRedeemedTransactionId() {
        return redeemedTransactionId;
    }

    public String getRemainingValue() {
        return remainingValue;
    }

    public String getDateTimeWithTimezone() {
        return dateTimeWithTimezone;
    }

    public int getIscoupon() {
        return iscoupon;
    }

    public String getImageGiftKard() {
        return imageGiftKard;
    }

    public String getUsername() {
        return username;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Setters store the value as given, null included, with none of the JSON path's "null" or
     * default handling.
     */
    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getRedeemptionCode() {
        return redeemptionCode;
    }

    public void setRedeemptionCode(String redeemptionCode) {
        this.redeemptionCode = redeemptionCode;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    /**
     * Drops the first character, such as a currency sign, and parses the rest. For example
     * "$12.50" gives "12.50" and then 12.5. Text without such a prefix loses a digit, so "12.50"
     * would parse as 2.5.
     */
    public double getOriginalAmountNumber(){
        try{
            // Skip the leading character (currency symbol) before parsing
            String strAmount = originalAmount.substring(1, originalAmount.length());
            // A one-character amount leaves an empty rest, so the whole text is parsed instead.
            // For example "5" gives 5.0.
            if (strAmount.isEmpty()){
                strAmount = originalAmount;
            }
            double amount = Double.parseDouble(strAmount);
            return amount;
        }
        catch (Exception e){
            return 0;
        }
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRedeemedCount() {
        return redeemedCount;
    }

    public void setRedeemedCount(int redeemedCount) {
        this.redeemedCount = redeemedCount;
    }

    public String getKardNumber() {
        return kardNumber;
    }

    public void setKardNumber(String kardNumber) {
        this.kardNumber = kardNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getRequiredBuy() {
        return requiredBuy;
    }

    public void setRequiredBuy(int requiredBuy) {
        this.requiredBuy = requiredBuy;
    }

    public int getRedeemTime() {
        return redeemTime;
    }

    public void setRedeemTime(int redeemTime) {
        this.redeemTime = redeemTime;
    }

    public long getStaffId() {
        return staffId;
    }

    public void setStaffId(long staffId) {
        this.staffId = staffId;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public int getCampaignType() {
        return campaignType;
    }

    public void setCampaignType(int campaignType) {
        this.campaignType = campaignType;
    }

    public String getCampaignDetailLabel() {
        return campaignDetailLabel;
    }

    public void setCampaignDetailLabel(String campaignDetailLabel) {
        this.campaignDetailLabel = campaignDetailLabel;
    }

    public String getCampaignDetail() {
        return campaignDetail;
    }

    public void setCampaignDetail(String campaignDetail) {
        this.campaignDetail = campaignDetail;
    }

    public int getCategoryCard() {
        return categoryCard;
    }

    public void setCategoryCard(int categoryCard) {
        this.categoryCard = categoryCard;
    }

    public long getCouponID() {
        return couponID;
    }

    public void setCouponID(long couponID) {
        this.couponID = couponID;
    }

    public long getIdCampaign() {
        return idCampaign;
    }

    public void setIdCampaign(long idCampaign) {
        this.idCampaign = idCampaign;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
