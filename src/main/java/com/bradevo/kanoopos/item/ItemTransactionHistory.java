/*
 * Models one merchant transaction history row, built either from a server JSON object or from a
 * Parcel. The JSON constructor first maps "transactionType" to the integer categoryCard, then
 * fills the card name and image, then reads the shared fields. After that it picks the amount, fee
 * or point fields by category, so every later step depends on categoryCard being set first.
 * Display methods such as getType, getContentHtml, getTransactionDetailDescription and
 * getTransactionPointAmount switch on that same category. The fee total reads the shared merchant
 * account held in VKRegApplication, and writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.bradevo.kanoopos.item;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.utility.Utils;
import com.bradevo.kanoopos.widget.expandedlistview.BaseExpandableListItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list row for an expandable list and also a Parcelable. Every constructor passes
 * DEFAULT_COLLAPSED_HEIGHT to the base class, so rows built by JSON, by Parcel or empty all start
 * with the same height value.
 */
public class ItemTransactionHistory extends BaseExpandableListItem implements Parcelable, NewItemTransactionHistory {
    /**
     * Category codes stored in categoryCard. getTypeTransaction assigns them from server type
     * names, and the display switches match on them, so each value must stay distinct.
     */
    public static final int TYPE_EXTERNAL_WITHDRAW = 26;
    public static final int TYPE_EXTERNAL_LOAD = 25;
    public static final int TYPE_EXTERNAL_PAYMENT = 24;
    public static final int TYPE_GIFTCARD_BOUGHT = 19;
    public static final int TYPE_PHONE_PLAN = 23;
    public static final int TYPE_ADJUST_CASH = 18;
    public static final int TYPE_WITHDRAW = 17;
    public static final int TYPE_REFUNDED = 16;
    public static final int TYPE_GIFT_CARD_REFUND = 27;
    public static final int TYPE_TOP_UP_ETH = 15;
    public static final int TYPE_ETH = 14;
    public static final int TYPE_TOP_UP_MINUTE = 13;
    public static final int TYPE_CARD_LOAD = 12;
    public static final int TYPE_MASTER_KASHCARD = 11;
    public static final int TYPE_BANK_CARD = 10;
    public static final int TYPE_CREDIT_CARD = 9;
    public static final int TYPE_KASHKARD = 8;
    public static final int TYPE_RTUI_COUPON = 7;
    public static final int TYPE_PRODUCT = 6;
    public static final int TYPE_FREESTUFF = 5;
    public static final int TYPE_PUNCHKARD = 3;
    public static final int TYPE_GIFTKARD = 2;
    public static final int TYPE_COUPON = 1;
    /**
     * Zero is also the default value of categoryCard, so a row made with the no-argument
     * constructor reports this category. getTypeTransaction never assigns it.
     */
    public static final int TYPE_ALL_TRANS = 0;
    /**
     * getTypeTransaction falls back to this code for any unrecognised transactionType, including
     * the empty string used when the key is missing.
     */
    public static final int TYPE_POS_TRANSACTION = 20;
    public static final int TYPE_POINT_REDEEM = 21;
    public static final int TYPE_TRANSFER_MONEY = 22;
    /**
     * Android rebuilds rows through this object when they cross a Parcel, and it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<ItemTransactionHistory> CREATOR = new Creator<ItemTransactionHistory>() {
        @Override
        public ItemTransactionHistory createFromParcel(Parcel in) {
            return new ItemTransactionHistory(in);
        }

        @Override
        public ItemTransactionHistory[] newArray(int size) {
            return new ItemTransactionHistory[size];
        }
    };
    public static final String FREE_STUFF = "Free Stuff";
    public static final String PUNCH_CARD = "Punch Card";
    public static final String COUPON = "Coupon";
    public static final String GIFT_CARD = "Gift Card";
    /**
     * The leading and trailing spaces are kept because getTransactionDetailDescription places this
     * text between two formatted amounts.
     */
    public static final String REMAINING = " Remaining on their ";

    /**
     * Leaves categoryCard at 0 and leaves the package-private strings null, so getType for a card
     * purchase would need paymentMethod set first.
     */
    public ItemTransactionHistory() {
        super(DEFAULT_COLLAPSED_HEIGHT);
    }

    /**
     * Used by all three constructors as the base-class argument.
     */
    public static final int DEFAULT_COLLAPSED_HEIGHT = 161;
    public static final String MORE_INFORMATION = "More information about this transaction";

    /**
     * These three start as "" rather than null. storeName is filled only by its setter or from a
     * Parcel, because the JSON constructor never reads it.
     */
    private String campaignDetailLabel = "";
    private String campaignDetail = "";
    private String storeName = "";
    /**
     * Holds text in two forms. It is either the raw JSON string, such as "10.00", or
     * String.valueOf of a parsed double, such as "10.0". Read it through getRedemptionAmountNumber
     * when a number is needed.
     */
    String redemptionValue;
    /**
     * Filled from the same "id" key as purchaseTransactionId, so the two longs always match after
     * JSON parsing.
     */
    long redeemedTransactionId;
    String transactionId;
    String refundStatus;
    String remainingValue;
    String dateTimeWithTimezone;
    String kardName;
    long sourceId;
    long merchantId;
    long dateTime;
    int isGiftSpecial;
    int iscoupon;
    String isRefund;
    String imageGiftKard;
    String kardImage;
    String username;
    String paymentMethod;
    String redeemptionCode;
    String originalAmount;
    String address;
    int redeemedCount;
    String kardNumber;
    String status;
    String gender;
    int requiredBuy;
    int redeemTime;
    int age;
    /**
     * The JSON constructor uses -1 as the default for these ids when the keys are absent.
     */
    private long staffId;
    private long storeId;
    /**
     * The transaction category, one of the TYPE_ codes. Most branching in this class reads it.
     */
    private int campaignType;
    private int categoryCard;
    private long couponID;
    String referenceId;
    private long idCampaign;
    String transactionRefId;
    /**
     * Used only when isPoint is true. getTransactionPointAmount then shows this count instead of a
     * currency amount.
     */
    private long pointValue;
    String giftCardNumber;
    String last4;
    String phoneNumberTopUp;
    private boolean isPoint;
    private String userAccountType = "";
    /**
     * The "lantarexId" of the dest object. getFeeAccountId compares it with the merchant's user
     * id.
     */
    private long destId;
    /**
     * For money transfers getNameDisplay fills all four fields from srcKardInfo and destKardInfo.
     * nameSource can later be replaced by the source object's name.
     */
    private String nameSource = "", imageSource = "", nameDest = "", imageDest = "";
    private String staffFullName = "";
    private String managerFullName = "";
    /**
     * amountFee comes from the first fee entry only. totalFee is either the first entry or, in the
     * general branch, a sum over matching entries. amountWithFee is the amount shown when points
     * are not used.
     */
    double amountFee;
    double totalFee;
    double amountWithFee;
    double differencesAmount;
    private String adjustReason = "";
    private boolean refundable;
    private String sourceAccountType = "", destAccountType = "";
    /**
     * Account ids of the source and dest sides. getFeeAccountId picks one of them to decide which
     * fee entries count toward totalFee.
     */
    private String accountIdSource = "", accountIdDest = "";
    long purchaseTransactionId;
    String phoneNumber;

