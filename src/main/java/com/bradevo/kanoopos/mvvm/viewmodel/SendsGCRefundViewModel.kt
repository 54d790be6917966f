/*
 * Sends one refund request through the repository inside a coroutine and reports the outcome
 * through the base class's loading, success and message LiveData.
 */
package com.bradevo.kanoopos.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bradevo.kanoopos.mvvm.repository.model.RequestSendsGCRefund
import com.bradevo.kanoopos.mvvm.repository.repo.SendsGCRefundRepository

import kotlinx.coroutines.launch

class SendsGCRefundViewModel(application: Application) : BaseViewModel(application) {
    private val sendsGCRefundRepository = SendsGCRefundRepository(application)
    val isListOfImagesEmpty = MutableLiveData<Boolean>().apply {
        value = false
    }
    fun sendsGCRefundRepository(requestSendsGCRefund: RequestSendsGCRefund) {
        // Set directly rather than posted, so the caller must be on the main thread. The flag is
        // cleared by a post once the repository call returns.
        mLoading.value = true

        ioScope.launch {
            val response = sendsGCRefundRepository.sendsGCRefund(requestSendsGCRefund)
            mLoading.postValue(false)

            if (response.isSuccessful) {
                mRequestSuccess.postValue(true)
            } else {
                // A failure posts false together with the response message, so observers receive
                // both.
                mRequestSuccess.postValue(false)
                mMessage.postValue(response.message)
            }
        }
    }
}
