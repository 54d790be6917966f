/*
 * Describes one country entry; every field is nullable, so readers must null-check.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class CountryCode(
    val name: String?,
    val alpha2Code: String?,
    val callingCodes: String?,
    val regex: String?,
    val favorite: Boolean?,
    val flag: String?
)
