/*
 * Posts a payment through the static PaymentRequest.postPayment and parses the JSON reply into a
 * PaymentResponse; any exception is logged and turned into error code -5 with the exception
 * attached.
 */
package com.bradevo.kanoopos.business;

import android.util.Log;

import com.bradevo.kanoopos.request.PaymentRequest;
import com.bradevo.kanoopos.response.PaymentResponse;

public class PaymentBUS {
    public PaymentResponse postPayment(String kanooId, String serial, double amount, long tip, String billNo) {
        new PaymentRequest();
        PaymentResponse paymentResponse = new PaymentResponse();
        try {
            String strJSONResponse = PaymentRequest.postPayment(kanooId, serial, amount, tip, billNo);
            paymentResponse.extractDataFromServer(strJSONResponse);
        } catch (Exception e) {
            Log.e("Lantarex", "postPayment: " + e.getMessage());
            paymentResponse.setErrorCode(-5);
            paymentResponse.setException(e);
        }
        return paymentResponse;

    }
}
