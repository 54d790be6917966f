/*
 * Declares the Retrofit calls for the login flow. These are validating a user id, logging in with
 * a PIN, fetching data-collector info, checking manager permission and logging a terminal out.
 * Form-encoded calls send each @Field as a name=value pair, which AuthInterceptor logs with
 * selected fields masked.
 */
package com.bradevo.kanoopos.mvvm.repository.api.service

import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.model.KountModel
import com.bradevo.kanoopos.mvvm.repository.model.LoginModel
import com.bradevo.kanoopos.mvvm.repository.model.RequestCheckPermission
import com.bradevo.kanoopos.mvvm.repository.model.TerminalModel
import com.bradevo.kanoopos.mvvm.repository.model.ValidateUserIdModel

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ILoginService {

    /**
     * The Long userId is sent as its decimal string in the form body.
     */
    @POST("lantarex/25/accounts/validate/pos")
    @FormUrlEncoded
    fun validateUserIdAsync(
        @Field("userId") username: Long
    ): Deferred<Response<ApiResponse<ValidateUserIdModel>>>

    /**
     * pinPass and deviceToken are in AuthInterceptor's masked set, so their values appear as ***
     * in the logged body.
     */
    @POST("lantarex/25/accounts/login/pos")
    @FormUrlEncoded
    fun loginAsync(
        @Field("username") username: String,
        @Field("pinPass") pinPass: String,
        @Field("deviceId") deviceId: String,
        @Field("appPlatform") appPlatform: Int,
        @Field("appVersion") appVersion: String,
        @Field("deviceToken") deviceToken: String
    ): Deferred<Response<ApiResponse<LoginModel>>>

    @GET("visipay/api/payment/data-collector")
    fun getKountInfoAsync(): Deferred<Response<ApiResponse<KountModel>>>


    /**
     * There is no form encoding here. The request object is serialized by whichever converter the
     * Retrofit instance is configured with.
     */
    @POST("lantarex/accounts/manager-closeout")
    fun checkPermissionAsync(
        @Body request: RequestCheckPermission
    ): Deferred<Response<ApiResponse<LoginModel>>>

    /**
     * The logout form sends four string fields, and deviceToken is masked in the cURL log.
     */
    @POST("lantarex/session/user/logout/app")
    @FormUrlEncoded
    fun logoutTerminalAsync(
        @Field("fkUser") fkUser: String,
        @Field("sessionid") sessionid: String,
        @Field("deviceToken") deviceToken: String,
        @Field("app") app: String
    ): Deferred<Response<ApiResponse<TerminalModel>>>

}
