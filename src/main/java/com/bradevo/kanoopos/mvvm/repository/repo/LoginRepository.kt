/*
 * Wraps each login-service call in apiCall and then either stores session state or fills in a
 * user-facing error message. validateUserId puts a new account holding the email and user id into
 * VKRegApplication.merchantAccountObj, and loginApp later reads that userId back. Call it first if
 * the cached account should carry a user id. A successful login caches the account with its pin
 * and sets the token, staff name, staff id and VKRegApplication.userType. A failure gets a message
 * only when the server left it null; private helpers map the statusCode to text.
 */
package com.bradevo.kanoopos.mvvm.repository.repo

import android.app.Application

import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.application.VKRegApplication
import com.bradevo.kanoopos.item.MerchantAccountObj
import com.bradevo.kanoopos.item.MerchantLoginInfoObj
import com.bradevo.kanoopos.mvvm.repository.api.ApiClient
import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.base.BaseRepository
import com.bradevo.kanoopos.mvvm.repository.model.KountModel
import com.bradevo.kanoopos.mvvm.repository.model.LoginModel
import com.bradevo.kanoopos.mvvm.repository.model.RequestCheckPermission
import com.bradevo.kanoopos.mvvm.repository.model.TerminalModel
import com.bradevo.kanoopos.mvvm.repository.model.ValidateUserIdModel
import com.bradevo.kanoopos.request.LantarexController
import com.bradevo.kanoopos.service.FCMIntentService
import com.bradevo.kanoopos.service.PushReceiver
import com.bradevo.kanoopos.utility.Utils

import org.apache.commons.lang3.math.NumberUtils

class LoginRepository(application: Application): BaseRepository(application){

    suspend fun loginApp(email: String, pin: String): ApiResponse<LoginModel>{

        val response = apiCall {

            var regID = ""
            var checkType = ""
            // The device type code sent to the server is 3 for PAX terminals and 2 otherwise, and
            // the push registration id comes from the matching source, PushReceiver or
            // FCMIntentService.
            if (Utils.isDevicePAX()) {
                // set PAX is Type 3
                checkType = "3"
                regID = PushReceiver.regId
            } else {
                //set Android is Type 2
                checkType = "2"
                regID = FCMIntentService.regId
            }

            // A null Constant.deviceId is sent as an empty string.
            ApiClient.loginService
                .loginAsync(email, pin,
                    Constant.deviceId ?: "",
                    checkType.toInt(),
                    VKRegApplication.getInstance().versionName,
                    regID).await()

        }

        if (response.isSuccessful){

            // parse & mapping result to DataModel in Obj

            val merchantAccountObj = MerchantAccountObj(response.result?.accountInfo)
            val merchantLoginInfoObj = MerchantLoginInfoObj(response.result?.loginInformation)

            // The entered pin is stored on the cached account. The user id is copied from the
            // object that validateUserId stored, because the account built from the login result
            // does not get one here.
            merchantAccountObj.setPinPass(pin)
            //set UserID
            merchantAccountObj.userId = VKRegApplication.merchantAccountObj.userId
            // SAVE cache
            Utils.saveAccountObject(merchantAccountObj)

            // SET TOKEN
            Constant.token = merchantLoginInfoObj.getToken()
            // SET FULL NAME
            Constant.fullNameStaff = merchantLoginInfoObj.getFullNameStaff()
            // SET USER ID
            Constant.userIDStaff = merchantLoginInfoObj.getUserIDInfo()

            // The role comparison ignores case: "ARM_STAFF" gives userType 2, and any other role,
            // including a null one, gives 1.
            if ("ARM_STAFF".equals(merchantLoginInfoObj.getRole(), true)) {
                VKRegApplication.userType = 2
            } else {
                VKRegApplication.userType = 1
            }
        }else{

            // A message supplied by the server is kept, and only a null message is replaced by the
            // mapped login error text.
            if (response.message == null) {
                response.message = getErrorMessageLogin(response)
            }
        }

        return response
    }

    suspend fun validateUserId(userId: Long) : ApiResponse<ValidateUserIdModel>{

        val response = apiCall {

            ApiClient.loginService
                .validateUserIdAsync(userId).await()
        }

        if (response.isSuccessful) {
            // A fresh account object replaces the global one, so earlier account fields are
            // dropped, and a missing email is stored as an empty string.
            val merchantAccountObj = MerchantAccountObj()
            // Save Email
            val emailLogin = response.result?.email ?: ""
            merchantAccountObj.emailLogin = emailLogin
            merchantAccountObj.userId = userId

            VKRegApplication.merchantAccountObj = merchantAccountObj

        }else {

            if(response.message == null){
                // Only location_not_match gets its own text, and every other failure status is
                // shown as an invalid user id.
                response.message = if ("location_not_match".equals(response.statusCode, true)) {
                    mApplication.getString(R.string.login_location_not_match)
                } else {
                    mApplication.getString(R.string.sign_in_invalid_user_id)
                }
            }

        }

        return response
    }


