package com.bradevo.kanoopos.item;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable snapshot of the signed-in staff account, the staff counterpart of
 * MerchantAccountObj. VKRegApplication stores it as JSON text with toJSON and rebuilds it with the
 * JSONObject constructor, so the keys read there and written there must stay the same.
 */
public class StaffAccountObj2 implements Serializable {
    private static final long serialVersionUID = 1L;

    private String idStaff = "";
    private String fname = "";
    private String lname = "";
    private String email = "";
    private String pin = "";
    private String reportManager = "";
    private String merchantID = "";
    private String merchantCode = "";
    private String merchantName = "";
    private String merchantLogo = "";
    private String merchantType = "";
    private String storeID = "";
    private String storeCode = "";
    private String storeLocation = "";

    /**
     * A null item leaves every default in place. Absent keys read as "".
     */
    public StaffAccountObj2(JSONObject item) throws JSONException {
        if (item == null) return;
        idStaff = item.optString("idStaff", "");
        fname = item.optString("fname", "");
        lname = item.optString("lname", "");
        email = item.optString("email", "");
        pin = item.optString("pin", "");
        reportManager = item.optString("reportManager", "");
        merchantID = item.optString("merchantID", "");
        merchantCode = item.optString("merchantCode", "");
        merchantName = item.optString("merchantName", "");
        merchantLogo = item.optString("merchantLogo", "");
        merchantType = item.optString("merchantType", "");
        storeID = item.optString("storeID", "");
        storeCode = item.optString("storeCode", "");
        storeLocation = item.optString("storeLocation", "");
    }

    /**
     * Produces the text that the JSONObject constructor reads back.
     */
    public String toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("idStaff", idStaff);
        json.put("fname", fname);
        json.put("lname", lname);
        json.put("email", email);
        json.put("pin", pin);
        json.put("reportManager", reportManager);
        json.put("merchantID", merchantID);
        json.put("merchantCode", merchantCode);
        json.put("merchantName", merchantName);
        json.put("merchantLogo", merchantLogo);
        json.put("merchantType", merchantType);
        json.put("storeID", storeID);
        json.put("storeCode", storeCode);
        json.put("storeLocation", storeLocation);

        return json.toString();
    }
}
