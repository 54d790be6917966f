/*
 * Uploads an order image and sends an order note with a status through OrdersRepository. Each call
 * sets loading on the caller's thread, runs the request in ioScope and clears loading. It then
 * posts either to a result LiveData or to mMessage.
 */
package com.bradevo.kanoopos.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bradevo.kanoopos.mvvm.repository.model.UpLoadNoteModel
import com.bradevo.kanoopos.mvvm.repository.model.UploadImageModel
import com.bradevo.kanoopos.mvvm.repository.repo.OrdersRepository

import kotlinx.coroutines.launch

import okhttp3.MultipartBody

class WithoutScanningViewModel(application: Application) : BaseViewModel(application) {

    private val mOrdersRepository = OrdersRepository(application)
    val getUrlImage = MutableLiveData<UploadImageModel>()
    val getNewStatus = MutableLiveData<UpLoadNoteModel>()
    /**
     * Has no initial value and is only ever posted true.
     */
    val isCompleteOrder = MutableLiveData<Boolean>()
    fun postImage(file: MultipartBody.Part) {
        mLoading.value = true
        ioScope.launch {
            val response = mOrdersRepository.uploadImage(file)
            mLoading.postValue(false)
            // A successful response with a null result is treated as a failure, and its message is
            // posted.
            if (response.isSuccessful && response.result != null) {
                getUrlImage.postValue(response.result)
            } else mMessage.postValue(response.message)
        }
    }

    fun postNoteContent(orderNumber: String, status: String, url: String, note: String) {
        mLoading.value = true
        ioScope.launch {
            val response = mOrdersRepository.uploadNote(orderNumber, status, url, note)
            mLoading.postValue(false)
            if (response.isSuccessful) {
                val uploadResult = response.result
                // A successful response without a result posts nothing, so observers get neither a
                // status nor a message.
                if (uploadResult != null) {
                    getNewStatus.postValue(uploadResult)
                }

            } else if (response.statusCode.equals("order_completed", ignoreCase = true)) {
                isCompleteOrder.postValue(true)
            } else mMessage.postValue(response.message)
        }
    }
}
