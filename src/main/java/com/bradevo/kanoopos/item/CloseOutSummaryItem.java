/*
 * Serializable summary of a close-out period: the staff name, start, end and timestamp times, and
 * money totals for sales, gift cards, coupons, refunds, loads, withdrawals, top-ups, opening cash,
 * balance and net. It is filled either through setters after the no-argument constructor or from a
 * JSON object in which several keys differ from the field names.
 */
package com.bradevo.kanoopos.item;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CloseOutSummaryItem implements Serializable {
    /**
     * Starts empty, so the name is empty rather than null when the JSON has no staff object.
     */
    private String nameEmployee = "";
    private long startTime;
    private long endTime;
    private long timestamp;
    private double sale;
    private double giftCard;
    private double coupon;
    private double refund;
    private double load;
    private double withdrawn;
    private double totalNet;
    private double balance;
    private double topUp;
    private double openingCash;

    /**
     * Leaves all times and amounts at 0 and the name empty, for callers that fill the object
     * through setters.
     */
    public CloseOutSummaryItem() {}

    public CloseOutSummaryItem(JSONObject jsonObject) {
        // optLong gives 0 for a missing time key, but optDouble below gives NaN for a missing
        // amount, so an absent total shows up as NaN, not 0.
        timestamp  = jsonObject.optLong("timestamp");
        startTime = jsonObject.optLong("startTime");
        endTime = jsonObject.optLong("endTime");
        sale = jsonObject.optDouble("sale");
        // Three keys differ from their fields: giftCardRedeem feeds giftCard, loaded feeds load,
        // and topup feeds topUp.
        giftCard = jsonObject.optDouble("giftCardRedeem");
        coupon = jsonObject.optDouble("coupon");
        refund = jsonObject.optDouble("refund");
        load = jsonObject.optDouble("loaded");
        withdrawn = jsonObject.optDouble("withdrawn");
        totalNet = jsonObject.optDouble("totalNet");
        balance = jsonObject.optDouble("balance");
        topUp = jsonObject.optDouble("topup");
        openingCash = jsonObject.optDouble("openingCash");
        // Staff is read last because getJSONObject throws when it is missing. The amounts above
        // are already set by then, and the catch only logs, keeping the empty name.
        try {
            JSONObject staffInfor = jsonObject.getJSONObject("staff");
            // A missing name part becomes an empty string, so a staff object with only firstName
            // "A" gives "A " with a trailing space.
            nameEmployee = staffInfor.optString("firstName") + " " + staffInfor.optString("lastName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getNameEmployee() {
        return nameEmployee;
    }

    public void setNameEmployee(String nameEmployee) {
        this.nameEmployee = nameEmployee;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public double getSale() {
        return sale;
    }

    public void setSale(double sale) {
        this.sale = sale;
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

    public double getRefund() {
        return refund;
    }

    public void setRefund(double refund) {
        this.refund = refund;
    }

    public double getTotalNet() {
        return totalNet;
    }

    public void setTotalNet(double totalNet) {
        this.totalNet = totalNet;
    }

    public double getLoad() {
        return load;
    }

    public void setLoad(double load) {
        this.load = load;
    }

    public double getWithdrawn() {
        return withdrawn;
    }

    public void setWithdrawn(double withdrawn) {
        this.withdrawn = withdrawn;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getTopup() {
        return topUp;
    }

    public void setTopup(double topUp) {
        this.topUp = topUp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public double getOpeningCash() {
        return openingCash;
    }

    public void setOpeningCash(double openingCash) {
        this.openingCash = openingCash;
    }
}
