/*
 * Fills one withdraw or refund record from a JSON object in its constructor and exposes the values
 * through getters. A setter exists only for the nested user info, timestamp and reference id. A
 * null object leaves every field at its default. A missing "userInfo" key makes getJSONObject
 * throw, so that record lands in the catch block with userInfoItem null, while the fields read
 * before it keep their values.
 */
package com.bradevo.kanoopos.item;

import com.bradevo.kanoopos.utility.Utils;

import java.io.Serializable;

import org.json.JSONObject;

public class WithdrawRefundItem implements Serializable{

	private double amount = 0;
	private double amountFee;
	private String transactionId = "";
	private String currencyWithdraw = "";
	private String avatarURL = "";
	private String user = "";

	private String last4 = "";
	private long timestamp;
	private String referenceId;

	public WithdrawRefundItem(JSONObject jsonObject) {

		if (jsonObject == null)
			return;

		try {
			// optDouble returns NaN for a missing or non-numeric key, so amount and amountFee can
			// be NaN rather than 0.
			amount = jsonObject.optDouble("amount");
			amountFee = jsonObject.optDouble("amountFee");
			transactionId = jsonObject.optString("transactionId");
			referenceId = jsonObject.optString("referenceId");
			// The currency is read from the key "currencyKashKard", not a key matching the field
			// name.
			currencyWithdraw = jsonObject.optString("currencyKashKard");
			avatarURL = jsonObject.optString("avatarURL");
			user = jsonObject.optString("user");
			last4 = jsonObject.optString("last4");
			// optLong gives 0 when the key is missing, which getCreatedDate then formats.
			timestamp = jsonObject.optLong("timestamp");

			JSONObject userInfo = jsonObject.getJSONObject("userInfo");

			if (userInfo != null) {
				userInfoItem = new UserInfoItem(userInfo);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public double getAmount() {
		return amount;
	}

	public double getAmountFee() {
		return amountFee;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getCurrencyWithdraw() {
		return currencyWithdraw;
	}

	public String getAvatarURL() {
		return avatarURL;
	}

	public String getUser() {
		return user;
	}

	private UserInfoItem userInfoItem;

	public UserInfoItem getUserInfoItem() {
		return userInfoItem;
	}

	public void setUserInfoItem(UserInfoItem userInfoItem) {
		this.userInfoItem = userInfoItem;
	}

	public String getLast4() {
		return last4;
	}

	public String getCreatedDate() {
		// The pattern uses a 12-hour clock (hh) with an AM/PM marker (aa), in the device's local
		// zone as chosen by Utils.
		return Utils.getStringDateLocal(timestamp, "MM/dd/yyyy hh:mm:ss aa");
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}
}
