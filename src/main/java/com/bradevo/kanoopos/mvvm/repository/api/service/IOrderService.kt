/*
 * Declares the Retrofit calls for handling existing orders. They cover uploading an image, posting
 * an order update with photo and note, completing an order by number and listing a merchant's
 * pickup locations.
 */
package com.bradevo.kanoopos.mvvm.repository.api.service

import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.model.PickupLocation
import com.bradevo.kanoopos.mvvm.repository.model.UpLoadNoteModel
import com.bradevo.kanoopos.mvvm.repository.model.UpdateStatusOrderRequest
import com.bradevo.kanoopos.mvvm.repository.model.UploadImageModel

import java.util.ArrayList

import kotlinx.coroutines.Deferred

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface IOrderService {

    @Multipart
    @POST("media/uploadFile")
    fun uploadImageAsync(@Part part: MultipartBody.Part): Deferred<Response<ApiResponse<UploadImageModel>>>

    @POST("lantarex/v1/order")
    fun postPhotoAndNoteAsync(
        @Body upLoadNoteModel: UpdateStatusOrderRequest
    ): Deferred<Response<ApiResponse<UpLoadNoteModel>>>

    /**
     * orderNumber replaces {orderNumber} in the path and is URL-encoded by Retrofit.
     */
    @POST("lantarex/v1/payment/orders/{orderNumber}")
    fun completeOrderAsync(@Path("orderNumber") orderNumber: String):
            Deferred<Response<ApiResponse<Any>>>

    /**
     * merchantId fills the {fkUser} path segment.
     */
    @GET("lantarex/v1/businessLocation/merchant/{fkUser}")
    fun getLocationAsync(@Path("fkUser") merchantId: Long):
            Deferred<Response<ApiResponse<ArrayList<PickupLocation>>>>
}
