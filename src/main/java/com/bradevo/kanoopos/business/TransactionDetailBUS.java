/*
 * Fetches redemption details for three kinds of kard (gift, coupon and punch) through
 * DetailRedeemRequest. Each method takes the POS id, the user id and an id specific to that kard
 * kind. All three return the same GetDetailRedeemResponse type, so callers read results the same
 * way whichever kind was asked for. Every method creates its own request and response, logs any
 * exception and records it as error code -5, and never throws.
 */
package com.bradevo.kanoopos.business;

import android.util.Log;

import com.bradevo.kanoopos.request.DetailRedeemRequest;
import com.bradevo.kanoopos.response.GetDetailRedeemResponse;

public class TransactionDetailBUS {

    public GetDetailRedeemResponse getDetailsRedeemGiftKard(long posId, long userId, long sendKardId) {
        DetailRedeemRequest kardRequest = new DetailRedeemRequest();
        GetDetailRedeemResponse kardResponse = new GetDetailRedeemResponse();
        try {
            String strJSONResponse = kardRequest.getDetailsRedeemGiftKard(posId, userId, sendKardId);
            kardResponse.extractDataFromServer(strJSONResponse);
        } catch (Exception e) {
            Log.e("Lantarex", "getDetailsRedeemGiftKard: " + e.getMessage());
            kardResponse.setErrorCode(-5);
            kardResponse.setException(e);
        }
        return kardResponse;
    }

    /**
     * The third id is the reclaim kard id. It goes to the coupon request, not the gift one, even
     * though the response type is shared.
     */
    public GetDetailRedeemResponse getDetailsRedeemCouponKard(long posId, long userId, long reclaimKardId) {
        DetailRedeemRequest kardRequest = new DetailRedeemRequest();
        GetDetailRedeemResponse kardResponse = new GetDetailRedeemResponse();
        try {
            String strJSONResponse = kardRequest.getDetailsRedeemCouponKard(posId, userId, reclaimKardId);
            kardResponse.extractDataFromServer(strJSONResponse);
        } catch (Exception e) {
            Log.e("Lantarex", "getAllCoupons: " + e.getMessage());
            kardResponse.setErrorCode(-5);
            kardResponse.setException(e);
        }
        return kardResponse;
    }

    /**
     * Uses the loyalty kard id for the punch kard lookup.
     */
    public GetDetailRedeemResponse getDetailsRedeemPunchKard(long posId, long userId, long loyaltyKardId) {
        DetailRedeemRequest kardRequest = new DetailRedeemRequest();
        GetDetailRedeemResponse kardResponse = new GetDetailRedeemResponse();
        try {
            String strJSONResponse = kardRequest.getDetailsRedeemPunchKard(posId, userId, loyaltyKardId);
            kardResponse.extractDataFromServer(strJSONResponse);
        } catch (Exception e) {
            Log.e("Lantarex", "getAllCoupons: " + e.getMessage());
            kardResponse.setErrorCode(-5);
            kardResponse.setException(e);
        }
        return kardResponse;
    }
}
