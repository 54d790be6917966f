/*
 * Reads a payment error reply from a JSON string into four text fields. Missing keys become "". If
 * the string is not a valid JSON object, the exception is printed and all fields stay null.
 */
package com.bradevo.kanoopos.item;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentErrorItem implements Serializable {
	/**
	 * These Gson names match the keys the constructor reads by hand.
	 */
	@SerializedName("statusCode")
	private String statusCode;
	@SerializedName("status")
	private String status;
	@SerializedName("message")
	private String message;
	@SerializedName("limit")
	private String limit;

	public PaymentErrorItem(String jsString) {
		try {
			JSONObject jsonObject = new JSONObject(jsString);
			statusCode = jsonObject.optString("statusCode");
			status = jsonObject.optString("status");
			message = jsonObject.optString("message");
			limit = jsonObject.optString("limit");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getLimit() {
		return limit;
	}
}
