/*
 * Holds one gift-card campaign record built from a JSON object and exposes each value through a
 * read-only getter. The JSON constructor copies every key into the field of the same name. A
 * missing key becomes "" for text or -1 for numbers, and the literal text "null" becomes "". There
 * are no setters, but the package-private fields can still be changed directly by classes in the
 * same package. It is Serializable so a whole instance can be passed as one value.
 */
package com.bradevo.kanoopos.item;

import java.io.Serializable;

import org.json.JSONObject;

public class ItemGiftKard implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Fields have package access, so other classes in this package can read or overwrite them
     * directly without going through the getters.
     */
    String expireDate;
    String merchantName;
    long fkUser;
    String latitude;
    String longitude;
    long categoryCard;
    String imageKard;
    String specailDetail;
    String imageSpecial;
    String textImage1;
    String textImage2;
    String aboutBusiness;
    String campaignDetail;
    String conditions;
    String logos;
    String icons;
    long idCoupon;
    String address;
    String location;
    int campaignType;
    long idCampaignSpecail;
    long fkKard;


    /**
     * The empty constructor leaves text fields null and numeric fields 0, unlike the JSON
     * constructor's "" and -1 defaults, so a caller checking for -1 will not recognise an instance
     * built this way as unset.
     */
    public ItemGiftKard() {
    }

    public ItemGiftKard(JSONObject jsonObject) {
        // A null argument returns at once, leaving the same null and 0 defaults as the empty
        // constructor.
        if(jsonObject==null) return;

        imageSpecial = jsonObject.optString("imageSpecial","");
        // optString returns a JSON null value as the four-letter text "null", and this check turns
        // it into "" so nothing is displayed. For example, {"imageSpecial": null} ends as "". Each
        // text field below repeats the same two steps.
        if(imageSpecial==null || imageSpecial.equals("null")){
            imageSpecial = "";
        }
        textImage2 = jsonObject.optString("textImage2","");
        if(textImage2==null || textImage2.equals("null")) textImage2 = "";


        // Numeric keys that are missing or cannot be converted fall back to -1, which marks an
        // unset value in the getters' results.
        idCoupon = jsonObject.optLong("idCoupon",-1);
        conditions = jsonObject.optString("conditions","");
        if(conditions == null  || conditions.equals("null")) conditions = "";
        expireDate = jsonObject.optString("expireDate","");
        if(expireDate == null  || expireDate.equals("null")) expireDate = "";
        fkUser = jsonObject.optLong("fkUser",-1);
        merchantName = jsonObject.optString("merchantName","");
        if(merchantName == null  || merchantName.equals("null")) merchantName = "";
        fkKard = jsonObject.optLong("fkKard",-1);
        latitude = jsonObject.optString("latitude","");
        if(latitude == null  || latitude.equals("null")) latitude = "";
        longitude = jsonObject.optString("longitude","");
        if(longitude == null  || longitude.equals("null")) longitude = "";
        categoryCard = jsonObject.optLong("categoryCard",-1);
        campaignType = jsonObject.optInt("campaignType",-1);
        imageKard = jsonObject.optString("imageKard","");
        if(imageKard == null  || imageKard.equals("null")) imageKard = "";
        // The key "specailDetail" must match the JSON exactly, spelling included, or the field
        // stays "".
        specailDetail = jsonObject.optString("specailDetail","");
        if(specailDetail == null  || specailDetail.equals("null")) specailDetail = "";
        idCampaignSpecail = jsonObject.optLong("idCampaignSpecail",-1);
        textImage1 = jsonObject.optString("textImage1","");
        if(textImage1 == null  || textImage1.equals("null")) textImage1 = "";
        icons = jsonObject.optString("icons","");
        if(icons == null  || icons.equals("null")) icons = "";
        campaignDetail = jsonObject.optString("campaignDetail","");
        if(campaignDetail == null  || campaignDetail.equals("null")) campaignDetail = "";
        aboutBusiness = jsonObject.optString("aboutBusiness","");
        if(aboutBusiness == null  || aboutBusiness.equals("null")) aboutBusiness = "";
        logos = jsonObject.optString("logos","");
        if(logos == null  || logos.equals("null")) logos = "";
        address = jsonObject.optString("address","");
        if(address == null  || address.equals("null")) address = "";
        location = jsonObject.optString("location","");
        if(location == null  || location.equals("null")) location = "";
    }

    public String getImageSpecial() {
        return imageSpecial;
    }

    public String getTextImage2() {
        return textImage2;
    }

    public long getIdCoupon() {
        return idCoupon;
    }

    public String getConditions() {
        return conditions;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public long getFkUser() {
        return fkUser;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public long getFkKard() {
        return fkKard;
    }


    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public long getCategoryCard() {
        return categoryCard;
    }

    public int getCampaignType() {
        return campaignType;
    }

    public String getImageKard() {
        return imageKard;
    }

    public String getSpecailDetail() {
        return specailDetail;
    }

    public long getIdCampaignSpecail() {
        return idCampaignSpecail;
    }

    public String getTextImage1() {
        return textImage1;
    }

    public String getIcons() {
        return icons;
    }

    public String getCampaignDetail() {
        return campaignDetail;
    }

    public String getAboutBusiness() {
        return aboutBusiness;
    }

    public String getLogos() {
        return logos;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }
}