    /**
     * Parsing is wrapped in one catch-all block. A JSONException partway through, such as "source"
     * holding a non-object, skips every later assignment and leaves those fields at their
     * defaults.
     */
    public ItemTransactionHistory(JSONObject jsonObject) {
        super(DEFAULT_COLLAPSED_HEIGHT);
        // A null input yields the same state as the no-argument constructor.
        if (jsonObject == null) return;
        try {
            // This must run first, because the name lookup and the amount branches below all read
            // categoryCard. A missing key gives "", which maps to TYPE_POS_TRANSACTION.
            getTypeTransaction(jsonObject.optString("transactionType", ""));
            // getNameDisplay runs before the source and dest blocks, so the nameSource it sets for
            // a money transfer is replaced whenever a "source" object is present.
            getNameDisplay(jsonObject, jsonObject.optString("transactionType", ""));

            giftCardNumber = jsonObject.optString("cardNumber", "");
            if (!jsonObject.isNull("source")) {
                JSONObject srcDict = jsonObject.getJSONObject("source");
                sourceId = srcDict.optLong("lantarexId", 0);
                username = srcDict.optString("email");
                String name = srcDict.optString("name");
                // The name is split on "/" and the second piece is taken as last4. For example,
                // "Visa/1234" gives last4 "1234", while a name without "/" leaves last4 unset.
                String[] splitName = name.split("/");
                if (splitName.length > 1) {
                    last4 = splitName[1];
                }
                // userAccountType takes the source type here, but the dest block below overwrites
                // it when "dest" is present, so dest wins.
                userAccountType = srcDict.optString("accountType", "");
                sourceAccountType = srcDict.optString("accountType", "");
                nameSource = name;
                accountIdSource = srcDict.optString("accountId", "");
            }
            if (!jsonObject.isNull("dest")) {
                JSONObject destDict = jsonObject.getJSONObject("dest");
                merchantId = destDict.optLong("userId", 0);
                destId = destDict.optLong("lantarexId", 0);
                // last4 is taken from the dest name only for card loads and refunds. Here it
                // replaces any value parsed from the source.
                if (categoryCard == ItemTransactionHistory.TYPE_CARD_LOAD || categoryCard == ItemTransactionHistory.TYPE_REFUNDED) {
                    String name = destDict.optString("name");
                    String[] splitName = name.split("/");
                    if (splitName.length > 1) {
                        last4 = splitName[1];
                    }
                }
                userAccountType = destDict.optString("accountType", "");
                destAccountType = destDict.optString("accountType", "");
                accountIdDest = destDict.optString("accountId", "");
            }
            // The phone number defaults to "N/A", and a JSON null that reads back as the text
            // "null" is mapped to "N/A" too.
            if (!jsonObject.isNull("externalData")) {
                JSONObject exObject = jsonObject.getJSONObject("externalData");
                phoneNumberTopUp = exObject.optString("phoneNumber", "N/A");
                if ("null".equals(phoneNumberTopUp)) {
                    phoneNumberTopUp = "N/A";
                }
            }
            // For phone plans, the top-level "phoneNumber" replaces any externalData value.
            // Because optString has no default here, a missing key gives "".
            if (ItemTransactionHistory.TYPE_PHONE_PLAN == categoryCard) {
                phoneNumberTopUp = jsonObject.optString("phoneNumber");
            }

            // Stored as raw epoch time, and the same value is formatted into dateTimeWithTimezone
            // below.
            dateTime = jsonObject.optLong("timeStamp", 0);
            isGiftSpecial = jsonObject.optInt("isGiftSpecial", 0);
            // Both long ids default to -1 when "id" is absent, while the string form below
            // defaults to "".
            purchaseTransactionId = jsonObject.optLong("id", -1);
            redeemedTransactionId = jsonObject.optLong("id", -1);
            transactionId = jsonObject.optString("id", "");
            // A JSON null can be read back as the text "null", so that text is normalised to "".
            // The same check repeats for the string fields below.
            if (transactionId == null || transactionId.equals("null")) {
                transactionId = "";
            }
            refundStatus = jsonObject.optString("refundStatus", "");
            if(refundStatus == null || refundStatus.equals("null")){
                refundStatus = "";
            }
            // Formatted with a 12-hour clock and an AM/PM marker. A missing timeStamp is formatted
            // from 0 rather than skipped.
            dateTimeWithTimezone = Utils.getStringDateLocal(jsonObject.optLong("timeStamp", 0),
                    "MM/dd/yyyy hh:mm:ss aa");
            if (dateTimeWithTimezone == null || dateTimeWithTimezone.equals("null")) {
                dateTimeWithTimezone = "";
            }
            redeemptionCode = jsonObject.optString("redeemCode", "");
            if (redeemptionCode == null || redeemptionCode.equals("null")) {
                redeemptionCode = "";
            }
            address = jsonObject.optString("address", "");
            if (address == null || address.equals("null")) {
                address = "";
            }
            redeemedCount = jsonObject.optInt("redeemedCount", 0);
            status = jsonObject.optString("status", "");
            if (status == null || status.equals("null")) {
                status = "";
            }
            gender = jsonObject.optString("gender", "");
            if (gender == null || gender.equals("null")) {
                gender = "";
            }
            // The JSON key is "requireBuy", without the d.
            requiredBuy = jsonObject.optInt("requireBuy", 0);

            // The punch count is read from "currentPunch". getContentHtml renders it as an ordinal
            // for punch cards.
            redeemTime = jsonObject.optInt("currentPunch", 0);
            age = jsonObject.optInt("age", 0);

            staffId = jsonObject.optLong("staffId", -1);
            storeId = jsonObject.optLong("storeId", -1);
            campaignType = jsonObject.optInt("campaignType", -1);
            // Both fields are read from the same key, spelled "campainDetail" in the payload.
            campaignDetailLabel = jsonObject.optString("campainDetail", "");
            campaignDetail = jsonObject.optString("campainDetail", "");
            couponID = jsonObject.optLong("couponId", -1);
            idCampaign = jsonObject.optLong("campaignId", -1);
            phoneNumber = jsonObject.optString("phoneNumber", "");
            refundable = jsonObject.optBoolean("refundable", false);
            isRefund = jsonObject.optString("refund", "");
            // Any casing of "true" becomes the display text "REFUNDED". Every other value, such as
            // "false" or "", is kept unchanged.
            if (isRefund.equalsIgnoreCase("true")) {
                isRefund = "REFUNDED";
            }
            transactionRefId = jsonObject.optString("transactionRef", "");
            referenceId = jsonObject.optString("referenceId", "");
            // Gift card purchases are paid either in money or in points. The presence of a
            // non-null "money" key decides which, and it sets isPoint.
            if (categoryCard == ItemTransactionHistory.TYPE_GIFTCARD_BOUGHT) {
                if (!jsonObject.isNull("money")) {
                    isPoint = false;
                    // For example, money 25 gives amountWithFee 25.0 and redemptionValue "25.0".
                    amountWithFee = jsonObject.optDouble("money", 0);
                    redemptionValue = String.valueOf(amountWithFee);
                    if (!jsonObject.isNull("fees")) {
                        // Only the first fee entry is read in this branch. An empty array leaves
                        // both fees at 0.
                        JSONArray jsonArray = jsonObject.getJSONArray("fees");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            JSONObject feeObj = jsonArray.getJSONObject(0);
                            amountFee = feeObj.optDouble("amountFee", 0);
                            totalFee = feeObj.optDouble("totalFee", 0);
                        }
                    }
                } else {
                    // With no money, the amount is a point count taken from "point".
                    isPoint = true;
                    pointValue = jsonObject.optLong("point", 0);
                }
            } else if (categoryCard == ItemTransactionHistory.TYPE_GIFTKARD) {
                redemptionValue = jsonObject.optString("redemptionValue", "0.00");
                originalAmount = jsonObject.optString("originalAmount", "0.00");
                if (originalAmount == null || originalAmount.equals("null")) {
                    originalAmount = "0.00";
                }
                remainingValue = jsonObject.optString("remainingValue", "0.00");
                if (remainingValue == null || remainingValue.equals("null")) {
                    remainingValue = "0.00";
                }

                if (!jsonObject.isNull("fees")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("fees");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        JSONObject feeObj = jsonArray.getJSONObject(0);
                        amountFee = feeObj.optDouble("amountFee", 0);
                        totalFee = feeObj.optDouble("totalFee", 0);
                    }
                }
            } else if (categoryCard == ItemTransactionHistory.TYPE_COUPON) {
                amountWithFee = jsonObject.optDouble("couponAmount", 0);
                redemptionValue = String.valueOf(amountWithFee);
            } else if (categoryCard == ItemTransactionHistory.TYPE_FREESTUFF) {
                amountWithFee = jsonObject.optDouble("usedAmount", 0);
                redemptionValue = String.valueOf(amountWithFee);
            } else if (categoryCard == 21) {
                isPoint = true;
                pointValue = jsonObject.optLong("amountPoint", 0);
            } else {
                // This is the general branch for all other categories: purchases, loads, refunds,
                // withdrawals, transfers and POS transactions.
                redemptionValue = jsonObject.optString("amount", "0.00");
                if (redemptionValue == null || redemptionValue.equals("null")) {
                    redemptionValue = "0.00";
                }
                if (!jsonObject.isNull("fees")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("fees");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        JSONObject firstJson = jsonArray.getJSONObject(0);
                        // amountFee is taken from the first entry whatever its account, while
                        // totalFee below counts only matching entries.
                        amountFee = firstJson.optDouble("amountFee", 0);
                        // only fees charged to this merchant's account count towards the total
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // For example, fees with accountId "A" at 1.5, "B" at 2.0 and "a" at
                            // 0.5, matched against "A", give totalFee 2.0 because the comparison
                            // ignores case. When getFeeAccountId returns "", only entries whose
                            // accountId is empty or missing are added.
                            if (getFeeAccountId().equalsIgnoreCase(jsonArray.getJSONObject(i).optString("accountId", ""))) {
                                totalFee += jsonArray.getJSONObject(i).optDouble("totalFee", 0);
                            }
                        }
                    }
                }
                // The amount is read a second time as a double, with 0 when it is missing, for the
                // display amount.
                amountWithFee = jsonObject.optDouble("amount", 0);
                // For both refund categories the matched fees are added back. For example, an
                // amount of 10 with totalFee 2 gives amountWithFee 12.
                if (categoryCard == ItemTransactionHistory.TYPE_REFUNDED || categoryCard == ItemTransactionHistory.TYPE_GIFT_CARD_REFUND) {
                    amountWithFee += totalFee;
                }
            }
            iscoupon = jsonObject.optInt("iscoupon", 0);
            imageGiftKard = jsonObject.optString("imageGiftKard", "");
            if (imageGiftKard == null || imageGiftKard.equals("null")) {
                imageGiftKard = "";
            }
            paymentMethod = jsonObject.optString("paymentMethod", "");
            if (paymentMethod == null || paymentMethod.equals("null")) {
                paymentMethod = "";
            }
            kardNumber = jsonObject.optString("kardNumber", "");
            if (kardNumber == null || kardNumber.equals("null")) {
                kardNumber = "";
            }
            // The JSON key is "reason". It holds the explanation stored for cash adjustments.
            adjustReason = jsonObject.optString("reason", "");
            if (adjustReason == null || adjustReason.equals("null")) {
                adjustReason = "";
            }
            differencesAmount = jsonObject.optDouble("differencesAmount", 0);

            // Missing name parts become "". For example, firstName "Ann" with no lastName gives
            // "Ann " with a trailing space, and a staff object with neither part gives " ".
            if (!jsonObject.isNull("staff")) {
                JSONObject jsonStaff = jsonObject.getJSONObject("staff");
                String firstName = jsonStaff.optString("firstName", "");
                if (firstName == null || firstName.equals("null")) {
                    firstName = "";
                }
                String lastName = jsonStaff.optString("lastName", "");
                if (lastName == null || lastName.equals("null")) {
                    lastName = "";
                }
                staffFullName = firstName + " " + lastName;
            }
            // Built the same way as staffFullName, but from the "manager" object.
            if (!jsonObject.isNull("manager")) {
                JSONObject jsonStaff = jsonObject.getJSONObject("manager");
                String firstName = jsonStaff.optString("firstName", "");
                if (firstName == null || firstName.equals("null")) {
                    firstName = "";
                }
                String lastName = jsonStaff.optString("lastName", "");
                if (lastName == null || lastName.equals("null")) {
                    lastName = "";
                }
                managerFullName = firstName + " " + lastName;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks which side's accountId the fees are matched against by comparing the merchant's user
     * id with the parsed lantarexIds. The source side is tested first, so it wins when both ids
     * are equal. The result is "" when neither matches, including after unparceling, where destId
     * is not restored.
     */
    private String getFeeAccountId() {
        if (VKRegApplication.merchantAccountObj.getIdUsers() == sourceId) {
            return accountIdSource;
        } else if (VKRegApplication.merchantAccountObj.getIdUsers() == destId) {
            return accountIdDest;
        } else {
            return "";
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any field added, removed or
     * reordered must change both methods together, or every later value is read from the wrong
     * slot. Fields not written, such as phoneNumber and the account ids, come back at their
     * declared defaults.
     */
    protected ItemTransactionHistory(Parcel in) {
        super(DEFAULT_COLLAPSED_HEIGHT);
        kardName = in.readString();
        sourceId = in.readLong();
        merchantId = in.readLong();
        dateTime = in.readLong();
        isGiftSpecial = in.readInt();
        purchaseTransactionId = in.readLong();
        redemptionValue = in.readString();
        kardImage = in.readString();
        redeemedTransactionId = in.readLong();
        transactionId = in.readString();

        refundStatus = in.readString();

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
        gender = in.readString();
        redeemTime = in.readInt();
        age = in.readInt();

        requiredBuy = in.readInt();
        staffId = in.readLong();
        storeId = in.readLong();
        campaignType = in.readInt();
        campaignDetailLabel = in.readString();
        campaignDetail = in.readString();
        categoryCard = in.readInt();
        couponID = in.readLong();
        idCampaign = in.readLong();
        storeName = in.readString();
        isRefund = in.readString();
        transactionRefId = in.readString();
        referenceId = in.readString();
        amountFee = in.readDouble();
        totalFee = in.readDouble();
        amountWithFee = in.readDouble();
        differencesAmount = in.readDouble();
        staffFullName = in.readString();
        managerFullName = in.readString();
        adjustReason = in.readString();
        pointValue = in.readLong();
        // Booleans travel as ints, where 1 means true and any other value means false.
        isPoint = in.readInt() == 1;
        last4 = in.readString();
        phoneNumberTopUp = in.readString();
        giftCardNumber = in.readString();

        userAccountType = in.readString();
        imageSource = in.readString();
        imageDest = in.readString();
        nameSource = in.readString();
        nameDest = in.readString();
        refundable = in.readInt() == 1;
        sourceAccountType = in.readString();
        destAccountType = in.readString();
    }

    public String getKardName() {
        return kardName;
    }

    public long getSourceId() {
        return sourceId;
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

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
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
    public void setPaymentMethod(String paymentMethod){
        this.paymentMethod = paymentMethod;
    }

    public String getRedeemptionCode() {
        return redeemptionCode;
    }
    public void setRedeemptionCode(String redeemptionCode){
        this.redeemptionCode = redeemptionCode;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    /**
     * Strips every "$" before parsing. For example, "$12.50" gives 12.5, while null or text that
     * will not parse gives 0 because the exception is caught.
     */
    public double getOriginalAmountNumber() {
        try {
            String amount = originalAmount.replaceAll("\\$", "");
            return Double.parseDouble(amount);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Uses the same parsing as getOriginalAmountNumber. Both "10.00" and "10.0" give 10.0.
     */
    public double getRedemptionAmountNumber() {
        try {
            String amount = redemptionValue.replaceAll("\\$", "");
            return Double.parseDouble(amount);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getAddress() {
        return address;
    }
    public void setAddress(String address){
        this.address = address;
    }

    public int getRedeemedCount() {
        return redeemedCount;
    }
    public void setRedeemedCount(int redeemedCount){
        this.redeemedCount = redeemedCount;
    }

    public String getKardNumber() {
        return kardNumber;
    }

    public void setKardNumber(String kardNumber){
        this.kardNumber = kardNumber;
    }
    public String getStatus() {
        return status;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender){
        this.gender = gender;
    }

    public Double getAmountFee() {
        return amountFee;
    }
    /**
     * The argument is unboxed into a double field, so passing null throws.
     */
    public void setAmountFee(Double amountFee){
        this.amountFee = amountFee;
    }

    public double getTotalFee() {
        return totalFee;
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

    public int getAge() {
        return age;
    }
    public void setAge(int age) {
        this.age = age;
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

    public String getPhoneNumber() {
        return phoneNumber;
    }
    public void setPhoneNumber(String phoneNumber){
        this.phoneNumber = phoneNumber;
    }

    public String getTransactionRefId() {
        return transactionRefId;
    }

    public void setTransactionRefId(String transactionRefId) {
        this.transactionRefId = transactionRefId;
    }

    public String getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(String isRefund) {
        this.isRefund = isRefund;
    }

    /**
     * Boxes the stored double, so this never returns null. The setter below throws if it is given
     * null.
     */
    public Double getAmountWithFee() {
        return amountWithFee;
    }

    public void setAmountWithFee(Double amountWithFee) {
        this.amountWithFee = amountWithFee;
    }

    public Double getDifferencesAmount() {
        return differencesAmount;
    }
    public void setDifferencesAmount(Double differencesAmount){
        this.differencesAmount = differencesAmount;
    }

    public String getAdjustReason() {
        return adjustReason;
    }
    public void setAdjustReason(String adjustReason){
        this.adjustReason = adjustReason;
    }

    public String getStaffFullName() {
        return staffFullName;
    }
    public void setStaffFullName(String staffFullName){
        this.staffFullName = staffFullName;
    }

    public long getPointValue() {
        return pointValue;
    }

    public void setPointValue(long pointValue) {
        this.pointValue = pointValue;
    }

    public boolean isPoint() {
        return isPoint;
    }

    /**
     * Serves the card image as the list avatar. This can be the text "N/A" when no card info was
     * parsed.
     */
    @Override
    public String getAvatar() {
        return kardImage;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public String getPhoneNumberTopUp() {
        return phoneNumberTopUp;
    }

    public void setPhoneNumberTopUp(String phoneNumberTopUp) {
        this.phoneNumberTopUp = phoneNumberTopUp;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getGiftCardNumber() {
        return giftCardNumber;
    }

    public void setGiftCardNumber(String giftCardNumber) {
        this.giftCardNumber = giftCardNumber;
    }

    public String getUserAccountType() {
        return userAccountType;
    }

    public long getDestId() {
        return destId;
    }

    public void setDestId(long destId) {
        this.destId = destId;
    }

    public String getNameSource() {
        return nameSource;
    }

    public void setNameSource(String nameSource) {
        this.nameSource = nameSource;
    }

    public String getImageSource() {
        return imageSource;
    }

    public void setImageSource(String imageSource) {
        this.imageSource = imageSource;
    }

    public String getNameDest() {
        return nameDest;
    }

    public void setNameDest(String nameDest) {
        this.nameDest = nameDest;
    }

    public String getImageDest() {
        return imageDest;
    }

    public void setImageDest(String imageDest) {
        this.imageDest = imageDest;
    }

    public String getManagerFullName() {
        return managerFullName;
    }

    public void setManagerFullName(String managerFullName) {
        this.managerFullName = managerFullName;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public String getSourceAccountType() {
        return sourceAccountType;
    }

    public String getDestAccountType() {
        return destAccountType;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the read order in the Parcel constructor. The two must stay in
     * step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kardName);
        dest.writeLong(sourceId);
        dest.writeLong(merchantId);
        dest.writeLong(dateTime);
        dest.writeInt(isGiftSpecial);
        dest.writeLong(purchaseTransactionId);
        dest.writeString(redemptionValue);
        dest.writeString(kardImage);
        dest.writeLong(redeemedTransactionId);
        dest.writeString(transactionId);
        dest.writeString(refundStatus);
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
        dest.writeString(gender);
        dest.writeInt(redeemTime);
        dest.writeInt(age);

        dest.writeInt(requiredBuy);
        dest.writeLong(staffId);
        dest.writeLong(storeId);
        dest.writeInt(campaignType);
        dest.writeString(campaignDetailLabel);
        dest.writeString(campaignDetail);
        dest.writeInt(categoryCard);
        dest.writeLong(couponID);
        dest.writeLong(idCampaign);
        dest.writeString(storeName);
        dest.writeString(isRefund);
        dest.writeString(transactionRefId);
        dest.writeString(referenceId);
        dest.writeDouble(amountFee);
        dest.writeDouble(totalFee);
        dest.writeDouble(amountWithFee);
        dest.writeDouble(differencesAmount);
        dest.writeString(staffFullName);
        dest.writeString(managerFullName);
        dest.writeString(adjustReason);
        dest.writeLong(pointValue);
        dest.writeInt(isPoint ? 1 : 0);
        dest.writeString(last4);
        dest.writeString(phoneNumberTopUp);
        dest.writeString(giftCardNumber);
        dest.writeString(userAccountType);
        dest.writeString(imageSource);
        dest.writeString(imageDest);
        dest.writeString(nameSource);
        dest.writeString(nameDest);
        dest.writeInt(refundable ? 1 : 0);
        dest.writeString(sourceAccountType);
        dest.writeString(destAccountType);
    }

    /**
     * Builds a short HTML sentence for the row. Categories without a case, such as refunds, loads
     * and POS transactions, return "".
     */
    @Override
    public String getContentHtml(Resources res) {
        String ret = "";
        switch (this.categoryCard) {
            case ItemTransactionHistory.TYPE_KASHKARD:
                // Money-based cards format the parsed redemption amount as USD, so a value such as
                // "$10.00" still formats after the "$" is stripped.
                ret = String.format("<p align=center><b>%s</b>%s<b>%s</b></p>",
                        this.getKardName(), " " + res.getString(R.string.txt_redeemed_normal),
                        " " + Utils.exchangeCurrency(this.getRedemptionAmountNumber(), "USD") + " " + res.getString(R.string.txt_kashkard));
                break;
            case ItemTransactionHistory.TYPE_CREDIT_CARD:
                ret = String.format("<p align=center><b>%s</b>%s<b>%s</b></p>",
                        this.getKardName(), " " + res.getString(R.string.txt_redeemed_normal),
                        " " + Utils.exchangeCurrency(this.getRedemptionAmountNumber(), "USD") + " "
                                + res.getString(R.string.txt_credit_card));
                break;
            case ItemTransactionHistory.TYPE_BANK_CARD:
                ret = String.format("<p align=center><b>%s</b>%s<b>%s</b></p>",
                        this.getKardName(), " " + res.getString(R.string.txt_redeemed_normal),
                        " " + Utils.exchangeCurrency(this.getRedemptionAmountNumber(), "USD") + " "
                                + res.getString(R.string.txt_bank_card));
                break;
            case ItemTransactionHistory.TYPE_MASTER_KASHCARD:
                ret = String.format("<p align=center><b>%s</b>%s<b>%s</b></p>",
                        this.getKardName(), " " + res.getString(R.string.txt_redeemed_normal),
                        " " + Utils.exchangeCurrency(this.getRedemptionAmountNumber(), "USD") + " "
                                + res.getString(R.string.txt_master_kk_card));
                break;
            case ItemTransactionHistory.TYPE_COUPON:
                // The coupon sentence shows originalAmount as raw text rather than as a formatted
                // currency amount.
                ret = String.format("<p><b>%s</b>%s<b>%s</b></p>",
                        this.getKardName(), " " + res.getString(R.string.txt_redeemed_normal),
                        " " + this.getOriginalAmount() + " " + res.getString(R.string.txt_coupon));
                break;
            case ItemTransactionHistory.TYPE_FREESTUFF:
                ret = String.format("<p><b>%s</b>%s<b>%s</b></p>",
                        this.getKardName(), " " + res.getString(R.string.txt_redeemed_a_normla),
                        " " + res.getString(R.string.txt_free_stuff));
                break;
            case ItemTransactionHistory.TYPE_PRODUCT:
                ret = String.format("<p><b>%s</b>%s<b>%s</b></p>",
                        this.getKardName(), " " + res.getString(R.string.txt_redeemed_a_normla),
                        " " + res.getString(R.string.txt_product));
                break;
            case ItemTransactionHistory.TYPE_GIFTKARD:
                ret = String.format("<p align=center><b>%s</b>%s<b>%s</b></p>",
                        this.getKardName(), " " + res.getString(R.string.txt_redeemed_normal),
                        " " + Utils.exchangeCurrency(this.getRedemptionAmountNumber(), "USD") + " " + res.getString(R.string.txt_giftkard));
                break;
            case ItemTransactionHistory.TYPE_PUNCHKARD:
                // Punch cards put the bold part in the middle: the card name, then an ordinal
                // punch number such as 3rd, then the plain recorded label.
                ret = String.format("<p><b>%s</b><b>%s</b>%s</p>",
                        this.getKardName(), " " + Utils.ordinal(this.getRedeemTime()) + " " + res.getString(R.string.txt_punch),
                        " " + res.getString(R.string.txt_recorded));
                break;

        }
        return ret;
    }

    /**
     * Despite its name, this sets categoryCard instead of returning it. Names are matched exactly
     * and case-sensitively, so any other spelling falls to TYPE_POS_TRANSACTION.
     */
    public void getTypeTransaction(String mType) {
        switch (mType) {
            case "CardPurchaseTransaction":
                this.categoryCard = TYPE_KASHKARD;
                break;
            case "CardCreditCardTransaction":
                this.categoryCard = TYPE_CREDIT_CARD;
                break;
            case "CardBankCardTransaction":
                this.categoryCard = TYPE_BANK_CARD;
                break;
            case "CardMasterCardTransaction":
                this.categoryCard = TYPE_MASTER_KASHCARD;
                break;
            case "CardLoadTransaction":
                this.categoryCard = TYPE_CARD_LOAD;
                break;
            case "TopupTransaction":
                this.categoryCard = TYPE_TOP_UP_MINUTE;
                break;
            case "CardETHTransaction":
                this.categoryCard = TYPE_ETH;
                break;
            case "CardTopUpETHTransaction":
                this.categoryCard = TYPE_TOP_UP_ETH;
                break;
            case "GiftCardRedeemTransaction":
                this.categoryCard = TYPE_GIFTKARD;
                break;
            case "PunchCardRedeemTransaction":
                this.categoryCard = TYPE_PUNCHKARD;
                break;
            case "CouponRedeemTransaction":
                this.categoryCard = TYPE_COUPON;
                break;
            case "FreeStuffRedeemTransaction":
                this.categoryCard = TYPE_FREESTUFF;
                break;
            case "RefundTransaction":
                this.categoryCard = TYPE_REFUNDED;
                break;
            case "WithdrawTransaction":
                this.categoryCard = TYPE_WITHDRAW;
                break;
            case "TerminalCashAdjustTransaction":
                this.categoryCard = TYPE_ADJUST_CASH;
                break;
            case "GiftcardBoughtTransaction":
                this.categoryCard = TYPE_GIFTCARD_BOUGHT;
                break;
            case "PointRedeemTransaction":
                this.categoryCard = TYPE_POINT_REDEEM;
                break;
            case "MoneyTransferTransaction":
                this.categoryCard = TYPE_TRANSFER_MONEY;
                break;
            case "PhonePlanTransaction":
                this.categoryCard = TYPE_PHONE_PLAN;
                break;
            case "ExternalPaymentTransaction":
                this.categoryCard = TYPE_EXTERNAL_PAYMENT;
                break;
            case "SanddollarExternalLoadTransaction":
                this.categoryCard = TYPE_EXTERNAL_LOAD;
                break;
            case "SanddollarExternalWithdrawTransaction":
                this.categoryCard = TYPE_EXTERNAL_WITHDRAW;
                break;
            case "GiftCardRefundTransaction":
                this.categoryCard = TYPE_GIFT_CARD_REFUND;
                break;
            default:
                this.categoryCard = TYPE_POS_TRANSACTION;
                break;
        }
    }

    /**
     * Maps the category to an English label. Card purchases and card loads choose between two
     * labels, and unknown categories, including TYPE_POS_TRANSACTION, return "".
     */
    public String getType() {
        String type = "";
        switch (categoryCard) {
            case TYPE_COUPON:
                type = "Coupon Redemption";
                break;
            case TYPE_GIFTKARD:
                type = "Gift Card Redemption";
                break;
            case TYPE_PUNCHKARD:
                type = "Punch Card Record";
                break;
            case TYPE_FREESTUFF:
                type = "Free Stuff Redemption";
                break;
            case TYPE_KASHKARD:
                // Requires a non-null paymentMethod. The JSON constructor guarantees at least "",
                // and the match ignores case.
                if (paymentMethod.equalsIgnoreCase("SD")) {
                    type = "The Sand Dollar Card Purchase";
                } else {
                    type = "Kanoo Card Purchase";
                }
                break;
            case TYPE_CREDIT_CARD:
                type = "Credit Card Purchase";
                break;
            case TYPE_BANK_CARD:
                type = "Bank Card Purchase";
                break;
            case TYPE_MASTER_KASHCARD:
                type = "Master Card Purchase";
                break;
            case TYPE_CARD_LOAD:
                // This branch checks destAccountType, not paymentMethod. It is "" by default, so a
                // row without a dest object takes the else label.
                if (destAccountType.equalsIgnoreCase("SD")) {
                    type = "The Sand Dollar Card Load";
                } else {
                    type = "Kanoo Cash Load";
                }
                break;
            case TYPE_TOP_UP_MINUTE:
                type = "Top Up";
                break;
            case TYPE_ETH:
                type = "ETH Digital Wallet Purchase";
                break;
            case TYPE_TOP_UP_ETH:
                type = "ETH Digital Wallet Cash Load";
                break;
            case TYPE_PHONE_PLAN:
                type = "Phone Plan Purchase";
                break;
            case TYPE_POINT_REDEEM:
                type = "Point Redemption";
                break;
            case TYPE_REFUNDED:
                type = "Purchase Refund";
                break;
            case TYPE_WITHDRAW:
                type = "Kanoo Cash Withdraw";
                break;
            case TYPE_ADJUST_CASH:
                type = "Terminal Cash Adjust";
                break;
            case TYPE_GIFTCARD_BOUGHT:
                type = "Gift Card Buy";
                break;
            case TYPE_TRANSFER_MONEY:
                type = "Transfer Money";
                break;
            case TYPE_EXTERNAL_PAYMENT:
                type = "External Payment";
                break;
            case TYPE_EXTERNAL_LOAD:
                type = "The Sand Dollar External Load";
                break;
            case TYPE_EXTERNAL_WITHDRAW:
                type = "The Sand Dollar External Withdraw";
                break;
            case TYPE_GIFT_CARD_REFUND:
                type = "Gift Card Refund";
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Sets kardName and kardImage to "N/A" first. If the expected info object is missing,
     * getJSONObject throws before any assignment, and both stay "N/A" because the exception is
     * caught here rather than in the constructor.
     */
    private void getNameDisplay(JSONObject jsonObject, String mType) {
        kardName = "N/A";
        kardImage = "N/A";
        try {
            switch (mType) {
                case "CardPurchaseTransaction":
                    // Most types take the card from "srcKardInfo". A missing "imageMedium" gives
                    // "" because optString is called without a default.
                    JSONObject jsonDest = jsonObject.getJSONObject("srcKardInfo");
                    kardName = jsonDest.optString("name", "");
                    kardImage = jsonDest.optString("imageMedium");
                    break;
                case "CardCreditCardTransaction":
                    JSONObject jsonDestCredit = jsonObject.getJSONObject("srcKardInfo");
                    kardName = jsonDestCredit.optString("name", "");
                    kardImage = jsonDestCredit.optString("imageMedium");
                    break;
                case "CardBankCardTransaction":
                    JSONObject jsonDestBank = jsonObject.getJSONObject("srcKardInfo");
                    kardName = jsonDestBank.optString("name", "");
                    kardImage = jsonDestBank.optString("imageMedium");
                    break;
                case "CardMasterCardTransaction":
                    JSONObject jsonDestMaster = jsonObject.getJSONObject("srcKardInfo");
                    kardName = jsonDestMaster.optString("name", "");
                    kardImage = jsonDestMaster.optString("imageMedium");
                    break;
                // Card loads, refunds and cash adjustments read "destKardInfo" instead of
                // "srcKardInfo".
                case "CardLoadTransaction":
                    JSONObject jsonDestLoad = jsonObject.getJSONObject("destKardInfo");
                    kardName = jsonDestLoad.optString("name", "");
                    kardImage = jsonDestLoad.optString("imageMedium");
                    break;
                case "TopupTransaction":
                    JSONObject jsonDestTopup = jsonObject.getJSONObject("srcKardInfo");
                    kardName = jsonDestTopup.optString("name", "");
                    kardImage = jsonDestTopup.optString("imageMedium");
                    break;
                case "CardETHTransaction":
                    JSONObject jsonDestETH = jsonObject.getJSONObject("srcKardInfo");
                    kardName = jsonDestETH.optString("name", "");
                    kardImage = jsonDestETH.optString("imageMedium");
                    break;
                case "CardTopUpETHTransaction":
                    JSONObject jsonDestTopUpETH = jsonObject.getJSONObject("srcKardInfo");
                    kardName = jsonDestTopUpETH.optString("name", "");
                    kardImage = jsonDestTopUpETH.optString("imageMedium");
                    break;
                case "GiftCardRedeemTransaction":
                    JSONObject srcKardInfo = jsonObject.getJSONObject("srcKardInfo");
                    kardName = srcKardInfo.optString("name", "");
                    kardImage = srcKardInfo.optString("imageMedium");
                    break;
                case "PunchCardRedeemTransaction":
                    JSONObject jsonDestKardPunch = jsonObject.getJSONObject("srcKardInfo");
                    kardName = jsonDestKardPunch.optString("name", "");
                    kardImage = jsonDestKardPunch.optString("imageMedium");
                    break;
                case "CouponRedeemTransaction":
                    JSONObject jsonDestKard = jsonObject.getJSONObject("srcKardInfo");
                    kardName = jsonDestKard.optString("name", "");
                    kardImage = jsonDestKard.optString("imageMedium");
                    break;
                case "FreeStuffRedeemTransaction":
                    JSONObject jsonDestKardFree = jsonObject.getJSONObject("srcKardInfo");
                    kardName = jsonDestKardFree.optString("name", "");
                    kardImage = jsonDestKardFree.optString("imageMedium");
                    break;
                case "RefundTransaction":
                    JSONObject jsonDestKardRefund = jsonObject.getJSONObject("destKardInfo");
                    kardName = jsonDestKardRefund.optString("name", "");
                    kardImage = jsonDestKardRefund.optString("imageMedium");
                    break;
                case "WithdrawTransaction":
                    JSONObject jsonDestKardWithdraw = jsonObject.getJSONObject("srcKardInfo");
                    kardName = jsonDestKardWithdraw.optString("name", "");
                    kardImage = jsonDestKardWithdraw.optString("imageMedium");
                    break;
                case "TerminalCashAdjustTransaction":
                    JSONObject jsonDestKardAdjustCash = jsonObject.getJSONObject("destKardInfo");
                    kardName = jsonDestKardAdjustCash.optString("name", "");
                    kardImage = jsonDestKardAdjustCash.optString("imageMedium");
                    break;
                case "PointRedeemTransaction": {
                    JSONObject jsonDestKardPointTrans = jsonObject.getJSONObject("srcKardInfo");
                    kardName = jsonDestKardPointTrans.optString("name", "");
                    kardImage = jsonDestKardPointTrans.optString("imageMedium");
                    break;
                }
                case "GiftcardBoughtTransaction":
                    JSONObject srcKardInfo_Bought = jsonObject.getJSONObject("srcKardInfo");
                    kardName = srcKardInfo_Bought.optString("name", "");
                    kardImage = srcKardInfo_Bought.optString("imageMedium");
                    break;
                case "PhonePlanTransaction": {
                    JSONObject jsonSrcKardPhonePlan = jsonObject.getJSONObject("srcKardInfo");
                    kardName = jsonSrcKardPhonePlan.optString("name", "");
                    kardImage = jsonSrcKardPhonePlan.optString("imageMedium");
                    break;
                }
                case "GiftCardRefundTransaction": {
                    JSONObject jsonSrcKardGiftRefund = jsonObject.getJSONObject("srcKardInfo");
                    kardName = jsonSrcKardGiftRefund.optString("name", "");
                    kardImage = jsonSrcKardGiftRefund.optString("imageMedium");
                    break;
                }
                // Money transfers fill the source and dest name and image fields instead of
                // kardName, which stays "N/A". A missing destKardInfo leaves only the source pair
                // set.
                case "MoneyTransferTransaction":
                    JSONObject srcKardInfo_MoneyTransfer = jsonObject.getJSONObject("srcKardInfo");
                    nameSource = srcKardInfo_MoneyTransfer.optString("name", "");
                    imageSource = srcKardInfo_MoneyTransfer.optString("imageMedium");

                    JSONObject destKardInfo_MoneyTransfer = jsonObject.getJSONObject("destKardInfo");
                    nameDest = destKardInfo_MoneyTransfer.optString("name", "");
                    imageDest = destKardInfo_MoneyTransfer.optString("imageMedium");
                    break;
                // External loads read only the name of the plain "dest" object into nameDest.
                case "SanddollarExternalLoadTransaction":
                    JSONObject jsonDestExternalLoad = jsonObject.getJSONObject("dest");
                    nameDest = jsonDestExternalLoad.optString("name", "");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the expanded detail text. Only gift card redemptions build a sentence, top-ups and
     * card loads return MORE_INFORMATION, and every other category returns "".
     */
    public String getTransactionDetailDescription() {
        String messageBody = "";
        switch (this.categoryCard) {
            case (ItemTransactionHistory.TYPE_COUPON):
                messageBody = "";
                break;

            case (ItemTransactionHistory.TYPE_GIFTKARD):
                // Double.valueOf needs plain numeric text, so a "$" or a null here throws. The
                // JSON constructor defaults both values to "0.00" for this category. For example,
                // "15.00" and "50.00" give the formatted 15 amount, then " Remaining on their ",
                // then the formatted 50 amount and " Gift Card".
                double remailingValue = Double.valueOf(this.getRemainingValue());
                double originalAmount = Double.valueOf(this.getOriginalAmount());
                messageBody = Utils.exchangeCurrency(remailingValue, "USD") + REMAINING
                        + Utils.exchangeCurrency(originalAmount, "USD") + " " + GIFT_CARD;
                break;

            case (ItemTransactionHistory.TYPE_PUNCHKARD):
                messageBody = "";
                break;

            case (ItemTransactionHistory.TYPE_FREESTUFF):
                messageBody = "";
                break;

            case (ItemTransactionHistory.TYPE_TOP_UP_MINUTE):
                messageBody = MORE_INFORMATION;
                break;

            case (ItemTransactionHistory.TYPE_PHONE_PLAN):
                messageBody = "";
                break;

            case (ItemTransactionHistory.TYPE_CARD_LOAD):
                messageBody = MORE_INFORMATION;
                break;

            default:
                messageBody = "";
                break;
        }
        return messageBody;
    }

    /**
     * Chooses between a point count and a money amount by isPoint.
     */
    public String getTransactionPointAmount(Context context) {
        String returnValue;
        if (isPoint()) {
            // Only counts above 1 use the plural resource, so 0 and 1 both take the singular
            // string, and 2 takes the plural.
            if (getPointValue() > 1) {
                returnValue = context.getString(R.string.display_points_transaction, String.valueOf(getPointValue()));
            } else {
                returnValue = context.getString(R.string.display_point_transaction, String.valueOf(getPointValue()));
            }
        } else {
            // The money path shows amountWithFee, which includes the added fees for refunds and is
            // 0 for gift card redemptions.
            returnValue = Utils.exchangeCurrency(getAmountWithFee(), "USD");
        }
        return returnValue;
    }

    /**
     * Returns 0, the code for the all-transactions category.
     */
    public static int getTypeAllTrans() {
        return TYPE_ALL_TRANS;
    }
}
