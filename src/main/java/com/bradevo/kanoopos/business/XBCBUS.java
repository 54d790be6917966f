/*
 * Groups calls to the server for XBC QR code details, top-up transactions, user tokens and top-up
 * records. The XBC calls go through XBCRequest and the top-up records through
 * AddTopUpTransactionRequest. Each method parses the JSON reply with its own freshly made response
 * object. None of these methods log: an exception from sending or parsing only sets error code -5
 * and stores the exception on the response that is returned.
 */
package com.bradevo.kanoopos.business;

import com.bradevo.kanoopos.item.TopUpMinuteItem;
import com.bradevo.kanoopos.request.AddTopUpTransactionRequest;
import com.bradevo.kanoopos.request.XBCRequest;
import com.bradevo.kanoopos.response.AddTopUpResponse;
import com.bradevo.kanoopos.response.GetUserTokenResponse;
import com.bradevo.kanoopos.response.TopUpResponse;
import com.bradevo.kanoopos.response.XBCGetDetailQRCodeResponse;

public class XBCBUS {

    public XBCGetDetailQRCodeResponse getQRCodeDetail(String strXBCQRCode) {
        XBCRequest topupXBCCardRequest = new XBCRequest();
        XBCGetDetailQRCodeResponse topupXBCCardResponse = new XBCGetDetailQRCodeResponse();
        try {
            String strJSONResponse = topupXBCCardRequest.getDetailQRCode(strXBCQRCode);
            topupXBCCardResponse.extractDataFromServer(strJSONResponse);
        } catch (Exception e) {
            topupXBCCardResponse.setErrorCode(-5);
            topupXBCCardResponse.setException(e);
        }
        return topupXBCCardResponse;
    }

    /**
     * The unique transaction identifier comes from the caller and is forwarded unchanged, and the
     * amount travels as a string rather than a number.
     */
    public TopUpResponse processTransaction(String strXBCNumber, String strXBCPin, String strTopUpAmount,
                                                    String strUniqueTransactionIdentifier) {
        XBCRequest topupXBCCardRequest = new XBCRequest();
        TopUpResponse topupXBCCardResponse = new TopUpResponse();
        try {
            String strJSONResponse = topupXBCCardRequest.processTransaction(strXBCNumber, strXBCPin, strTopUpAmount, strUniqueTransactionIdentifier);
            topupXBCCardResponse.extractDataFromServer(strJSONResponse);
        } catch (Exception e) {
            topupXBCCardResponse.setErrorCode(-5);
            topupXBCCardResponse.setException(e);
        }
        return topupXBCCardResponse;
    }

    /**
     * Both credentials are passed straight through; reading any token out of the reply is left to
     * GetUserTokenResponse.
     */
    public GetUserTokenResponse getUserToken( String strXBCUserName, String strXBCPassword) {
        XBCRequest topupXBCCardRequest = new XBCRequest();
        GetUserTokenResponse topupXBCCardResponse = new GetUserTokenResponse();
        try {
            String strJSONResponse = topupXBCCardRequest.getUserToken(strXBCUserName, strXBCPassword);
            topupXBCCardResponse.extractDataFromServer(strJSONResponse);
        } catch (Exception e) {
            topupXBCCardResponse.setErrorCode(-5);
            topupXBCCardResponse.setException(e);
        }
        return topupXBCCardResponse;
    }

    /**
     * The amount is an int and refTransactionAutoId is forwarded as given; this layer does no
     * range or sign check on either before sending.
     */
    public AddTopUpResponse sendTopUpKashKardData(long iStoreId,
                                                  String strXBCPhoneNumber, int iXBCAmount, String strXBCPinAccNum,
                                                  int refTransactionAutoId) {
        AddTopUpTransactionRequest topUpTransactionRequest = new AddTopUpTransactionRequest();
        AddTopUpResponse topUpResponse = new AddTopUpResponse();
        try {
           String strJSONResponse = topUpTransactionRequest.sendTopUpKashKardData( iStoreId,
                    strXBCPhoneNumber, iXBCAmount, strXBCPinAccNum,
                    refTransactionAutoId);
            topUpResponse.extractDataFromServer(strJSONResponse);
        } catch (Exception e) {
            topUpResponse.setErrorCode(-5);
            topUpResponse.setException(e);
        }
        return topUpResponse;
    }

    /**
     * isDollar is an int flag forwarded as given, and the whole TopUpMinuteItem is handed to the
     * request as one object after the other arguments.
     */
    public AddTopUpResponse sendTopUpMinuteData(long iStoreId, String strXBCPhoneNumber, int iXBCAmount,
                                                int isDollar,
                                                String strXBCPinAccNum,
                                                TopUpMinuteItem topUpMinuteItem) {
        AddTopUpTransactionRequest topUpTransactionRequest = new AddTopUpTransactionRequest();
        AddTopUpResponse topUpResponse = new AddTopUpResponse();
        try {

            String strJSONResponse = topUpTransactionRequest.sendTopUpMinuteData(iStoreId, strXBCPhoneNumber, iXBCAmount,
                    isDollar, strXBCPinAccNum, topUpMinuteItem);

            topUpResponse.extractDataFromServer(strJSONResponse);
        } catch (Exception e) {
            topUpResponse.setErrorCode(-5);
            topUpResponse.setException(e);
        }
        return topUpResponse;
    }


}
