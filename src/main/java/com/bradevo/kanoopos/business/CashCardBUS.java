/*
 * Runs a cash card top-up by sending the card number, PIN, amount and a caller-supplied unique
 * transaction identifier through CashCardRequest, then parsing the JSON reply into a
 * TopUpCashCardResponse. An exception becomes error code -5 with the exception stored, so the
 * caller inspects the response instead of catching.
 */
package com.bradevo.kanoopos.business;

import com.bradevo.kanoopos.request.CashCardRequest;
import com.bradevo.kanoopos.response.TopUpCashCardResponse;
import com.bradevo.kanoopos.response.VisipayGetDetailQRCodeResponse;

public class CashCardBUS {

    public TopUpCashCardResponse processTransaction(String strCashCardNumber, String strCashCardPin, String strTopUpAmount,
                                                    String strUniqueTransactionIdentifier) {
        CashCardRequest topupCashCardRequest = new CashCardRequest();
        TopUpCashCardResponse topupCashCardResponse = new TopUpCashCardResponse();
        try {
            // The identifier is passed through unchanged; this method neither generates nor checks
            // it.
            String strJSONResponse = topupCashCardRequest.processTransaction(strCashCardNumber, strCashCardPin, strTopUpAmount, strUniqueTransactionIdentifier);
            topupCashCardResponse.extractDataFromServer(strJSONResponse);
        } catch (Exception e) {
            topupCashCardResponse.setErrorCode(-5);
            topupCashCardResponse.setException(e);
        }
        return topupCashCardResponse;
    }

    public VisipayGetDetailQRCodeResponse getQRCodeDetail(String strCashCardQRCode) {
        return null;
    }
}
