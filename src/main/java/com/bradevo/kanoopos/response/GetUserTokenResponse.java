/*
 * Judges a login reply by whether it has a token field, instead of using the status check the
 * other responses rely on. On success it maps the whole body to a UserXBCItem with Gson.
 */
package com.bradevo.kanoopos.response;

import com.bradevo.kanoopos.item.UserXBCItem;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserTokenResponse extends BaseResponse {
    public static final int ERROR_NOT_FOUND = -4;
    private UserXBCItem userXBCItem;

    /**
     * These fields hide the errorMsg and errorCode fields of BaseResponse. The overridden
     * accessors and extractDataFromServer use these copies, while the inherited protected fields
     * keep their defaults.
     */
    private String errorMsg = "";
    private int errorCode = 0;

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public UserXBCItem getUserXBCItem() {
        return userXBCItem;
    }

    public void setUserXBCItem(UserXBCItem userXBCItem) {
        this.userXBCItem = userXBCItem;
    }

    @Override
    public void extractDataFromServer(String response) throws JSONException {
        // Only parse when there is a body, so an empty response falls through to "Not found"
        JSONObject Jobj = response != null && !response.isEmpty() ? new JSONObject(response) : null;

        if (Jobj != null && Jobj.has("token")) {
            errorCode = SUCCESS;

            Gson gson = new Gson();
            userXBCItem = gson.fromJson(response, UserXBCItem.class);
        } else if (Jobj != null) {
            errorCode = FAILED;
            // getString throws JSONException when statusCode is missing. A body with neither token
            // nor statusCode therefore ends in an exception, with errorCode already set to FAILED.
            errorMsg = Jobj.getString("statusCode");
        } else {
            errorCode = UNKNOWN_ERROR;
            errorMsg = "Not found";
        }
    }
}
