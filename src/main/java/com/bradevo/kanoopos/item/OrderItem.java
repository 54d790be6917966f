/*
 * Turns one order summary JSON object into display-ready strings. Each top-level text field is
 * read with optString, and the literal "null" becomes "N/A". Timestamps are formatted with a
 * 12-hour clock, an AM/PM marker and the full month name. Delivery fields come from a nested
 * "deliveryInfo" object, and a present "studentInfo" then sets the delivery date and address back
 * to "N/A". The status getters pass the stored text to StringExtKt parsers, and the parsed payment
 * status is fed into the order status parse.
 */
package com.bradevo.kanoopos.item;

import com.bradevo.kanoopos.mvvm.repository.model.OrderStatusEnum;
import com.bradevo.kanoopos.mvvm.repository.model.PaymentStatusEnum;
import com.bradevo.kanoopos.mvvm.view.utils.StringExtKt;
import com.bradevo.kanoopos.utility.Utils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class OrderItem implements Serializable {
	private String orderName;
	private String orderDate;
	private String orderNumber;
	private String orderAmount;
	private String deliverOption;
	private String status;
	private String qrCode;
	private String paymentStatus;

	private String deliveryDate;
	private String receiverAddress;
	private String receiverPhone;
	private String receiverName;

	private String alpha2Code;

	/**
	 * Set true only by the JSON constructor, when "studentInfo" is present and non-null.
	 */
	private boolean existStudentInfo;
	/**
	 * 0 when deliveryInfo is absent or null, -1 when deliveryInfo lacks the key, otherwise the
	 * given id.
	 */
	private long businessLocationId;
	private String businessLocation;

	public OrderItem() {
		existStudentInfo = false;
	}

	/**
	 * A null object leaves every text field null. Missing keys give "", since optString is called
	 * with an empty fallback; only an explicit JSON null turns into "N/A". If a step throws, the
	 * exception is printed and later fields keep whatever was set before it.
	 */
	public OrderItem(JSONObject jsonObject) {
		existStudentInfo = false;
		if (jsonObject == null)
			return;
		try {
			String name = jsonObject.optString("merchanName", "");
			if (name.equals("null"))
				name = "N/A";
			orderName = name;
			// -1 marks a missing key; any other value is used as milliseconds since the epoch.
			long timestamp = jsonObject.optLong("orderDateTimestamp", -1);
			if (timestamp != -1) {
				Date currentTime = new Date(timestamp);
				// SimpleDateFormat here uses the device's default locale and time zone, so the
				// text depends on both.
				orderDate = new SimpleDateFormat("hh:mm aa MMMM dd, yyyy").format(currentTime);
			} else {
				orderDate = "N/A";
			}
			orderNumber = jsonObject.optString("orderNumber", "");
			if (orderNumber.equals("null"))
				orderNumber = "N/A";
			orderAmount = jsonObject.optString("orderAmountFormat", "");
			if (orderAmount.equals("null"))
				orderAmount = "N/A";
			deliverOption = jsonObject.optString("deliverOption", "");
			if (deliverOption.equals("null"))
				deliverOption = "N/A";
			status = jsonObject.optString("orderStatus", "");
			if (status.equals("null"))
				status = "N/A";
			qrCode = jsonObject.optString("qrCode", "");
			if (qrCode.equals("null"))
				qrCode = "N/A";
			paymentStatus = jsonObject.optString("paymentStatus", "");
			if (paymentStatus.equals("null"))
				paymentStatus = "N/A";

			// isNull is true both when the key is missing and when it is JSON null, so all six
			// fields get "N/A" in either case.
			if (jsonObject.isNull("deliveryInfo")) {
				deliveryDate = "N/A";
				receiverAddress = "N/A";
				receiverName = "N/A";
				receiverPhone = "N/A";
				alpha2Code = "N/A";
				businessLocation = "N/A";
			} else {
				JSONObject deliveryInfo = jsonObject.getJSONObject("deliveryInfo");
				// A missing or JSON-null deliveryDate is shown as "N/A".
				long deliveryTime = deliveryInfo.optLong("deliveryDate");
				receiverAddress = Utils.replaceNullNA(deliveryInfo.optString("receiverAddress"));
				receiverName = Utils.replaceNullNA(deliveryInfo.optString("receiverName"));
				receiverPhone = Utils.replaceNullNA(deliveryInfo.optString("receiverPhone"));
				// Unlike orderDateTimestamp, deliveryDate is read as seconds: a value of 90
				// becomes 90,000 milliseconds.
				Date currentTime = new Date(deliveryTime * 1000);
				deliveryDate = deliveryInfo.isNull("deliveryDate") ? "N/A"
						: new SimpleDateFormat("hh:mm aa MMMM dd, yyyy").format(currentTime);
				// Kept as read: a missing key gives "" and a JSON null gives "null", with no "N/A"
				// mapping.
				alpha2Code = deliveryInfo.optString("alpha2Code", "");
				businessLocationId = deliveryInfo.optLong("businessLocationId", -1);
				businessLocation = Utils.replaceNullNA(deliveryInfo.optString("businessLocation"));
			}

			// Runs after the delivery block, so for such orders the date and address are "N/A"
			// even if deliveryInfo had them. Receiver name, phone and location stay as read.
			if (!jsonObject.isNull("studentInfo")) {
				existStudentInfo = true;
				deliveryDate = "N/A";
				receiverAddress = "N/A";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	/**
	 * The comparison ignores case, so "delivery" also counts; a null option gives false.
	 */
	public boolean isDeliveryType() {
		return "DELIVERY".equalsIgnoreCase(deliverOption);
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDeliverOption() {
		return deliverOption;
	}

	public void setDeliverOption(String deliverOption) {
		this.deliverOption = deliverOption;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getReceiverAddress() {
		return receiverAddress;
	}

	public void setReceiverAddress(String receiverAddress) {
		this.receiverAddress = receiverAddress;
	}

	public String getReceiverPhone() {
		return receiverPhone;
	}

	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public String getBusinessLocation() {
		return businessLocation;
	}

	public long getBusinessLocationId() {
		return businessLocationId;
	}

	/**
	 * Combines the raw order status with the parsed payment status; both enums are rebuilt on
	 * every call.
	 */
	public OrderStatusEnum getOrderStatusEnum() {
		return StringExtKt.parseToOrderStatusEnum(status, getPaymentStatus());
	}

	public PaymentStatusEnum getPaymentStatus() {
		return StringExtKt.parseToPaymentStatusEnum(paymentStatus);
	}

	public boolean isExistStudentInfo() {
		return existStudentInfo;
	}

	@Override
	public String toString() {
		return "OrderItem{" +
				"orderName='" + orderName + '\'' +
				", orderDate='" + orderDate + '\'' +
				", orderNumber='" + orderNumber + '\'' +
				", orderAmount='" + orderAmount + '\'' +
				", deliverOption='" + deliverOption + '\'' +
				", qrCode='" + qrCode + '\'' +
				", deliveryDate='" + deliveryDate + '\'' +
				", receiverAddress='" + receiverAddress + '\'' +
				", receiverPhone='" + receiverPhone + '\'' +
				", receiverName='" + receiverName + '\'' +
				", status='" + status + '\'' +
				", alpha2Code='" + alpha2Code + '\'' +
				", paymentStatus='" + paymentStatus + '\'' +
				", existStudentInfo=" + existStudentInfo +
				", businessLocationId=" + businessLocationId +
				", businessLocation='" + businessLocation + '\'' +
				'}';
	}
}
