/*
 * Holds a list of CountryCode entries as one data object.
 */
package com.bradevo.mvvm.repository.model

import com.bradevo.kanoopos.mvvm.repository.model.CountryCode

data class CountriesCode(
    val data: ArrayList<CountryCode>

)
