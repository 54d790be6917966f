/*
 * Holds the values for one refund request: an amount, a transaction id, a QR code text, a merchant
 * email, a token and a device id. It is a plain Serializable holder that one of two constructors
 * fills and the setters change. No value is checked anywhere.
 */
package com.bradevo.kanoopos.item;

import java.io.Serializable;

public class RefundDetailItem implements Serializable {
    private double mAmount;
    private String mTransactionId;
    private String mQrCode;
    private String mEmailMerchant;
    private String mToken;
    private String mDeviceId;

    /**
     * The long amount is widened to double, so 1500 is stored as 1500.0.
     */
    public RefundDetailItem(long amount, String transactionId, String qrCode, String emailMerchant, String token, String deviceId) {
        mAmount = amount;
        mTransactionId = transactionId;
        mQrCode = qrCode;
        mEmailMerchant = emailMerchant;
        mToken = token;
        mDeviceId = deviceId;
    }

    /**
     * Leaves mAmount at 0.0 and mTransactionId at null until the setters are called.
     */
    public RefundDetailItem(String qrCode, String emailMerchant, String token, String deviceId) {
        mQrCode = qrCode;
        mEmailMerchant = emailMerchant;
        mToken = token;
        mDeviceId = deviceId;
    }

    public double getAmount() {
        return mAmount;
    }

    public void setAmount(double amount) {
        mAmount = amount;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(String transactionId) {
        mTransactionId = transactionId;
    }

    public String getQrCode() {
        return mQrCode;
    }

    public void setQrCode(String qrCode) {
        mQrCode = qrCode;
    }

    public String getEmailMerchant() {
        return mEmailMerchant;
    }

    public void setEmailMerchant(String emailMerchant) {
        mEmailMerchant = emailMerchant;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }
}
