/*
 * Turns either an Android Intent's extras or a string-to-string map into one flat record of
 * amounts, ids, names, messages, card and wallet details. Both constructors read the same keys
 * into the same fields. The Intent path reads typed extras and falls back between int, double and
 * string forms. The map path parses every value from a string and skips empty ones. Each
 * constructor runs its whole body in one try block, so a parse failure stops filling the remaining
 * fields, which keep their defaults.
 */
package com.bradevo.kanoopos.item;

import android.content.Intent;

import com.bradevo.kanoopos.utility.Utils;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable, so an instance can go through Java serialization. Most fields are written only by
 * the constructors; timeStamp, errorCodeMessage and walletAddress also have setters.
 */
public class ItemData implements Serializable {
    private int pushType;
    private double moneySpent;
    private String logo;
    private String nameUserKanoo;
    private String transId;
    private String referenceId;
    /**
     * Filled from the key "infoKard", not "infoCard". The "" default means a map built without
     * that key yields "" here rather than null.
     */
    private String infoCard = "";
    private long idUserKanoo;
    private String message = "";
    /**
     * The int timeStamp is separate from the long timestamp below. Neither constructor sets it;
     * only setTimeStamp does, and getCreatedDate never reads it.
     */
    private int timeStamp;
    private String errorCodeMessage;
    private String walletAddress;
    private String last4;
    private long timestamp;
    /**
     * fee and totalAmount are boxed and stay null when their key is absent, so a caller that
     * unboxes getFee() or getTotalAmount() has to check for null first.
     */
    private Double fee;
    private Double totalAmount;
    private String imageMedium = "";
    private String kardName = "";
    private String transactionType = "";
    private String paymentMethod = "";
    private double amount = 0.0;
    private int option;
    private String accessToken = "";
    private String invoiceId;
    /**
     * Filled from the key "qrCode", with a capital C.
     */
    private String qrcode;
    private long expireDate;
    private String orderNumber;
    private String title;
    private long idNotify;

