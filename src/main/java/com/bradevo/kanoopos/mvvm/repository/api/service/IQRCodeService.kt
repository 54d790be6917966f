/*
 * Declares a Retrofit GET endpoint that returns the AirPay QR code model wrapped in ApiResponse,
 * as a Deferred awaited from coroutines.
 */
package com.bradevo.kanoopos.mvvm.repository.api.service

import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.model.AirPayQRCodeModel
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET

interface IQRCodeService {

    @GET("lantarex/terminal/getQrCode")
    fun getAirPayQRCodeAsync(): Deferred<Response<ApiResponse<AirPayQRCodeModel>>>
}
