/*
 * Holds one redeemed or purchased gift card record parsed from a JSON object, with getters for
 * each value and setters only for the three campaign flags and the attached card. The JSON
 * constructor reads every key inside one try block. Missing text and the text "null" both become
 * "", and missing numbers become -1; the exceptions are cert_value, which defaults to 0, and the
 * purchase_value text, which defaults to "0". getPurchase_numbervalue turns the purchase_value
 * text into a number for arithmetic. The KardResponse is not read from JSON; callers attach it
 * afterwards with setKardResponse.
 */
package com.bradevo.kanoopos.item;

import com.bradevo.kanoopos.response.KardResponse;

import java.io.Serializable;

import org.json.JSONObject;

public class ItemGiftKardRedeem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Fields without a modifier have package access; campaignType, activeFunkKard, requireBuy and
     * kardResponse are private and reached through their accessors.
     */
    double cert_value;
    String giftango_cert_id_string;
    String dateTime;
    String merchantName;
    int isGiftKard;
    int categoryKard;
    String imgCard;
    String imgThumbnail;
    String redeemedCode;
    long idGiftItem;
    String cardNameReceiver;
    String cardNameSender;
    String cert_barcode_url;
    String cert_terms_conditions;
    String cert_cashier_instructions;
    long idTransaction;
    String virtual_cert_landing_link;
    String email_cert_card_image_url;
    String email_cert_mobile_card_image_url;
    String partner_cert_id_string;
    String giftango_pin_id_string;
    String imgFolder;
    long giftKardUserId;
    String cert_barcode_text;
    long merchantId;
    String purchase_value;
    String message;
    String currency;
    int isOffer;
    String campaignDetail;
    private int campaignType;
    private int activeFunkKard;
    private int requireBuy;
    /**
     * Starts null in both constructors and stays null until setKardResponse is called, so readers
     * must handle null.
     */
    private KardResponse kardResponse;


    public KardResponse getKardResponse() {
        return kardResponse;
    }

    public void setKardResponse(KardResponse kardResponse) {
        this.kardResponse = kardResponse;
    }

    /**
     * Leaves every field at its Java default: text null, numbers 0, kardResponse null.
     */
    public ItemGiftKardRedeem() {
    }

    public ItemGiftKardRedeem(JSONObject jsonObject) {
        if (jsonObject == null) return;
        // Any exception in this block is printed and swallowed, so the constructor still returns.
        // Fields after the failing line then keep their Java defaults (null or 0) rather than the
        // "" and -1 used here.
        try {
            // optDouble returns 0 when the key is missing or the value cannot be read as a number,
            // so a real 0 cannot be told apart from an absent value.
            cert_value = jsonObject.optDouble("cert_value", 0);
            giftango_cert_id_string = jsonObject.optString("giftango_cert_id_string", "");
            // optString returns a JSON null value as the text "null", so it is replaced with ""
            // for display; most text keys below follow the same pattern.
            if (giftango_cert_id_string.equals("null")) {
                giftango_cert_id_string = "";
            }

            dateTime = jsonObject.optString("dateTime", "");
            if (dateTime.equals("null")) {
                dateTime = "";
            }

            merchantName = jsonObject.optString("merchantName", "");
            if (merchantName.equals("null")) {
                merchantName = "";
            }

            // -1 marks a missing key here and for isOffer, so a check for 0 will not treat an
            // absent flag as false.
            isGiftKard = jsonObject.optInt("isGiftKard", -1);
            // The JSON key is "categoryCard" while the field is categoryKard; renaming either side
            // breaks the mapping.
            categoryKard = jsonObject.optInt("categoryCard", -1);
            imgCard = jsonObject.optString("imgCard", "");
            if (imgCard.equals("null")) {
                imgCard = "";
            }

            imgThumbnail = jsonObject.optString("imgThumbnail", "");
            if (imgThumbnail.equals("null")) {
                imgThumbnail = "";
            }

            redeemedCode = jsonObject.optString("redeemedCode", "");
            if (redeemedCode.equals("null")) {
                redeemedCode = "";
            }

            idGiftItem = jsonObject.optLong("idGiftItem", -1);
            cardNameReceiver = jsonObject.optString("cardNameReceiver", "");
            if (cardNameReceiver.equals("null")) {
                cardNameReceiver = "";
            }

            cardNameSender = jsonObject.optString("cardNameSender", "");
            if (cardNameSender.equals("null")) {
                cardNameSender = "";
            }
            cert_barcode_url = jsonObject.optString("cert_barcode_url", "");
            if (cert_barcode_url.equals("null")) {
                cert_barcode_url = "";
            }
            cert_terms_conditions = jsonObject.optString("cert_terms_conditions", "");
            if (cert_terms_conditions.equals("null")) {
                cert_terms_conditions = "";
            }
            cert_cashier_instructions = jsonObject.optString("cert_cashier_instructions", "");
            if (cert_cashier_instructions.equals("null")) {
                cert_cashier_instructions = "";
            }
            idTransaction = jsonObject.optLong("idTransaction", -1);
            virtual_cert_landing_link = jsonObject.optString("virtual_cert_landing_link", "");
            if (virtual_cert_landing_link.equals("null")) {
                virtual_cert_landing_link ="";
            }
            email_cert_card_image_url = jsonObject.optString("email_cert_card_image_url", "");
            if (email_cert_card_image_url.equals("null")) {
                email_cert_card_image_url ="";
            }
            email_cert_mobile_card_image_url = jsonObject.optString("email_cert_mobile_card_image_url", "");
            if (email_cert_mobile_card_image_url.equals("null")) {
                email_cert_mobile_card_image_url ="";
            }
            partner_cert_id_string = jsonObject.optString("partner_cert_id_string", "");
            if (partner_cert_id_string.equals("null")) {
                partner_cert_id_string ="";
            }
            giftango_pin_id_string = jsonObject.optString("giftango_pin_id_string", "");
            if (giftango_pin_id_string.equals("null")) {
                giftango_pin_id_string ="";
            }
            imgFolder = jsonObject.optString("imgFolder", "");
            if (imgFolder.equals("null")) {
                imgFolder ="";
            }
            giftKardUserId = jsonObject.optLong("giftKardUserId", -1);
            cert_barcode_text = jsonObject.optString("cert_barcode_text", "");
            if (cert_barcode_text.equals("null")) {
                cert_barcode_text ="";
            }
            merchantId = jsonObject.optLong("merchantId", -1);
            // purchase_value and message are stored without the "null" check, so a JSON null
            // arrives as the text "null".
            purchase_value = jsonObject.optString("purchase_value", "0");
            message = jsonObject.optString("message", "");
            currency = jsonObject.optString("currency", "");
            if (currency.equals("null")) {
                currency ="";
            }
            isOffer = jsonObject.optInt("isOffer", -1);
            campaignDetail = jsonObject.optString("campaignDetail", "");
            if (campaignDetail.equals("null")) {
                campaignDetail ="";
            }

            // These three values go through their setters rather than direct assignment; the
            // result is the same, with -1 when the key is missing.
            setCampaignType(jsonObject.optInt("campaignType", -1));
            setActiveFunkKard(jsonObject.optInt("activeFunkKard", -1));
            setRequireBuy(jsonObject.optInt("requireBuy", -1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public double getCert_value() {
        return cert_value;
    }

    public String getGiftango_cert_id_string() {
        return giftango_cert_id_string;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getIsGiftKard() {
        return isGiftKard;
    }

    public int getCategoryKard() {
        return categoryKard;
    }

    public String getImgCard() {
        return imgCard;
    }

    public String getImgThumbnail() {
        return imgThumbnail;
    }

    public String getRedeemedCode() {
        return redeemedCode;
    }

    public long getIdGiftItem() {
        return idGiftItem;
    }

    public String getCardNameReceiver() {
        return cardNameReceiver;
    }

    public String getCardNameSender() {
        return cardNameSender;
    }

    public String getCert_barcode_url() {
        return cert_barcode_url;
    }

    public String getCert_terms_conditions() {
        return cert_terms_conditions;
    }

    public String getCert_cashier_instructions() {
        return cert_cashier_instructions;
    }

    public long getIdTransaction() {
        return idTransaction;
    }

    public String getVirtual_cert_landing_link() {
        return virtual_cert_landing_link;
    }

    public String getEmail_cert_card_image_url() {
        return email_cert_card_image_url;
    }

    public String getEmail_cert_mobile_card_image_url() {
        return email_cert_mobile_card_image_url;
    }

    public String getPartner_cert_id_string() {
        return partner_cert_id_string;
    }

    public String getGiftango_pin_id_string() {
        return giftango_pin_id_string;
    }

    public String getImgFolder() {
        return imgFolder;
    }

    public long getGiftKardUserId() {
        return giftKardUserId;
    }

    public String getCert_barcode_text() {
        return cert_barcode_text;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getPurchase_value() {
        return purchase_value;
    }

    // Skips the leading character (currency symbol) before parsing
    public double getPurchase_numbervalue(){
        // Example: "$12.50" becomes "12.50" and returns 12.5. The default "0" leaves an empty
        // string and "null" leaves "ull"; both fail to parse and return 0. A null purchase_value
        // from the empty constructor throws inside the try and also gives 0. A value with no
        // leading symbol, such as "12.50", loses its first digit and returns 2.5.
        try {
            return Double.parseDouble(purchase_value.substring(1,purchase_value.length()));
        }catch (Exception e) {
            return 0;
        }
    }

    public String getMessage() {
        return message;
    }

    public String getCurrency() {
        return currency;
    }

    public int getIsOffer() {
        return isOffer;
    }

    public String getCampaignDetail() {
        return campaignDetail;
    }

    public int getCampaignType() {
        return campaignType;
    }

    public void setCampaignType(int campaignType) {
        this.campaignType = campaignType;
    }

    public int getActiveFunkKard() {
        return activeFunkKard;
    }

    public void setActiveFunkKard(int activeFunkKard) {
        this.activeFunkKard = activeFunkKard;
    }

    public int getRequireBuy() {
        return requireBuy;
    }

    public void setRequireBuy(int requireBuy) {
        this.requireBuy = requireBuy;
    }
}