    /**
     * Each field is touched only when hasExtra reports its key. If, for example, "fee" holds
     * "abc", Double.valueOf throws, the catch prints the trace, and every field read after it
     * keeps its initial value.
     */
    public ItemData(Intent intent) {
        try {
            // pushType may arrive as an int or as a String extra. getIntExtra returns the default
            // 0 when the extra is stored as a String, so 0 sends it to the string parse. For
            // example, the String "3" gives 0, then Integer.valueOf("3") gives 3.
            if (intent.hasExtra("pushType")) {
                pushType = intent.getIntExtra("pushType", 0);
                if (pushType == 0) {
                    pushType = Integer.valueOf(intent.getStringExtra("pushType"));
                }
            }
            if (intent.hasExtra("moneySpent")) {
                // A null or empty string leaves moneySpent at 0.0, so a blank value does not abort
                // parsing.
                String data = intent.getStringExtra("moneySpent");
                if (data != null && !data.isEmpty()) {
                    moneySpent = Double.parseDouble(data);
                }
            }
            if (intent.hasExtra("logo")) {
                // String extras are copied as returned. If a key exists but holds a non-String
                // value, getStringExtra returns null, and that null replaces even the "" defaults
                // of fields such as message or kardName.
                logo = intent.getStringExtra("logo");
            }
            if (intent.hasExtra("nameUserKanoo")) {
                nameUserKanoo = intent.getStringExtra("nameUserKanoo");
            }
            if (intent.hasExtra("transId")) {
                transId = intent.getStringExtra("transId");
            }
            if (intent.hasExtra("referenceId")) {
                referenceId = intent.getStringExtra("referenceId");
            }
            if (intent.hasExtra("infoKard")) {
                infoCard = intent.getStringExtra("infoKard");
            }
            if (intent.hasExtra("idUserKanoo")) {
                String data = intent.getStringExtra("idUserKanoo");
                if (data != null && !data.isEmpty()) {
                    idUserKanoo = Long.parseLong(data);
                }
            }
            if (intent.hasExtra("message")) {
                message = intent.getStringExtra("message");
            }
            if (intent.hasExtra("error_code_message")) {
                errorCodeMessage = intent.getStringExtra("error_code_message");
            }
            if (intent.hasExtra("walletAddress")) {
                walletAddress = intent.getStringExtra("walletAddress");
            }
            if (intent.hasExtra("last4")) {
                last4 = intent.getStringExtra("last4");
            }
            if (intent.hasExtra("timestamp")) {
                // timestamp, fee and totalAmount are parsed without a null or empty check. A null
                // or blank value throws here, and the catch then skips every later key.
                timestamp = Long.valueOf(intent.getStringExtra("timestamp"));
            }
            if (intent.hasExtra("fee")) {
                fee = Double.valueOf(intent.getStringExtra("fee"));
            }
            if (intent.hasExtra("totalAmount")) {
                totalAmount = Double.valueOf(intent.getStringExtra("totalAmount"));
            }
            if (intent.hasExtra("imageMedium")) {
                imageMedium = intent.getStringExtra("imageMedium");
            }
            if (intent.hasExtra("kardName")) {
                kardName = intent.getStringExtra("kardName");
            }
            if (intent.hasExtra("transactionType")) {
                transactionType = intent.getStringExtra("transactionType");
            }
            if (intent.hasExtra("paymentMethod")) {
                paymentMethod = intent.getStringExtra("paymentMethod");
            }
            if (intent.hasExtra("amount")) {
                // amount may be put as a double or as an int. getDoubleExtra returns 0 for an
                // Integer extra, so a second read as an int follows. For example, an Integer 25
                // gives 0.0, then 25, stored as 25.0. A genuine 0.0 simply reads 0 twice.
                amount = intent.getDoubleExtra("amount", 0);
                if (amount == 0) {
                    amount = intent.getIntExtra("amount", 0);
                }
            }
            if (intent.hasExtra("option")) {
                // option and expireDate are read only as typed int and long extras. A String extra
                // under these keys leaves them at 0.
                option = intent.getIntExtra("option", 0);
            }
            if (intent.hasExtra("accessToken")) {
                accessToken = intent.getStringExtra("accessToken");
            }
            if (intent.hasExtra("invoiceId")) {
                invoiceId = intent.getStringExtra("invoiceId");
            }
            if (intent.hasExtra("qrCode")) {
                qrcode = intent.getStringExtra("qrCode");
            }
            if (intent.hasExtra("expireDate")) {
                expireDate = intent.getLongExtra("expireDate", 0);
            }
            if (intent.hasExtra("orderNumber")) {
                orderNumber = intent.getStringExtra("orderNumber");
            }
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }
            if (intent.hasExtra("idNotify")) {
                String data = intent.getStringExtra("idNotify");
                // Blank-value detection here goes through Utils.isNull, not the inline
                // null-and-empty test used for idUserKanoo.
                if (!Utils.isNull(data)) {
                    idNotify = Long.parseLong(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Map version using the same keys, including "infoKard", "qrCode" and "error_code_message". A
     * missing key, a null value or an empty string leaves the field's default, so "" never
     * overwrites anything. A null map throws at the first get, and the catch leaves every field at
     * its default.
     */
    public ItemData(Map<String, String> data) {
        try {
            if (data.get("pushType") != null) {
                String tStr = data.get("pushType");
                if (!tStr.isEmpty()) {
                    pushType = Integer.parseInt(tStr);
                }
            }
            if (data.get("moneySpent") != null) {
                String tStr = data.get("moneySpent");
                if (!tStr.isEmpty()) {
                    moneySpent = Double.parseDouble(tStr);
                }
            }
            if (data.get("logo") != null) {
                String tStr = data.get("logo");
                if (!tStr.isEmpty()) {
                    logo = tStr;
                }
            }
            if (data.get("nameUserKanoo") != null) {
                String tStr = data.get("nameUserKanoo");
                if (!tStr.isEmpty()) {
                    nameUserKanoo = tStr;
                }
            }
            if (data.get("transId") != null) {
                String tStr = data.get("transId");
                if (!tStr.isEmpty()) {
                    transId = tStr;
                }
            }
            if (data.get("referenceId") != null) {
                String tStr = data.get("referenceId");
                if (!tStr.isEmpty()) {
                    referenceId = tStr;
                }
            }
            if (data.get("infoKard") != null) {
                String tStr = data.get("infoKard");
                if (!tStr.isEmpty()) {
                    infoCard = tStr;
                }
            }
            if (data.get("idUserKanoo") != null) {
                String tStr = data.get("idUserKanoo");
                if (!tStr.isEmpty()) {
                    idUserKanoo = Long.parseLong(tStr);
                }
            }
            if (data.get("message") != null) {
                String tStr = data.get("message");
                if (!tStr.isEmpty()) {
                    message = tStr;
                }
            }
            if (data.get("error_code_message") != null) {
                String tStr = data.get("error_code_message");
                if (!tStr.isEmpty()) {
                    errorCodeMessage = tStr;
                }
            }
            if (data.get("walletAddress") != null) {
                String tStr = data.get("walletAddress");
                if (!tStr.isEmpty()) {
                    walletAddress = tStr;
                }
            }
            if (data.get("last4") != null) {
                String tStr = data.get("last4");
                if (!tStr.isEmpty()) {
                    last4 = tStr;
                }
            }
            if (data.get("timestamp") != null) {
                String tStr = data.get("timestamp");
                if (!tStr.isEmpty()) {
                    timestamp = Long.valueOf(tStr);
                }
            }
            if (data.get("fee") != null) {
                String tStr = data.get("fee");
                if (!tStr.isEmpty()) {
                    fee = Double.valueOf(tStr);
                }
            }
            if (data.get("totalAmount") != null) {
                String tStr = data.get("totalAmount");
                if (!tStr.isEmpty()) {
                    totalAmount = Double.valueOf(tStr);
                }
            }
            if (data.get("imageMedium") != null) {
                String tStr = data.get("imageMedium");
                if (!tStr.isEmpty()) {
                    imageMedium = tStr;
                }
            }
            // The order here differs slightly from the Intent path: transactionType before
            // kardName, and expireDate before accessToken. This changes only which fields are
            // already set when a later parse fails.
            if (data.get("transactionType") != null) {
                String tStr = data.get("transactionType");
                if (!tStr.isEmpty()) {
                    transactionType = tStr;
                }
            }
            if (data.get("kardName") != null) {
                String tStr = data.get("kardName");
                if (!tStr.isEmpty()) {
                    kardName = tStr;
                }
            }
            if (data.get("paymentMethod") != null) {
                String tStr = data.get("paymentMethod");
                if (!tStr.isEmpty()) {
                    paymentMethod = tStr;
                }
            }
            if (data.get("amount") != null) {
                String tStr = data.get("amount");
                // The emptiness check keeps parseDouble away from "", and the regex keeps parseInt
                // away from "" and from decimal strings. For example, "12.50" gives 12.5 and skips
                // the integer branch, while "0" gives 0.0, matches, and parseInt gives 0.
                if (!tStr.isEmpty()) {
                    amount = Double.parseDouble(tStr);
                }
                if (amount == 0 && tStr.matches("[+-]?\\d+")) {
                    amount = Integer.parseInt(tStr);
                }
            }
            if (data.get("option") != null) {
                String tStr = data.get("option");
                if (!tStr.isEmpty()) {
                    option = Integer.parseInt(tStr);
                }
            }
            if (data.get("expireDate") != null) {
                String tStr = data.get("expireDate");
                if (!tStr.isEmpty()) {
                    expireDate = Long.valueOf(tStr);
                }
            }
            if (data.get("accessToken") != null) {
                String tStr = data.get("accessToken");
                if (!tStr.isEmpty()) {
                    accessToken = tStr;
                }
            }
            if (data.get("invoiceId") != null) {
                String tStr = data.get("invoiceId");
                if (!tStr.isEmpty()) {
                    invoiceId = tStr;
                }
            }
            if (data.get("qrCode") != null) {
                String tStr = data.get("qrCode");
                if (!tStr.isEmpty()) {
                    qrcode = tStr;
                }
            }
            if (data.get("orderNumber") != null) {
                String tStr = data.get("orderNumber");
                if (!tStr.isEmpty()) {
                    orderNumber = tStr;
                }
            }
            if (data.get("title") != null) {
                String tStr = data.get("title");
                if (!tStr.isEmpty()) {
                    title = tStr;
                }
            }
            if (data.get("idNotify") != null) {
                String tStr = data.get("idNotify");
                if (!tStr.isEmpty()) {
                    idNotify = Long.parseLong(tStr);
                }
            }
        } catch (Exception e) {
            // Swallowing the exception means a malformed map still yields an object, partly filled
            // in key order.
            e.printStackTrace();
        }
    }

    public int getPushType() {
        return pushType;
    }

    public double getMoneySpent() {
        return moneySpent;
    }

    public String getLogo() {
        return logo;
    }

    public String getNameUserKanoo() {
        return nameUserKanoo;
    }

    public String getTransId() {
        return transId;
    }

    public String getInfoCard() {
        return infoCard;
    }

    public long getIdUserKanoo() {
        return idUserKanoo;
    }

    public String getMessage() {
        return message;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getErrorCodeMessage() {
        return errorCodeMessage;
    }

    public void setErrorCodeMessage(String errorCodeMessage) {
        this.errorCodeMessage = errorCodeMessage;
    }

    public String getWalletAddress() {
        return walletAddress;
    }

    public void setWalletAddress(String walletAddress) {
        this.walletAddress = walletAddress;
    }

    public String getLast4() {
        return last4;
    }

    /**
     * Formats the long timestamp, not timeStamp, through Utils.getStringDateLocal with a 12-hour
     * pattern (hh plus the aa marker). When no timestamp key was supplied, the value 0 is still
     * passed in and formatted.
     */
    public String getCreatedDate() {
        return Utils.getStringDateLocal(timestamp, "MM/dd/yyyy hh:mm:ss aa");
    }

    public String getReferenceId() {
        return referenceId;
    }

    public Double getFee() {
        return fee;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public String getImageMedium() {
        return imageMedium;
    }

    public String getKardName() {
        return kardName;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public double getAmount() {
        return amount;
    }

    public int getOption() {
        return option;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getQrcode() {
        return qrcode;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getTitle() {
        return title;
    }

    public long getIdNotify() {
        return idNotify;
    }
}
