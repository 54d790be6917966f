/*
 * Declares one Retrofit GET that asks for the processing fee of an amount for a given merchant.
 */
package com.bradevo.kanoopos.mvvm.repository.api.service

import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.model.FeeModel

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface IFeeService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL. Kotlin callers may omit paymentMethod, which then defaults to "CC".
     */
    @GET("/visipay/api/user-fee/processing")
    fun getCreditCardFee(
        @Query("paymentMethod") paymentMethod: String = "CC",
        @Query("amount") amount: Double,
        @Query("merchantLantarexId") merchantLantarexId: String
    ): Deferred<Response<ApiResponse<FeeModel>>>

}
