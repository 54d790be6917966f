/*
 * Declares one Retrofit GET that loads the country-code list. The result arrives as a Deferred
 * Response whose ApiResponse wraps an ArrayList of CountryCode.
 */
package com.bradevo.kanoopos.mvvm.repository.api.service

import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.model.CountryCode

import java.util.ArrayList

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.GET

interface ICountriesCodeService {
    @GET("lantarex/countries")
    fun getCountriesCode(): Deferred<Response<ApiResponse<ArrayList<CountryCode>>>>
}
