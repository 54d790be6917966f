/*
 * Represents one order's details for display, filled either from explicit values or from a JSON
 * object with product lines, money totals, delivery info and student info. The JSON constructor
 * turns absent or null-like values into "N/A" or empty text so that getters return displayable
 * strings. It also lets student info override part of the delivery info. Order status, payment
 * status and receive method are kept as raw strings and turned into enums on each getter call
 * through StringExtKt; the order status enum also depends on the payment status enum.
 */
package com.bradevo.kanoopos.item;

import com.bradevo.kanoopos.mvvm.repository.model.OrderStatusEnum;
import com.bradevo.kanoopos.mvvm.repository.model.PaymentStatusEnum;
import com.bradevo.kanoopos.mvvm.repository.model.ReceiveMethodEnum;
import com.bradevo.kanoopos.mvvm.view.utils.StringExtKt;
import com.bradevo.kanoopos.utility.Utils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailItem implements Serializable {
    private String merchantName = "";
    private String deliverOption = "";
    private String orderNumber = "";
    private String orderStatus = "";
    private String receiverPhone;
    /**
     * Starts as an empty list, so getOrderDetailProducts returns an empty list rather than null
     * when the JSON has no products; the full constructor and the setter replace it with the
     * caller's list.
     */
    private ArrayList<OrderDetailProduct> orderDetailProducts = new ArrayList<>();


    private double total;
    //Amount PAID by GiftCard
    private double giftCard;
    //Amount PAID by Coupon
    private double coupon;
    private double subTotal;
    private double tax;
    private double finalTotal;
    private String receiverName;
    private String checkoutNote;
    private String studentClass;
    private String studentName;
    private String paymentStatus;
    private String deliveryDate;
    private String receiverAddress;
    private String receiveMethod;
    private String urlPhoto;
    private String note;

    /**
     * Stays 0 when deliveryInfo is absent or null, but becomes -1 when deliveryInfo exists without
     * a businessLocationId key.
     */
    private long businessLocationId;
    private String businessLocation;
    /**
     * Set to true only by the JSON constructor, when studentInfo is present and not null.
     */
    private boolean existStudentInfo = false;

    public OrderDetailItem() {
        urlPhoto = "";
        note = "";
    }

    /**
     * Float arguments widen to double, so the stored values carry float rounding, e.g. 0.1f is
     * stored as 0.10000000149011612. Receiver, delivery, student and payment fields stay null with
     * this constructor.
     */
    public OrderDetailItem(String merchantName, String deliverOption, String orderNumber, String orderStatus, ArrayList<OrderDetailProduct> orderDetailProducts, float total, float giftCard, float coupon, float subTotal, float tax, float finalTotal) {
        urlPhoto = "";
        note = "";
        this.merchantName = merchantName;
        this.deliverOption = deliverOption;
        this.orderNumber = orderNumber;
        this.orderStatus = orderStatus;
        this.orderDetailProducts = orderDetailProducts;
        this.total = total;
        this.giftCard = giftCard;
        this.coupon = coupon;
        this.subTotal = subTotal;
        this.tax = tax;
        this.finalTotal = finalTotal;
    }

    /**
     * All reads sit in one try block. If any step throws, for example getJSONObject on a
     * deliveryInfo that is not an object, the stack trace is printed and the remaining fields keep
     * their defaults, while products already added stay in the list.
     */
    public OrderDetailItem(JSONObject item)  {
        // These are set before the null check, so they are empty rather than null even for a null
        // argument.
        urlPhoto = "";
        note     = "";
        if (item == null) return;
        try {
            // Key strings such as "merchanName", "toltal" and "subToltal" are matched exactly as
            // written here, so the incoming JSON names must be identical.
            merchantName    = item.optString("merchanName", "");
            deliverOption   = item.optString("deliverOption", "");
            orderNumber     = item.optString("orderNumber", "");
            orderStatus     = item.optString("orderStatus", "");
            total           = item.optDouble("toltal", 0.0d);
            giftCard        = item.optDouble("amountGiftCardUsed", 0.0d);
            coupon          = item.optDouble("amountCouponUsed", 0.0d);
            subTotal        = item.optDouble("subToltal", 0.0d);
            tax             = item.optDouble("tax", 0.0d);
            finalTotal      = item.optDouble("toltalFinal", 0.0d);
            checkoutNote    = item.optString("checkoutNote", "");
            paymentStatus   = item.optString("paymentStatus", "");
            // A JSON null can reach this point as the text "null"; this turns it into an empty
            // string before it is parsed into a payment status enum.
            if (paymentStatus.equals("null")) paymentStatus = "";

            // optJSONArray returns null when the key is missing or not an array, so an order
            // without products is not an error. An element that is not an object makes
            // getJSONObject throw and ends parsing.
            JSONArray array = item.optJSONArray("products");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    OrderDetailProduct product = new OrderDetailProduct(object);
                    orderDetailProducts.add(product);
                }
            }

            //Check Delivery Info
            if (item.isNull("deliveryInfo")) {
                // isNull is true both when the key is missing and when it holds JSON null. Either
                // way every delivery text field becomes "N/A", while urlPhoto and note stay empty.
                deliveryDate            = "N/A";
                receiverAddress         = "N/A";
                receiverName            = "N/A";
                receiverPhone           = "N/A";
                receiveMethod           = "N/A";
                businessLocation        = "N/A";
            } else {
                JSONObject deliveryInfo = item.getJSONObject("deliveryInfo");
                receiverAddress         = deliveryInfo.optString("receiverAddress", "N/A");
                // The "N/A" fallback of optString applies only to a missing key, so each read is
                // followed by a Utils.isNull check that also maps to "N/A".
                if (Utils.isNull(receiverAddress)) receiverAddress = "N/A";
                receiverName            = deliveryInfo.optString("receiverName", "N/A");
                if (Utils.isNull(receiverName)) receiverName = "N/A";
                receiverPhone           = deliveryInfo.optString("receiverPhone", "N/A");
                if (Utils.isNull(receiverPhone)) receiverPhone = "N/A";
                receiveMethod           = deliveryInfo.optString("receiveMethod", "N/A");
                if (Utils.isNull(receiveMethod)) receiveMethod = "N/A";

                // A value of -1, whether the key is absent or the JSON actually holds -1, gives
                // "N/A". Otherwise the value is multiplied by 1000 before formatting, e.g. 90
                // becomes 90000; values above Long.MAX_VALUE / 1000 would overflow that
                // multiplication.
                long deliveryDateUS = deliveryInfo.optLong("deliveryDate", -1);
                if (deliveryDateUS != -1) {
                    long mS = deliveryDateUS * 1000;
                    deliveryDate    = Utils.getStringDateLocal(mS, "hh:mm aa MMMM dd, yyyy");
                } else {
                    deliveryDate = "N/A";
                }

                businessLocationId = deliveryInfo.optLong("businessLocationId", -1);
                businessLocation   = Utils.replaceNullNA(deliveryInfo.optString("businessLocation", "N/A"));

                // The one-argument optString gives an empty string for a missing key, and the
                // getters add a Utils.isNull check on top.
                urlPhoto = deliveryInfo.optString("urlPhoto");
                note = deliveryInfo.optString("note");
            }

            //Check Student Info
            if (item.isNull("studentInfo")) {
                // Without student info both student fields become "N/A", which getStudentClass and
                // getStudentName return unchanged.
                studentClass = "N/A";
                studentName  = "N/A";
            } else {
                // The order matters: this block runs after the delivery block, so student info
                // replaces deliveryDate and receiverAddress with "N/A" even when deliveryInfo
                // supplied them.
                existStudentInfo = true;
                deliveryDate = "N/A";
                receiverAddress     = "N/A";
                JSONObject studentInfo = item.getJSONObject("studentInfo");
                // A missing class or name key gives an empty string here, not "N/A".
                studentClass = studentInfo.optString("studentClass", "");
                studentName  = studentInfo.optString("studentName", "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getUrlPhoto() {
        // Returns "" whenever Utils.isNull flags the stored value, and the same holds for getNote
        // below.
        return Utils.isNull(urlPhoto) ? "" : urlPhoto;
    }

    public String getNote() {
        return Utils.isNull(note) ? "" : note;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getDeliverOption() {
        return deliverOption;
    }

    public void setDeliverOption(String deliverOption) {
        this.deliverOption = deliverOption;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public ArrayList<OrderDetailProduct> getOrderDetailProducts() {
        return orderDetailProducts;
    }

    public void setOrderDetailProducts(ArrayList<OrderDetailProduct> orderDetailProducts) {
        this.orderDetailProducts = orderDetailProducts;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getGiftCard() {
        return giftCard;
    }

    public void setGiftCard(double giftCard) {
        this.giftCard = giftCard;
    }

    public double getCoupon() {
        return coupon;
    }

    public void setCoupon(double coupon) {
        this.coupon = coupon;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public double getFinalTotal() {
        return finalTotal;
    }

    public void setFinalTotal(double finalTotal) {
        this.finalTotal = finalTotal;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getCheckoutNote() {
        return checkoutNote;
    }

    public void setCheckoutNote(String checkoutNote) {
        this.checkoutNote = checkoutNote;
    }

    public String getStudentClass() {
        // Returns "" for a null field or for the text "null" in any letter case, e.g. "NULL", but
        // returns "N/A" unchanged.
        if (studentClass == null)  return "";
        if ("null".equalsIgnoreCase(studentClass)) return "";
        else return studentClass;
    }

    public String getStudentName() {
        if (studentName == null) return "";
        if ("null".equalsIgnoreCase(studentName)) return "";
        else return studentName;
    }

    public boolean isExistStudentInfo() {
        return existStudentInfo;
    }


    /**
     * Recomputed on each call from orderStatus plus the parsed payment status. setOrderStatus can
     * change the result, but paymentStatus has no setter and is fixed by the JSON constructor.
     */
    public OrderStatusEnum getOrderStatusEnum() {
        return StringExtKt.parseToOrderStatusEnum(orderStatus, getPaymentStatusEnum());
    }

    public PaymentStatusEnum getPaymentStatusEnum() {
        return StringExtKt.parseToPaymentStatusEnum(paymentStatus);
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public ReceiveMethodEnum getReceiveMethodEnum() {
        // receiveMethod is "N/A" when delivery info was missing or its value was flagged, and that
        // text is what the parser receives.
        return StringExtKt.parseToReceiveMethodEnum(receiveMethod);
    }

    public long getBusinessLocationId() {
        return businessLocationId;
    }

    public String getBusinessLocation() {
        return businessLocation;
    }

    public boolean isDeliveryMethod() {
        // The match ignores case, so "delivery" counts, and a null deliverOption gives false. At
        // most one of this and isPickupMethod is true; both are false for other values such as an
        // empty string.
        return "DELIVERY".equalsIgnoreCase(deliverOption);
    }
    public boolean isPickupMethod() {
        return "PICKUP".equalsIgnoreCase(deliverOption);
    }
}
