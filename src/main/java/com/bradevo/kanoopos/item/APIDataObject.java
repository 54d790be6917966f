/*
 * Parses JSON response text into five string fields, which getters and setters then expose. If the
 * text is not valid JSON, the exception is swallowed and every field stays null. For that reason
 * getData falls back to "{}", and getExternal and getClientMessage fall back to an empty string,
 * while getStatus and getStatusCode can still return null.
 */
package com.bradevo.kanoopos.item;

import android.text.TextUtils;

import org.json.JSONObject;

public class APIDataObject {
	String data;
	String status;
	String statusCode;
	String extend;
	String clientMessage;

	public APIDataObject(String jsonString){
		try {
			// optString returns an empty string, not null, for a missing key.
			JSONObject obj = new JSONObject(jsonString);
			data = obj.optString("data");
			data = obj.optString("data");
			status = obj.optString("status");
			statusCode = obj.optString("statusCode");
			extend = obj.optString("extend");
			clientMessage = obj.optString("clientMessage");
		}catch (Exception e){

		}
	}

	public String getData() {
		// A null or empty data string becomes "{}", so the result is always non-empty JSON object
		// text.
		if (TextUtils.isEmpty(data))
			return "{}";
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getExternal() {
		if (extend == null)
			return "";
		return extend;
	}

	public void setExternal(String external) {
		extend = external;
	}

	public String getClientMessage() {
		if (clientMessage == null)
			return "";
		return clientMessage;
	}

	public void setClientMessage(String clientMessage) {
		this.clientMessage = clientMessage;
	}
}
