/*
 * Holds the common result of a server reply. extractDataFromServer maps the JSON status field onto
 * an error code and message. Subclasses call it first and read their payload only when errorCode
 * is SUCCESS. The fields start as SUCCESS with an empty message, so an object that was never
 * parsed reports success. The final helpers parse the raw response again to fetch its data or
 * result member.
 */
package com.bradevo.kanoopos.response;

import android.util.Log;

import com.bradevo.kanoopos.utility.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse implements Serializable {
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;

    public static final int USER_DEFINED_ERROR = -4;
    public static final int EXCEPTION_ERROR = -5;
    public static final int INVALID_RESPONSE = -3;
    public static final int UNKNOWN_ERROR = -1;

    protected int errorCode = SUCCESS;
    protected String errorMsg = "";
    protected Exception exception = null;

    public Exception getException() {
        return exception;
    }

    public boolean hasException() {
        return exception != null;
    }

    public void setException(Exception e) {
        exception = e;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void extractDataFromServer(String response) throws JSONException {
        // Null, empty or non-object text stops here with INVALID_RESPONSE. As a result, the
        // JSONObject constructor below only sees text that Utils.isValidJsonObject accepted.
        if (response == null || response.isEmpty() || !Utils.isValidJsonObject(response)) {
            errorCode = INVALID_RESPONSE;
            errorMsg = "Invalid response!!!";

            Log.e("Lantarex_", "extractDataFromServer error: " + errorMsg);
            return;
        }

        JSONObject Jobj = new JSONObject(response);
        // A missing status key makes getString throw JSONException out of this method, and
        // errorCode is left unchanged.
        String status = Jobj.getString("status");

        // Matching ignores case, so "ok" and "Success" both count as success. Numeric codes match
        // only as these exact strings: "200" matches, but "201" falls through to UNKNOWN_ERROR.
        if ("OK".equalsIgnoreCase(status)
                || "0".equalsIgnoreCase(status)
                || "SUCCESS".equalsIgnoreCase(status)
                || "200".equalsIgnoreCase(status)) {

            this.errorCode = SUCCESS;
            this.errorMsg = "";

        } else if ("FAILED".equalsIgnoreCase(status)
                || "Fail".equalsIgnoreCase(status)
                || "500".equalsIgnoreCase(status)
                || "1".equalsIgnoreCase(status)) {

            this.errorCode = FAILED;
            this.errorMsg = "";

        } else {
            // Any other status, for example "PENDING", becomes UNKNOWN_ERROR carrying the server's
            // msg, or an empty string when msg is absent.
            String errorMsg = Jobj.optString("msg");

            this.errorCode = UNKNOWN_ERROR;
            this.errorMsg = errorMsg;

            Log.e("Lantarex_", "extractDataFromServer error: " + errorMsg);
        }
    }

    protected final JSONArray getDataJArray(String response) throws JSONException {
        return new JSONObject(response).getJSONArray("data");
    }

    protected final JSONObject getDataJObject(String aResponse) throws JSONException {
        return new JSONObject(aResponse).getJSONObject("data");
    }

    /**
     * Reads the result member instead of data; AddTopUpResponse relies on this helper.
     */
    protected final JSONObject getDataSoapJObject(String aResponse) throws JSONException {
        return new JSONObject(aResponse).getJSONObject("result");
    }
}
