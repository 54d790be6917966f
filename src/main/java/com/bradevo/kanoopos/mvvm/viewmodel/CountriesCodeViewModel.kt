/*
 * Loads the list of country codes on the IO scope into countriesCodeData, which stays null until a
 * successful response; on failure it posts the error message instead.
 */
package com.bradevo.kanoopos.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bradevo.kanoopos.mvvm.repository.model.CountryCode
import com.bradevo.kanoopos.mvvm.repository.repo.CountriesCodeRepository

import java.util.ArrayList

import kotlinx.coroutines.launch

class CountriesCodeViewModel(application: Application) :
    BaseViewModel(application) {

    private val countriesCodeRepository = CountriesCodeRepository(application)
    val countriesCodeData = MutableLiveData<ArrayList<CountryCode>>().apply { value = null }

    fun getCountriesCode() {
        mLoading.value = true
        ioScope.launch {
            val response = countriesCodeRepository.getContriesCode()
            // Here loading is posted false before the result, so observers may see loading end
            // just ahead of the data.
            mLoading.postValue(false)
            if (response.isSuccessful) {
                countriesCodeData.postValue(response.result)
            } else {
                mMessage.postValue(response.message)
            }
        }
    }
}
