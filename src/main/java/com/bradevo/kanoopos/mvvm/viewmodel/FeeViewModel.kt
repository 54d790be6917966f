/*
 * Requests the credit card fee for an amount and merchant on the IO scope and publishes the total
 * fee in feeCredit, which starts at 0.0.
 */
package com.bradevo.kanoopos.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bradevo.kanoopos.mvvm.repository.repo.FeeRepository

import kotlinx.coroutines.launch

class FeeViewModel(application: Application) :
			BaseViewModel(application) {

	private val feeRepository = FeeRepository(application)
	var feeCredit = MutableLiveData<Double>().apply { value = 0.0 }

	fun getCreditCardFee(amount: Double, merchantId: String) {
		mLoading.value = true
		ioScope.launch {
			val response = feeRepository.getCreditCardFee(amount,merchantId)
			mLoading.postValue(false)

			if (response.isSuccessful) {
				// If result or feeInfo is null, null is posted and replaces the earlier fee.
				feeCredit.postValue(response.result?.feeInfo?.toltalFee)
			} else {
				mMessage.postValue(response.message)
			}
		}
	}

}
