/*
 * Turns a login reply into a merchant account, building MerchantAccountObj from the data object
 * when BaseResponse reports errorCode 0.
 */
package com.bradevo.kanoopos.response;

import android.util.Log;

import com.bradevo.kanoopos.item.MerchantAccountObj;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantLoginResponse extends BaseResponse {
	private MerchantAccountObj account;
	public static final int ERROR_WRONG_USERNAME_PASSWORD = -4;

	public MerchantAccountObj getAccount() {
		return account;
	}

	public void setAccount(MerchantAccountObj account) {
		this.account = account;
	}

	@Override
	public void extractDataFromServer(String dataJSon) throws JSONException {
		super.extractDataFromServer(dataJSon);
		// Every failure code except -3 is replaced by ERROR_WRONG_USERNAME_PASSWORD and a fixed
		// message, so the server's own code and text are lost; -3 keeps what BaseResponse set.
		if (errorCode == 0) {
			JSONObject objectData = getDataJObject(dataJSon);
			account = new MerchantAccountObj(objectData);
		} else if (errorCode != -3) {
			Log.e("Lantarex", "loginApp: Wrong username and password!!!");
			errorCode = ERROR_WRONG_USERNAME_PASSWORD;
			errorMsg = "Wrong username and password!!!";
		}
	}
}
