/*
 * Submits a refund request as a multipart upload. The image files become file parts, and the
 * transaction ID and memo become bodies typed as multipart form data, all before the refund call
 * is awaited inside apiCall. If the result has no message, it gets a fixed "sent unsuccessfully"
 * string resource rather than one derived from the status code.
 */
package com.bradevo.kanoopos.mvvm.repository.repo

import android.app.Application
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.mvvm.repository.api.ApiClient
import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.base.BaseRepository
import com.bradevo.kanoopos.mvvm.repository.model.RequestSendsGCRefund
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SendsGCRefundRepository (application: Application) : BaseRepository(application) {

    //region Refund
    suspend fun sendsGCRefund(model: RequestSendsGCRefund): ApiResponse<Any> {


        // The parts are built before apiCall runs, so an empty image list gives an empty part list
        // and the request still sends the transaction ID and memo.
        val images: ArrayList<MultipartBody.Part> = convertFileToMultipartBody(model.imageList)
        val transactionId = model.transactionId.toRequestBody(MultipartBody.FORM)
        val memo = model.memo.toRequestBody(MultipartBody.FORM)


        return apiCall(call = {

            ApiClient.refundService.sendsGCRefundAsync( images, transactionId, memo).await()

        }).apply {
            if (this.message == null) {

                this.message = mApplication.getString(R.string.msg_your_request_was_sent_unsuccessfully)
            }
        }
    }

    //endregion


    //region Upload images
    private fun convertFileToMultipartBody(listOfFiles: ArrayList<File>): ArrayList<MultipartBody.Part> {
        val result: ArrayList<MultipartBody.Part> = ArrayList()
        for (file in listOfFiles) {
            result.add(prepareFilePart(file))
        }
        return result
    }
    private fun prepareFilePart(file: File): MultipartBody.Part {
        // create RequestBody instance from file
        val requestFile = RequestBody.create(
            "image/*".toMediaTypeOrNull(),
            file
        )

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData("images", file.name, requestFile)
    }
    //endregion
}
