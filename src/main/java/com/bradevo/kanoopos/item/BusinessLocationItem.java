/*
 * Serializable value object for a location record: numeric id, merchant and store codes, a factual
 * id, name, address, coordinates, locality, region, country and zip codes, a creation date and a
 * default flag. It is built either from an address alone (optionally with an id) or from a JSON
 * object. It has only getters, so its fields cannot change after construction.
 */
package com.bradevo.kanoopos.item;

import java.io.Serializable;

import org.json.JSONObject;

public class BusinessLocationItem implements Serializable {
    private int id;
    private String merchantCode;
    private String storeCode;
    private String factualId;
    private String name;
    private String address;
    /**
     * Coordinates are kept as strings, in whatever text form optString gives for the JSON value.
     */
    private String latitude;
    private String longitude;
    private String locality;
    private String region;
    private String countryCode;
    private String zipCode;
    private int dateCreated;
    /**
     * The default flag stays a raw int and is never turned into a boolean here.
     */
    private int isDefault;

    public int getId() {
        return id;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getFactualId() {
        return factualId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLocality() {
        return locality;
    }

    public String getRegion() {
        return region;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    public int getDateCreated() {
        return dateCreated;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * Sets only the address; every other string stays null and every int stays 0.
     */
    public BusinessLocationItem(String addr){
        this.address = addr;
    }

    public BusinessLocationItem(int id, String addr){
        this.id = id;
        this.address = addr;
    }

    /**
     * The JSON object must not be null. A missing string key gives an empty string and a missing
     * int key gives 0, so this path leaves no string null.
     */
    public BusinessLocationItem(JSONObject jsonObject){
        id = jsonObject.optInt("id");
        merchantCode = jsonObject.optString("merchantCode");
        storeCode = jsonObject.optString("storeCode");
        factualId = jsonObject.optString("factualId");
        name = jsonObject.optString("name");
        address = jsonObject.optString("address");
        latitude = jsonObject.optString("latitude");
        longitude = jsonObject.optString("longitude");
        locality = jsonObject.optString("locality");
        region = jsonObject.optString("region");
        countryCode = jsonObject.optString("countryCode");
        zipCode = jsonObject.optString("zipCode");
        dateCreated = jsonObject.optInt("dateCreated");
        isDefault = jsonObject.optInt("isDefault");
    }
}
