/*
 * Holds one line of an order (name, quantity, prices, chosen options and display fields), built
 * either from explicit values or by reading a JSON object. The JSON constructor fills the fields
 * and turns each entry of the "optionSelect" array into an OptionProduct. getValueOptions then
 * flattens those options into a list of their values. The status, date and menu group getters
 * return an empty string when the field is null or holds the text "null".
 */
package com.bradevo.kanoopos.item;

import com.bradevo.kanoopos.utility.Utils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailProduct implements Serializable {
	private String itemName = "";
	private int quantity;
	private double unitPrice;
	private double totalPrice;
	private String orderItemId;

	private String status;
	private String orderDate;
	private String menuGroup;

	/**
	 * The five-argument constructor and setOptionProducts replace this reference rather than copy
	 * into it, so the list the caller passed is the one later read and returned.
	 */
	private ArrayList<OptionProduct> optionProducts = new ArrayList<>();
	/**
	 * Shared buffer that getValueOptions clears and refills on each call.
	 */
	private ArrayList<String> values = new ArrayList<>();

	public OrderDetailProduct() {

	}

	public OrderDetailProduct(int quantity, String itemName, ArrayList<OptionProduct> optionProducts, double unitPrice, double totalPrice) {
		this.quantity = quantity;
		this.itemName = itemName;
		this.optionProducts = optionProducts;
		this.unitPrice = unitPrice;
		this.totalPrice = totalPrice;
	}

	/**
	 * A null object leaves every field at its default. Missing keys fall back to 0 or "", and a
	 * missing sellingDate becomes 0 before formatting. If any step throws, the exception is
	 * printed and fields not yet set keep their defaults. The prices are read after the option
	 * loop, so a bad option entry leaves both prices at 0.
	 */
	public OrderDetailProduct(JSONObject jsonObject) {
		if (jsonObject == null)
			return;
		try {
			quantity = jsonObject.optInt("qty", 0);
			itemName = jsonObject.optString("name", "");
			orderItemId = jsonObject.optString("orderItemId", "");
			orderDate = Utils.getStringDateLocal(jsonObject.optLong("sellingDate"), "MM/dd/yyyy");
			status = jsonObject.optString("status", "");
			menuGroup = jsonObject.optString("menuGroup", "");

			JSONArray jsonArr = jsonObject.optJSONArray("optionSelect");
			if (jsonArr != null && jsonArr.length() > 0) {
				for (int i = 0; i < jsonArr.length(); i++) {
					// getJSONObject throws if an entry is not an object, which ends the loop and
					// the parse here.
					JSONObject jObject = jsonArr.getJSONObject(i);
					OptionProduct optionProduct = new OptionProduct(jObject);
					optionProducts.add(optionProduct);
				}
			}
			unitPrice = jsonObject.optDouble("unitPrice", 0);
			totalPrice = jsonObject.optDouble("toltalPrice", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}


	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(float unitPrice) {
		this.unitPrice = unitPrice;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public ArrayList<OptionProduct> getOptionProducts() {
		return optionProducts;
	}

	public void setOptionProducts(ArrayList<OptionProduct> optionProducts) {
		this.optionProducts = optionProducts;
	}

	/**
	 * Rebuilds the shared values list in option order: options with values "A" and "B" give ["A",
	 * "B"]. The same list object is returned each time, so an earlier result changes when this is
	 * called again.
	 */
	public ArrayList<String> getValueOptions() {
		values.clear();
		for (int i=0; i < optionProducts.size(); i++) {
			OptionProduct optionProduct = optionProducts.get(i);
			values.add(optionProduct.getValue());
		}
		return values;
	}

	public String getOrderItemId() {
		return orderItemId;
	}

	/**
	 * org.json's optString gives the text "null" for a JSON null, so both that and an unset field
	 * map to "".
	 */
	public String getStatus() {
		return (status == null || "null".equals(status)) ? "" : status;
	}

	public String getOrderDate() {
		return (orderDate == null || "null".equals(orderDate)) ? "" : orderDate;
	}

	public String getMenuGroup() {
		return (menuGroup == null || "null".equals(menuGroup)) ? "" : menuGroup;
	}
}
