package com.bradevo.kanoopos.item;

import org.json.JSONObject;

/**
 * One option picked for an ordered product, from the product's "optionSelect" array. Only its
 * value is shown, joined with the others after the product name.
 */
public class OptionProduct {

	private String value = "";

	/**
	 * A null object leaves the value "". An absent key reads as "".
	 */
	public OptionProduct(JSONObject jsonObject) {
		if (jsonObject == null)
			return;
		value = jsonObject.optString("value", "");
	}

	public String getValue() {
		return value;
	}
}
