package com.bradevo.kanoopos.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Detail of a top-up QR code, parsed by Gson from the "data" object of the exchange's
 * api/topup/transaction/detail reply. Like the exchange's other replies, the keys are snake_case.
 * The screens also pass it between them as Gson text.
 */
public class DetailQRCodeXBCItem {

    @Expose
    @SerializedName("xbc_transaction_code")
    private String xbcTransactionCode;

    @Expose
    @SerializedName("kanoo_id")
    private String kanooId;

    @Expose
    @SerializedName("destination_phone_number")
    private String destinationPhoneNumber;

    public String getXbcTransactionCode() {
        return xbcTransactionCode;
    }

    public String getKanooId() {
        return kanooId;
    }

    public String getDestinationPhoneNumber() {
        return destinationPhoneNumber;
    }
}
