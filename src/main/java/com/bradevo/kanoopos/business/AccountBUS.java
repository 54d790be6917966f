/*
 * Wraps each account-related server call in a business method that builds a fresh AccountRequest,
 * sends it, and hands the raw JSON string to a matching response object for parsing. No state is
 * kept between calls, because every method creates its own request and response objects. Any
 * exception from the request or the parsing is caught and becomes error code -5 with the exception
 * attached. Callers therefore always get a response object back instead of a throw.
 */
package com.bradevo.kanoopos.business;

import android.util.Log;

import com.bradevo.kanoopos.request.AccountRequest;
import com.bradevo.kanoopos.response.DiscountResponse;
import com.bradevo.kanoopos.response.MerchantGetDashBoardInfoResponse;
import com.bradevo.kanoopos.response.MerchantLoginResponse;
import com.bradevo.kanoopos.response.SendEmailResponse;
import com.bradevo.kanoopos.utility.Utils;

import org.json.JSONObject;

public class AccountBUS {

    /**
     * Sends the phone and PIN with the fixed extra arguments "true", "" and "", and leaves all
     * reading of the reply to the response object.
     */
    public MerchantLoginResponse merchantLoginApp(String strPhone, String strPin) {
        MerchantLoginResponse merchantLoginResponse = new MerchantLoginResponse();
        AccountRequest accountRequest = new AccountRequest();
        try {
            String strJSONResponse = accountRequest.login(strPhone, strPin, "true", "", "");
            merchantLoginResponse.extractDataFromServer(strJSONResponse);
        } catch (Exception e) {
            Log.e("Lantarex", "loginApp: " + e.getMessage());
            merchantLoginResponse.setErrorCode(-5);
            merchantLoginResponse.setException(e);
        }
        return merchantLoginResponse;
    }

    public SendEmailResponse forgotPass(String email) {
        AccountRequest accountRequest = new AccountRequest();
        SendEmailResponse sendEmailResponse = new SendEmailResponse();
        try {
            String strJSONResponse = accountRequest.sendEmailVK(email);

            // Checked before parsing, so a null, empty or non-object reply gives error code -1
            // with a message instead of reaching the JSON constructor.
            if (strJSONResponse == null || strJSONResponse.isEmpty() || !Utils.isValidJsonObject(strJSONResponse)) {
                Log.e("Lantarex", "forgotPass: Invalid response!!!");
                sendEmailResponse.setErrorCode(-1);
                sendEmailResponse.setErrorMsg("Invalid response!!!");
                return sendEmailResponse;
            }
            JSONObject jsonObject = new JSONObject(strJSONResponse);
            // getString throws if the reply lacks a "msg" key, which lands in the catch block as
            // error code -5. Any msg other than the two matched below leaves the error code as the
            // response object set it.
            String msg= jsonObject.getString("msg");
            if (msg.equals("EMPTY")){
                sendEmailResponse.setErrorCode(-4);
            }else if (msg.equals("INVALID SOCIAL NETWORK")){
                sendEmailResponse.setErrorCode(-3);
            }
        } catch (Exception e) {
            Log.e("Lantarex", "forgotPass: " + e.getMessage());
            sendEmailResponse.setErrorCode(-5);
            sendEmailResponse.setException(e);
        }
        return sendEmailResponse;
    }


    public MerchantGetDashBoardInfoResponse merchantGetDashBoardInfo(long merchantId, long storeId){
        AccountRequest accountRequest = new AccountRequest();
        MerchantGetDashBoardInfoResponse merchantGetDashBoardInfoResponse = new MerchantGetDashBoardInfoResponse();
        try {
            // Same request-then-parse shape as login, keyed only by the merchant and store ids
            // passed in.
            String strJSONResponse = accountRequest.merchantGetDashBoardInfo(merchantId, storeId);
            merchantGetDashBoardInfoResponse.extractDataFromServer(strJSONResponse);
        } catch (Exception e) {
            Log.e("Lantarex", "forgotPass: " + e.getMessage());
            merchantGetDashBoardInfoResponse.setErrorCode(-5);
            merchantGetDashBoardInfoResponse.setException(e);
        }
        return merchantGetDashBoardInfoResponse;
    }

    public DiscountResponse getDiscount(long discountId) {
        AccountRequest accountRequest = new AccountRequest();
        DiscountResponse discountResponse = new DiscountResponse();
        try {
            String strJSONResponse = accountRequest.getDiscount(discountId);
            discountResponse.extractDataFromServer(strJSONResponse);
        } catch (Exception e) {
            discountResponse.setErrorCode(-5);
            discountResponse.setException(e);
        }
        return discountResponse;
    }
}
