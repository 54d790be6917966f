/*
 * Parses a payment reply given as a JSON array, using only its first element. Scalar fields are
 * read with opt methods, and the three string lists are copied element by element. A non-null
 * "userInfo" object is handed to UserInfoItem. getCreatedDate formats the stored timestamp through
 * Utils.getStringDateLocal.
 */
package com.bradevo.kanoopos.item;

import com.bradevo.kanoopos.utility.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentItem implements Serializable {

	/**
	 * Filled in array order from the reply; stays empty if parsing fails before it is reached.
	 */
	private List<String> transIds = new ArrayList<>();
	private List<String> lstCardNum = new ArrayList<>();
	private String referenceId;

	private List<String> typePayments = new ArrayList<>();
	@SerializedName("transactionId")
	private String transactionId;
	@SerializedName("amount")
	private String amount;
	@SerializedName("statusCode")
	private String statusCode;
	@SerializedName("status")
	private String status;
	@SerializedName("message")
	private String message;
	@SerializedName("limit")
	private String limit;
	@SerializedName("userInfo")
	private UserInfoItem userInfo;
	@SerializedName("last4")
	private String last4;
	@SerializedName("timestamp")
	private long timestamp;
	@SerializedName("fee")
	private double fee;
	@SerializedName("giftcardsRedemptionFee")
	private double giftcardsRedemptionFee;

	/**
	 * Parsing stops at the first JSONException. An empty array, a non-array string, or a missing
	 * transIds, lstCardNum or typePayments array ends it, leaving later fields null or 0 and the
	 * lists holding what was copied so far. The exception is printed, not thrown.
	 */
	public PaymentItem(String jsString) {
		try {

			JSONArray jsonArray = new JSONArray(jsString);
			JSONObject responseObject = jsonArray.getJSONObject(0);

			referenceId = responseObject.optString("referenceId");
			transactionId = responseObject.optString("transactionId");
			amount = responseObject.optString("amount");
			statusCode = responseObject.optString("statusCode");
			status = responseObject.optString("status");
			message = responseObject.optString("message");
			limit = responseObject.optString("limit");

			// Unlike the opt reads above, getJSONArray throws when the key is missing or not an
			// array.
			JSONArray transIdArr = responseObject.getJSONArray("transIds");
			for (int i = 0; i < transIdArr.length(); i++)
				transIds.add(transIdArr.getString(i));

			JSONArray numArr = responseObject.getJSONArray("lstCardNum");
			for (int i = 0; i < numArr.length(); i++)
				lstCardNum.add(numArr.getString(i));

			JSONArray typePayArr = responseObject.getJSONArray("typePayments");
			for (int i = 0; i < typePayArr.length(); i++)
				typePayments.add(typePayArr.getString(i));
			if (!responseObject.isNull("userInfo")) {
				JSONObject userInfoObj = responseObject.getJSONObject("userInfo");
				userInfo = new UserInfoItem(userInfoObj);
			}
			last4 = responseObject.optString("last4");
			// A missing key gives 0.
			timestamp = responseObject.optLong("timestamp");
			// optDouble without a fallback gives NaN, not 0, when the key is missing.
			fee = responseObject.optDouble("fee");
			giftcardsRedemptionFee = responseObject.optDouble("giftcardsRedemptionFee");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getAmount() {
		return amount;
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

	public UserInfoItem getUserInfo() {
		return userInfo;
	}

	public String getLast4() {
		return last4;
	}

	public double getFee() {
		return fee;
	}

	public String getCreatedDate() {
		return Utils.getStringDateLocal(timestamp, "MM/dd/yyyy hh:mm:ss aa");
	}

	public String getReferenceId() {
		return referenceId;
	}

	/**
	 * Returns the live list, so changes made by the caller show in this item.
	 */
	public List<String> getTransIds() {
		return transIds;
	}

	public List<String> getLstCardNum() {
		return lstCardNum;
	}

	public List<String> getTypePayments() {
		return typePayments;
	}

	public double getGiftcardsRedemptionFee() {
		return giftcardsRedemptionFee;
	}
}
