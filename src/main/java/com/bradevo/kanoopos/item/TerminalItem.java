/*
 * Maps one terminal record from a JSONObject into fields: ids, name, dates, merchant and business
 * location values, and a logo URL. There are no setters, so the values are fixed once the
 * constructor has run.
 */
package com.bradevo.kanoopos.item;

import java.io.Serializable;

import org.json.JSONObject;

public class TerminalItem implements Serializable {
    private int id;
    private String terminalId;
    private String name;
    private int createdDate;
    private int updatedDate;
    private int userMerchantId;
    private int businessLocationId;
    private String businessLocationAddress;
    private String logoUrl;

    public int getId() {
        return id;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getName() {
        return name;
    }

    public int getCreatedDate() {
        return createdDate;
    }

    public int getUpdatedDate() {
        return updatedDate;
    }

    public int getUserMerchantId() {
        return userMerchantId;
    }

    public int getBusinessLocationId() {
        return businessLocationId;
    }

    public String getBusinessLocationAddress() {
        return businessLocationAddress;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * The argument must not be null, because the first opt call would throw NullPointerException.
     * Missing number keys give 0, and missing text keys give empty text.
     */
    public TerminalItem(JSONObject response) {
        id = response.optInt("id");
        terminalId = response.optString("terminalId");
        name = response.optString("name");
        // Both dates are read with optInt and held as int.
        createdDate = response.optInt("createdDate");
        updatedDate = response.optInt("updatedDate");
        userMerchantId = response.optInt("userMerchantId");
        businessLocationId = response.optInt("businessLocationId");
        businessLocationAddress = response.optString("businessLocationAddress");
        logoUrl = response.optString("logoUrl", "");
    }
}