    suspend fun logout(fkUser: String, sessionId: String, deviceToken: String, app: String) : ApiResponse<TerminalModel>{

        val response = apiCall {

            ApiClient.loginService
                .logoutTerminalAsync(fkUser, sessionId, deviceToken, app).await()
        }

        // Unlike login, the message is filled for success and failure alike whenever it is null,
        // using the generic status-code text.
        if(response.message == null){
            response.message = getStatusCodeAsMessage(response.statusCode)
        }

        return response
    }


    suspend fun checkPermissionStaff(usid: String, pin: String): ApiResponse<LoginModel>{

        val response = apiCall {
            // This uses the same device type code as login, but no push id is sent, and the fields
            // go in a request body object.
            var checkType = "2"
            if (Utils.isDevicePAX()) {
                // set PAX is Type 3
                checkType = "3"
            }
            val requestBody = RequestCheckPermission(usid, pin,
                Constant.deviceId ?: "",
                checkType.toInt(),
                VKRegApplication.getInstance().versionName)

            ApiClient.loginService
                .checkPermissionAsync(requestBody).await()
        }

        // This also runs on success, so a successful response with a null message goes through
        // getErrorMessCheckPermission and, through its fallback, getErrorMessageLogin.
        if(response.message == null){
            response.message = getErrorMessCheckPermission(response)
        }

        return response
    }

    private fun getErrorMessageLogin(response: ApiResponse<LoginModel>): String{
        var message = ""
        if ("incorrect_login_password".equals(response.statusCode, true)) {
            val dataError = response.error
            // The failed-attempt count comes from the "times" entry of the error map and may
            // arrive in a form such as "3.0". It is parsed as a double and truncated, so it
            // becomes 3. A missing or non-numeric value leaves the count blank in the formatted
            // text.
            val countFailed = if(dataError?.get("times") != null) dataError?.get("times").toString() else ""

            //get number wrong of Pass/Pin
            val count = if (NumberUtils.isNumber(countFailed)) {
                countFailed.toDouble().toInt()
            } else {
                null
            }
            message = String.format(
                mApplication.getString(R.string.sign_in_incorrect_passpin),
                count ?: ""
            )

        } else if ("account_lockout".equals(response.statusCode, true)) {
            message = mApplication.getString(R.string.sign_in_account_lockout)

        } else if ("permission_denied".equals(response.statusCode, true)) {
            //send error report
            val ex = Exception("permission_denied: " + Constant.deviceId + "=======SerialNO: " + Constant.serialNO)
            // permission_denied also reports the device id and serial number through
            // LantarexController.sendErrorLog before its text is returned.
            LantarexController.sendErrorLog(ex)

            message = mApplication.getString(R.string.sign_in_permission_denied)
        } else if ("account_deactivated".equals(response.statusCode, true)) {
            message = mApplication.getString(R.string.deactivated_merchant_message)
        } else if ("registered_by_another_merchant".equals(response.statusCode, true)) {
            val error = response.error
            // A missing merchantName leaves only spaces between the header and footer strings.
            val merchantName = if (error?.get("merchantName") != null) error.get("merchantName").toString() else ""
            message = (mApplication.getString(R.string.sign_in_while_registered_header)
                    + " " + merchantName
                    + " " + mApplication.getString(R.string.sign_in_while_registered_footter))
        } else if ("location_not_match".equals(response.statusCode, true)) {
            message = mApplication.getString(R.string.login_location_not_match)
        } else if ("user_not_allowed".equals(response.statusCode, true)) {
            message = mApplication.getString(R.string.error_unauthorized)
        }else{
            // Unrecognised codes fall back to the status-code text from the base class.
            message = getStatusCodeAsMessage(response.statusCode)
        }

        return message
    }

    private fun getErrorMessCheckPermission(response: ApiResponse<LoginModel>): String {
        var message = ""
        // The two permission-specific codes are checked first, and anything else goes through the
        // full login mapping.
        if ("closeout_permission_denied".equals(response.statusCode, true)) {
            message = mApplication.getString(R.string.error_permission_to_close_out)
        } else if ("incorrect_login_pinpass".equals(response.statusCode, true)) {
            message = mApplication.getString(R.string.error_incorrect_login_pinpass)
        } else {
            message = getErrorMessageLogin(response)
        }

        return message
    }

    suspend fun getKountInfo(): ApiResponse<KountModel>{

        val response = apiCall {

            ApiClient.loginService
                .getKountInfoAsync().await()
        }

        if (response.message.isNullOrEmpty()) {
            // Both sides are lowercased so SUCCESS and OK match in any case, and a null statusCode
            // differs from both and so gets a mapped message. This path uses
            // Utils.getStatusCodeAsMessage and also treats an empty message as missing.
            if (response.statusCode?.toLowerCase() != "SUCCESS".toLowerCase() &&
                response.statusCode?.toLowerCase() != "OK".toLowerCase()) {
                response.message = Utils.getStatusCodeAsMessage(response.statusCode)
            }
        }

        return response
    }

}
