package com.bradevo.kanoopos.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * The customer shown on a success screen: the "userInfo" object of payment, refund, withdraw and
 * top-up replies. Built from that object here, or by Gson inside TopUpItem.
 */
public class UserInfoItem {

    @Expose
    @SerializedName("name")
    private String name = "";

    @Expose
    @SerializedName("image")
    private String image = "";

    /**
     * A null object leaves both values "". Absent keys read as "".
     */
    public UserInfoItem(JSONObject jsonObject) {
        if (jsonObject == null) return;
        name = jsonObject.optString("name", "");
        image = jsonObject.optString("image", "");
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
