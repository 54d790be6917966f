/*
 * Wraps four order-related network requests in suspend functions that return ApiResponse objects.
 * Each function runs its request through the inherited apiCall helper, awaiting the deferred
 * result from ApiClient.orderService. It then makes sure the response has a message: a message
 * already set by the response is kept, and only a null one is replaced with fallback text. These
 * functions keep no state of their own, so they can be called in any order.
 */
package com.bradevo.kanoopos.mvvm.repository.repo

import android.app.Application

import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.mvvm.repository.api.ApiClient
import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.base.BaseRepository
import com.bradevo.kanoopos.mvvm.repository.model.PickupLocation
import com.bradevo.kanoopos.mvvm.repository.model.UpLoadNoteModel
import com.bradevo.kanoopos.mvvm.repository.model.UploadImageModel
import com.bradevo.kanoopos.mvvm.repository.model.UpdateStatusOrderRequest
import com.bradevo.kanoopos.utility.Utils

import java.util.ArrayList

import okhttp3.MultipartBody

/**
 * Takes the Application so the base class can supply mApplication, which completeOrder uses to
 * read a string resource.
 */
class OrdersRepository(application: Application) : BaseRepository(application) {

    suspend fun completeOrder(orderNumber: String): ApiResponse<Any> {
        /******************************************* MAKE NETWORK REQUEST TO COMPLETE ORDER ********************************************/
        val apiResponse = apiCall { ApiClient.orderService.completeOrderAsync(orderNumber).await() }

        /******************************************* IF RESPONSE HAS NO MESSAGE ********************************************/
        if (apiResponse.message == null) {
            // Unlike the other three functions, this fallback is one fixed localized string, so
            // the same error text appears whatever status code came back.
            apiResponse.message = mApplication.getString(R.string.complete_order_error)
        }
        return apiResponse
    }

    suspend fun uploadImage( file: MultipartBody.Part): ApiResponse<UploadImageModel> {
        /******************************************* MAKE NETWORK REQUEST TO UPLOAD IMAGE ********************************************/
        val apiResponse = apiCall { ApiClient.orderService.uploadImageAsync(file).await() }

        /******************************************* IF RESPONSE HAS NO MESSAGE ********************************************/
        if (apiResponse.message == null) {
            // The fallback text comes from the status code stored on the response, so a failed
            // upload with no message still carries readable text.
            apiResponse.message = Utils.getStatusCodeAsMessage((apiResponse.statusCode))
        }
        return apiResponse
    }

    /**
     * All four String arguments go into UpdateStatusOrderRequest by position, so the compiler will
     * not catch two of them swapped at the call site.
     */
    suspend fun uploadNote(orderNumber: String, status:String, url:String, note:String): ApiResponse<UpLoadNoteModel> {
        /******************************************* MAKE NETWORK REQUEST TO POST PHOTO AND NOTE ********************************************/
        val apiResponse = apiCall { ApiClient.orderService.
        postPhotoAndNoteAsync(UpdateStatusOrderRequest(orderNumber,status,url,note)).await() }

        /******************************************* IF RESPONSE HAS NO MESSAGE ********************************************/
        if (apiResponse.message == null) {
            apiResponse.message = Utils.getStatusCodeAsMessage((apiResponse.statusCode))
        }
        return apiResponse
    }

    suspend fun getLocation(merchantId: Long): ApiResponse<ArrayList<PickupLocation>> {
        /******************************************* MAKE NETWORK REQUEST TO GET PICKUP LOCATIONS ********************************************/
        val apiResponse = apiCall { ApiClient.orderService.getLocationAsync(merchantId).await() }

        /******************************************* IF RESPONSE HAS NO MESSAGE ********************************************/
        if (apiResponse.message == null) {
            // Uses the same status-code fallback as uploadImage and uploadNote.
            apiResponse.message = Utils.getStatusCodeAsMessage((apiResponse.statusCode))
        }
        return apiResponse
    }
}
