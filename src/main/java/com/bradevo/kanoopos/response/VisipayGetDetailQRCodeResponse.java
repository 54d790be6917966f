/*
 * Reads a card's last four digits, wallet address and account type straight from a JSON string in
 * its constructor, outside the BaseResponse parsing path; the "last4" key is stored as
 * cashCardNumber.
 */
package com.bradevo.kanoopos.response;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class VisipayGetDetailQRCodeResponse implements Serializable {

    public VisipayGetDetailQRCodeResponse(String json) {
        // Keys are read in order, and any JSONException is only printed. Invalid JSON leaves all
        // three fields at "". A missing key leaves that field and those after it at "", because
        // the field initializers run before this body.
        try {
            JSONObject jsonObject = new JSONObject(json);
            cashCardNumber = jsonObject.getString("last4");
            walletAddress = jsonObject.getString("walletAddress");
            accountType = jsonObject.getString("accountType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCashCardNumber() {
        return cashCardNumber;
    }

    public void setCashCardNumber(String cashCardNumber) {
        this.cashCardNumber = cashCardNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getWalletAddress() {
        return walletAddress;
    }

    public void setWalletAddress(String walletAddress) {
        this.walletAddress = walletAddress;
    }

    public String cashCardNumber = "";
    private String accountType = "";
    private String walletAddress = "";
}
