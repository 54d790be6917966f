/*
 * Declares a Retrofit multipart POST that sends a gift-card refund request: any number of image
 * parts, plus the transaction id and the memo as named text parts.
 */
package com.bradevo.kanoopos.mvvm.repository.api.service

import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface IRefundService {

    @Multipart
    @POST("lantarex/refund/request/giftcard")
    fun sendsGCRefundAsync(
        @Part images: List<MultipartBody.Part>,
        @Part("transactionId") transactionId: RequestBody,
        @Part("memo") memo: RequestBody
    ): Deferred<Response<ApiResponse<Any>>>

}
