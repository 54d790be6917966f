/*
 * Holds a staff first and last name, given directly or read from a JSON "staff" object, and joins
 * them into one display name.
 */
package com.bradevo.kanoopos.item;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CashAdjustInfo implements Serializable {
    String firstName, lastName;

    public CashAdjustInfo(String fName, String lName) {
        this.firstName = fName;
        this.lastName = lName;
    }

    public CashAdjustInfo(JSONObject jsonObject) throws JSONException {
        // A null object, or one without "staff", leaves both names null. getManagerName then
        // returns a single space.
        if (jsonObject == null) {
            return;
        }

        if (jsonObject.has("staff")) {
            JSONObject staffInfo = jsonObject.getJSONObject("staff");
            firstName = staffInfo.optString("firstName", "");
            // The literal text "null" counts as absent and is replaced with an empty string.
            if (firstName == null || firstName.equals("null")) {
                firstName = "";
            }

            lastName = staffInfo.optString("lastName", "");
            if (lastName == null || lastName.equals("null")) {
                lastName = "";
            }
        }
    }

    public String getManagerName() {
        return (firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName);
    }
}
