package com.bradevo.kanoopos.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The exchange's user-token reply, parsed by Gson from the whole body. A body carrying "token" is
 * a success (GetUserTokenResponse).
 */
public class UserXBCItem {

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("user_token")
    private String userToken;

    public String getToken() {
        return token;
    }

    public String getUserToken() {
        return userToken;
    }
}
