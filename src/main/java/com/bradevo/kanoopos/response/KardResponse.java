/*
 * Holds the details of one card (balance, holder, address and certificate data), either as
 * returned by the server or as built locally from an item. Most fields carry @SerializedName, so a
 * Gson parse fills them by JSON key. extractDataFromServer adds only the top-level statusCode on
 * top of what BaseResponse reads. The ItemData constructor fills just the account type, last four
 * digits and wallet address, and leaves every other field at its default.
 */
package com.bradevo.kanoopos.response;

import com.bradevo.kanoopos.item.ItemData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class KardResponse extends BaseResponse implements Serializable {
    /**
     * Set by Gson under this key, or by extractDataFromServer when the raw JSON has a top-level
     * statusCode; the setter can overwrite it as well.
     */
    @SerializedName("statusCode")
    private String statusCode;

    @SerializedName("kashKardType")
    private String kashKardType;
    /**
     * Starts as an empty string, so an instance from either constructor has a non-null account
     * type until something assigns null.
     */
    @SerializedName("accountType")
    private String accountType = "";
    @SerializedName("cardType")
    private String cardType;
    @SerializedName("cardExpiry")
    private String cardExpiry;
    @SerializedName("last4")
    private String last4;
    @SerializedName("accountStatus")
    private String accountStatus;
    @SerializedName("walletAddress")
    private String walletAddress;
    @SerializedName("currency")
    private String currency;
    @SerializedName("redeemedCode")
    private String redeemedCode;

    /**
     * Kept as text with one leading character before the number; getPurchaseNumberValue strips
     * that character to get a double.
     */
    @SerializedName("purchase_value")
    private String purchaseValue;

    @SerializedName("cert_value")
    private double certValue;

    @SerializedName("virtual_cert_landing_link")
    private String virtualCertLandingLink;
    @SerializedName("cert_barcode_url")
    private String certBarcodeUrl;

    @SerializedName("cert_barcode_text")
    private String certBarcodeText;

    @SerializedName("dateTime")
    private String dateTime;

    @SerializedName("imgCard")
    private String imgCard;

    @SerializedName("imgThumbnail")
    private String imgThumbnail;

    @SerializedName("merchantName")
    private String merchantName;

    @SerializedName("tokenValue")
    private String tokenValue;

    @SerializedName("idGiftItem")
    private long idGiftItem;

    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("email_cert_mobile_card_image_url")
    private String emailCertMobileCardImageUrl;
    @SerializedName("country")
    private String country;
    @SerializedName("address1")
    private String address1;
    @SerializedName("address2")
    private String address2;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("zipCode")
    private String zipCode;
    @SerializedName("message")
    private String message;
    @SerializedName("cert_terms_conditions")
    private String certTermsConditions;
    @SerializedName("cert_cashier_instructions")
    private String certCashierInstructions;
    @SerializedName("imgFolder")
    private String imgFolder;
    @SerializedName("photo")
    private String photo;
    @SerializedName("giftango_cert_id_string")
    private String giftangoCertIdString;
    @SerializedName("giftango_pin_id_string")
    private String giftangoPinIdString;
    @SerializedName("partner_cert_id_string")
    private String partnerCertIdString;

    @SerializedName("cardNameReceiver")
    private String cardNameReceiver;
    @SerializedName("cardNameSender")
    private String cardNameSender;
    /**
     * Typed Object, so Gson accepts whatever JSON value sits under this key; callers must check
     * the runtime type before treating it as a URL string.
     */
    @SerializedName("email_cert_card_image_url")
    private Object emailCertCardImageUrl;
    @SerializedName("isGiftKard")
    private int isGiftKard;
    @SerializedName("giftKardUserId")
    private int giftKardUserId;
    @SerializedName("merchantId")
    private int merchantId;
    @SerializedName("idTransaction")
    private long idTransaction;

    @SerializedName("requireBuy")
    private String requireBuy;

    @SerializedName("isOffer")
    private int isOffer;
    @SerializedName("campaignType")
    private int campaignType;
    @SerializedName("activeFunkKard")
    private int activeFunkKard;
    @SerializedName("categoryCard")
    private int categoryCard;
    @SerializedName("isRedeemedUser")
    private int isRedeemedUser;
    @SerializedName("campaignDetail")
    private String campaignDetail;

    @SerializedName("balance")
    private double balance;

    public String qrCode;

    @SerializedName("convertedBalance")
    private double convertedBalance;

    /**
     * Like qrCode, it is public with no annotation; nothing in this class reads or computes it.
     */
    public double balanceAfter;

    @SerializedName("tokenStatus")
    private String tokenStatus;

    public KardResponse() {
    }

    /**
     * Builds a partial response from a local item whose card info holds two parts joined by a
     * dash, account type first. For example, "CHECKING-1234" gives accountType "CHECKING" and
     * last4 "1234".
     */
    public KardResponse(ItemData data) {
        // A failure is only printed, so a malformed item yields a half-filled object rather than
        // an exception. With no dash, accountType is set, reading LineItem[1] throws, and last4
        // and walletAddress stay null. A null card info leaves accountType at its empty default.
        try {
            String[] LineItem = data.getInfoCard().split("-");
            accountType = LineItem[0];
            last4 = LineItem[1];
            // Assigned last, so the wallet address is copied only when the split produced at least
            // two parts.
            walletAddress = data.getWalletAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BaseResponse parses the common fields first; this method then reads statusCode itself from a
     * second parse of the same text.
     */
    @Override
    public void extractDataFromServer(String dataJSon) throws JSONException {
        super.extractDataFromServer(dataJSon);

        JSONObject dataObject = new JSONObject(dataJSon);
        // Guarded by has, so a reply without statusCode keeps the field's current value instead of
        // throwing.
        if (dataObject.has( "statusCode")) {
            statusCode = dataObject.getString("statusCode");
        }
    }

    /**
     * Drops the first character and parses the rest, so "$25.50" becomes 25.5. A null, empty or
     * non-numeric value lands in the catch and gives 0.0, which means 0.0 also stands for "no
     * usable value".
     */
    public double getPurchaseNumberValue() {
        try {
            return Double.parseDouble(purchaseValue.substring(1, purchaseValue.length()));
        } catch (Exception e) {
            return 0.0;
        }
    }

    public long getIdTransaction() {
        return idTransaction;
    }

    public double getCertValue() {
        return certValue;
    }

    public String getMessage() {
        return message;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getCertBarcodeUrl() {
        return certBarcodeUrl;
    }

    public String getCertBarcodeText() {
        return certBarcodeText;
    }

    public String getVirtualCertLandingLink() {
        return virtualCertLandingLink;
    }

    public String getGiftangoCertIdString() {
        return giftangoCertIdString;
    }

    public String getEmailCertMobileCardImageUrl() {
        return emailCertMobileCardImageUrl;
    }

    public String getCertTermsConditions() {
        return certTermsConditions;
    }

    public String getCertCashierInstructions() {
        return certCashierInstructions;
    }

    public String getGiftangoPinIdString() {
        return giftangoPinIdString;
    }

    public String getPartnerCertIdString() {
        return partnerCertIdString;
    }

    public long getIdGiftItem() {
        return idGiftItem;
    }

    public String getImgCard() {
        return imgCard;
    }

    public String getImgThumbnail() {
        return imgThumbnail;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getPurchaseValue() {
        return purchaseValue;
    }

    public String getImgFolder() {
        return imgFolder;
    }

    public String getCardNameReceiver() {
        return cardNameReceiver;
    }

    public String getCardNameSender() {
        return cardNameSender;
    }

    public Object getEmailCertCardImageUrl() {
        return emailCertCardImageUrl;
    }

    public int getIsGiftKard() {
        return isGiftKard;
    }

    public int getGiftKardUserId() {
        return giftKardUserId;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getRedeemedCode() {
        return redeemedCode;
    }

    public String getRequireBuy() {
        return requireBuy;
    }

    public int getIsOffer() {
        return isOffer;
    }

    public int getCampaignType() {
        return campaignType;
    }

    public int getActiveFunkKard() {
        return activeFunkKard;
    }

    public int getCategoryCard() {
        return categoryCard;
    }

    public int getIsRedeemedUser() {
        return isRedeemedUser;
    }

    public String getCampaignDetail() {
        return campaignDetail;
    }

    public String getTokenStatus() {
        return tokenStatus;
    }

    public String getLast4() {
        return last4;
    }

    public String getLastName() {
        return lastName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCountry() {
        return country;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getAddress1() {
        return address1;
    }

    /**
     * Maps null to an empty string, so callers can compare or concatenate the account type without
     * a null check.
     */
    public String getAccountType() {
        if (accountType == null) {
            return "";
        }
        return accountType;
    }

    public String getCardType() {
        return cardType;
    }

    public String getPhoto() {
        return photo;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getKashKardType() {
        return kashKardType;
    }

    public String getCardExpiry() {
        return cardExpiry;
    }

    public double getBalance() {
        return balance;
    }

    public String getState() {
        return state;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public String getWalletAddress() {
        return walletAddress;
    }

    public void setWalletAddress(String walletAddress) {
        this.walletAddress = walletAddress;
    }

    public double getConvertedBalance() {
        return convertedBalance;
    }

    /**
     * Lets callers store a balance converted elsewhere; nothing in this class derives it from
     * balance.
     */
    public void setConvertedBalance(double convertedBalance) {
        this.convertedBalance = convertedBalance;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
