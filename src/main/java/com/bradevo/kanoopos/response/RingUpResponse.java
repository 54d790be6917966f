/*
 * Reads the outcome of a ring-up reply into a three-way result plus the amounts it reports. On
 * errorCode 0, the data object's result text picks SUCCESS, EXPIRED or an invalid-response error.
 * Only SUCCESS also fills the redeemed amount, previous balance and punch count. A failed reply
 * whose raw body is exactly "Not Found" becomes error -4 with a matching message.
 */
package com.bradevo.kanoopos.response;

import android.util.Log;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RingUpResponse extends BaseResponse {

	public enum RingUpResultEnum {
		SUCCESS, EXPIRED, FAILED
	};

	private RingUpResultEnum result;

	private double amountRedeemed;
	private double previousBalance;
	private int punchRecorded;

	public double getAmountRedeemed() {
		return amountRedeemed;
	}

	public void setAmountRedeemed(double amountRedeemed) {
		this.amountRedeemed = amountRedeemed;
	}

	public double getPreviousBalance() {
		return previousBalance;
	}

	public void setPreviousBalance(double previousBalance) {
		this.previousBalance = previousBalance;
	}

	public int getPunchRecorded() {
		return punchRecorded;
	}

	public void setPunchRecorded(int punchRecorded) {
		this.punchRecorded = punchRecorded;
	}

	public RingUpResultEnum getResult() {
		return result;
	}

	public void setResult(RingUpResultEnum result) {
		this.result = result;
	}

	@Override
	public void extractDataFromServer(String dataJSon) throws JSONException {
		super.extractDataFromServer(dataJSon);
		if (errorCode == 0) {
			JSONObject objectData = getDataJObject(dataJSon);
			// Compared without regard to case. An unrecognised value turns an otherwise successful
			// reply into errorCode -3 and leaves result unset.
			String resultCode = objectData.getString("result");
			if (resultCode.equalsIgnoreCase("SUCCESS")) {
				result = RingUpResultEnum.SUCCESS;
				// Each of these three reads throws JSONException if its key is missing.
				this.amountRedeemed = objectData.getDouble("amountRedeemed");
				this.previousBalance = objectData.getDouble("previousBalance");
				this.punchRecorded = objectData.getInt("punkRecorded");
			} else if (resultCode.toUpperCase(Locale.US).contains("EXPIRED") || resultCode.toUpperCase(Locale.US).contains("CURRENT_PUNCH_LARGE_THAN_TIME_BUY")) {
				this.result = RingUpResultEnum.EXPIRED;
			} else {
				errorCode = -3;
				errorMsg = "Invalid Response";
			}
		} else if(dataJSon != null && !dataJSon.isEmpty() && dataJSon.equals("Not Found")) {
			Log.e("Lantarex", "getGiftKardList: Not Found!!!");
			errorCode = -4;
			errorMsg = "Not Found";
		}
	}
}
