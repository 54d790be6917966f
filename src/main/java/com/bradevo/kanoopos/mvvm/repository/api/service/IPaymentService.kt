/*
 * Declares the Retrofit calls for external-wallet payments. They fetch a QR key, confirm a guest
 * invoice payment, and ask for fees on paying, loading and withdrawing. They also list and confirm
 * external transactions. Amounts are passed as strings in most calls and as a nullable Double in
 * the transaction filter.
 */
package com.bradevo.kanoopos.mvvm.repository.api.service

import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.model.ConfirmTransactionModel
import com.bradevo.kanoopos.mvvm.repository.model.ExternalTransactionList
import com.bradevo.kanoopos.mvvm.repository.model.ItemFeeModel
import com.bradevo.kanoopos.mvvm.repository.model.ItemFeePaymentModel
import com.bradevo.kanoopos.mvvm.repository.model.SuccessModel

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IPaymentService {

    @POST("visipay/api/sandDollar/global/keyQRCode")
    fun getQRCodeExternalSD(): Deferred<Response<ApiResponse<String>>>

    /**
     * accessToken is in AuthInterceptor's masked set, so it is logged as ***.
     */
    @FormUrlEncoded
    @POST("visipay/api/external/payment/process/sd-guest")
    fun checkPayPWKSDInvoice(
        @Field("invoiceId") invoiceId: String,
        @Field("accessToken") accessToken: String
    ): Deferred<Response<ApiResponse<SuccessModel>>>

    /**
     * fkUser fills the path, and amount is sent verbatim as a query string.
     */
    @GET("lantarex/payment/discount/detail/{fkUser}")
    fun getFeeInforPaySandDollar(
        @Path("fkUser") fkUser: String,
        @Query("amount") amount: String
    ): Deferred<Response<ApiResponse<ItemFeePaymentModel>>>

    /**
     * Both amount and merchant id go in the form body as strings.
     */
    @FormUrlEncoded
    @POST("visipay/api/merchant/fees/external/sanddollar-load")
    fun getFeeInforLoadSandDollar(
        @Field("amount") amount: String,
        @Field("merchantLantarexId") merchantLantarexId: String
    ): Deferred<Response<ApiResponse<ItemFeeModel>>>

    @GET("visipay/api/pos/sandDollar/withdraw/feeInfo")
    fun getFeeInforWithdrawSandDollar(
        @Query("amount") amount: String
    ): Deferred<Response<ApiResponse<ItemFeeModel>>>

    /**
     * A null amount drops the only form field. getExternalTransactionMenu below posts to the same
     * path with no body at all.
     */
    @FormUrlEncoded
    @POST("reporting/api/sandDollar/transactions")
    fun getExternalTransaction(
        @Field("amount") amount: Double?
    ): Deferred<Response<ApiResponse<ExternalTransactionList>>>

    @POST("reporting/api/sandDollar/transactions")
    fun getExternalTransactionMenu(): Deferred<Response<ApiResponse<ExternalTransactionList>>>

    /**
     * transaction_id replaces {transaction_id} in the path and is URL-encoded.
     */
    @POST("reporting/api/sandDollar/transactions/{transaction_id}")
    fun confirmExternalTransaction(
        @Path("transaction_id") transaction_id: String
    ): Deferred<Response<ApiResponse<ConfirmTransactionModel>>>

}
