/*
 * Fetches the country code list through the inherited apiCall wrapper and, when the response
 * carries no message, fills one in from its status code.
 */
package com.bradevo.kanoopos.mvvm.repository.repo

import android.app.Application

import com.bradevo.kanoopos.mvvm.repository.api.ApiClient
import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.base.BaseRepository
import com.bradevo.kanoopos.mvvm.repository.model.CountryCode

class CountriesCodeRepository(application: Application): BaseRepository(application) {

    suspend fun getContriesCode(): ApiResponse<java.util.ArrayList<CountryCode>>{
        // The await suspends until the service call completes, and apply changes and returns the
        // same response object.
        return apiCall { ApiClient.countriesCodeService.getCountriesCode().await() }.apply {
            if(this.message==null){
                this.message = this@CountriesCodeRepository.getStatusCodeAsMessage(this.statusCode)
            }
        }
    }

}
