/*
 * Fetches an AirPay QR code on the IO scope and publishes the outcome through LiveData: the call
 * raises the shared loading flag, and the coroutine posts either the result or the error message
 * and then clears loading.
 */
package com.bradevo.kanoopos.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bradevo.kanoopos.mvvm.repository.model.AirPayQRCodeModel
import com.bradevo.kanoopos.mvvm.repository.repo.QRCodeRepository

import kotlinx.coroutines.launch

class AirPayQRCodeViewModel(application: Application) :
    BaseViewModel(application) {
    val airpayQRCode = MutableLiveData<AirPayQRCodeModel>()
    private val airPayQRCodeRepository = QRCodeRepository(application)

    fun getAirPayQRCode() {
        // This uses setValue rather than postValue, so the call must come from the main thread.
        mLoading.value = true
        ioScope.launch {
            val response = airPayQRCodeRepository.getAirPayQRCode()
            if (response.isSuccessful) {
                airpayQRCode.postValue(response.result)
            } else {
                mMessage.postValue(response.message)
            }
            mLoading.postValue(false)
        }
    }
}
