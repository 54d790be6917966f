/*
 * Collects the inputs of one payment: the scanned card, any gift cards applied, the gift-card and
 * cash amounts, the total to pay and the chosen method. Callers set and read each value through
 * plain accessors. Nothing here keeps the amounts consistent with each other.
 */
package com.bradevo.kanoopos.item;

import com.bradevo.kanoopos.response.KardResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemPaymentData implements Serializable {

    private KardResponse cardInfo;
    private boolean scanInfoInvalid;

    private List<KardResponse> giftCardList;
    private double giftCardAmount;
    private double cashCardPayment;
    private double amountPay;
    private String paymentMethod;

    /**
     * A new instance starts with an empty gift card list, an empty method string and
     * scanInfoInvalid set to true, so a scan counts as invalid until setScanInfoInvalid(false) is
     * called. All amounts start at 0 and cardInfo at null.
     */
    public ItemPaymentData() {
        giftCardList = new ArrayList<>();
        this.scanInfoInvalid = true;
        paymentMethod = "";
    }

    public void setPaymentMethod(String method) {
        paymentMethod = method;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Returns the held list itself, so a caller's add or remove changes this object's state.
     */
    public List<KardResponse> getGiftCardList() {
        return giftCardList;
    }

    public double getGiftCardAmount() {
        return giftCardAmount;
    }

    public double getCashCardPayment() {
        return cashCardPayment;
    }

    public void setGiftCardList(List<KardResponse> giftCardList) {
        this.giftCardList = giftCardList;
    }

    public void setGiftCardAmount(double giftCardAmount) {
        this.giftCardAmount = giftCardAmount;
    }

    public void setCashCardPayment(double cashCardPayment) {
        this.cashCardPayment = cashCardPayment;
    }

    public KardResponse getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(KardResponse cardInfo) {
        this.cardInfo = cardInfo;
    }

    public double getAmountPay() {
        return amountPay;
    }

    public void setAmountPay(double amountPay) {
        this.amountPay = amountPay;
    }

    public boolean isScanInfoInvalid() {
        return scanInfoInvalid;
    }

    public void setScanInfoInvalid(boolean scanInfoInvalid) {
        this.scanInfoInvalid = scanInfoInvalid;
    }
}
