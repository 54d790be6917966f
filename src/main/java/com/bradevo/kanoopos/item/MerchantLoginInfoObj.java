/*
 * Holds the session details of one login, built either from a JSON response object or from a
 * LoginInformation model: times, token, a user id, staff name and a single role. Both constructors
 * keep only the first role from the list.
 */
package com.bradevo.kanoopos.item;

import com.bradevo.kanoopos.mvvm.repository.model.LoginInformation;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantLoginInfoObj implements Serializable {
    /**
     * All fields stay null when a constructor receives a null argument, whereas a missing JSON key
     * gives an empty string.
     */
    private String loginTime;
    private String loginExpiry;
    private String token;
    private String userIDInfo;
    private String fullNameStaff;
    private String role;

    public MerchantLoginInfoObj() {
    }

    public MerchantLoginInfoObj(JSONObject item) throws JSONException {
        if (item == null) return;

        loginTime    = item.optString("loginTime", "");
        loginExpiry  = item.optString("loginExpiry", "");
        token        = item.optString("token", "");
        // The value of "lantarexId" is stored as userIDInfo.
        userIDInfo   = item.optString("lantarexId", "");
        fullNameStaff= item.optString("fullName", "");
        // Unlike the opt reads above, getJSONArray throws JSONException when "roles" is missing or
        // is not an array, and get(0) throws when the array is empty; the exception then goes to
        // the caller. String.valueOf turns a first element that is not a string into text.
        JSONArray roles = item.getJSONArray("roles");
        role = String.valueOf(roles.get(0));
    }

    public MerchantLoginInfoObj(LoginInformation loginInformation) {
        if (loginInformation == null) return;
        loginTime    = loginInformation.getLoginTime();
        loginExpiry  = loginInformation.getLoginExpiry();
        token        = loginInformation.getToken();
        userIDInfo   = loginInformation.getLantarexId();
        fullNameStaff= loginInformation.getFullName();
        // Only the first entry of getRoles() is kept, and any further roles are dropped.
        role    = loginInformation.getRoles().get(0);
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getLoginExpiry() {
        return loginExpiry;
    }

    public void setLoginExpiry(String loginExpiry) {
        this.loginExpiry = loginExpiry;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getFullNameStaff() {
        return fullNameStaff;
    }

    public void setFullNameStaff(String fullNameStaff) {
        this.fullNameStaff = fullNameStaff;
    }

    public String getUserIDInfo() {
        return userIDInfo;
    }

    public void setUserIDInfo(String userID) {
        this.userIDInfo = userID;
    }
}
