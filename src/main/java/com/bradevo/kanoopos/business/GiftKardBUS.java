/*
 * Exposes two gift kard server calls, ring-up and lookup. Each builds a new GiftKardRequest, sends
 * it, and lets the response object parse the returned JSON. A failure at any step is logged and
 * marked with error code -5 with the exception attached, and the response is returned either way.
 */
package com.bradevo.kanoopos.business;

import android.util.Log;

import com.bradevo.kanoopos.request.GiftKardRequest;
import com.bradevo.kanoopos.response.GetGiftKardResponse;
import com.bradevo.kanoopos.response.RingUpResponse;

public class GiftKardBUS {
    /**
     * All nine arguments are forwarded in the same order to GiftKardRequest.ringUp. Nothing is
     * validated here, so zero ids or null codes reach the request as they are.
     */
    public RingUpResponse ringUp(long merchantId, long storeId, long posId, long senderId, long transactionId, String receivedCode,
                                 String kardCode, final int quantity, final String comment) {
        GiftKardRequest giftKardRequest = new GiftKardRequest();
        RingUpResponse response = new RingUpResponse();
        try {
            String strJSONResponse = giftKardRequest.ringUp(merchantId, storeId, posId, senderId, transactionId, receivedCode, kardCode, quantity, comment);
            response.extractDataFromServer(strJSONResponse);
        } catch (Exception e) {
            Log.e("Lantarex", "getGiftKardList: " + e.getMessage());
            response.setErrorCode(-5);
            response.setException(e);
        }
        return response;
    }

    public GetGiftKardResponse getGiftKardList(long merchantId, String strGiftKardCode) {
        GiftKardRequest giftKardRequest = new GiftKardRequest();
        GetGiftKardResponse giftKardResponse = new GetGiftKardResponse();
        try {
            String strJSONResponse = giftKardRequest.getGiftKard(merchantId, strGiftKardCode);
            giftKardResponse.extractDataFromServer(strJSONResponse);
        } catch (Exception e) {
            Log.e("Lantarex", "getGiftKardList: " + e.getMessage());
            giftKardResponse.setErrorCode(-5);
            giftKardResponse.setException(e);
        }
        return giftKardResponse;
    }
}
