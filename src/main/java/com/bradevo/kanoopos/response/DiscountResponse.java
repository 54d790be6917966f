package com.bradevo.kanoopos.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of lantarex/merchant/discount: the merchant's customer discount in percent, read from
 * data.discount.
 */
public class DiscountResponse extends BaseResponse {

	private double discount;

	public double getDiscount() {
		return discount;
	}

	@Override
	public void extractDataFromServer(String dataJSon) throws JSONException {
		super.extractDataFromServer(dataJSon);
		// The discount is only read on success. Otherwise it stays 0.
		if (errorCode == 0) {
			JSONObject objectData = getDataJObject(dataJSon);
			// getDouble throws if the key is missing or not numeric.
			discount = objectData.getDouble("discount");
		}
	}
}
