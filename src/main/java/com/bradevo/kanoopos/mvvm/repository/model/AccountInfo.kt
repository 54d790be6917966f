/*
 * Immutable value holder for a merchant account and its user profile, with no behaviour beyond
 * what a data class generates.
 */
package com.bradevo.kanoopos.mvvm.repository.model

/**
 * All 32 properties are non-null constructor values with no defaults, so a caller must supply each
 * one; equals, hashCode and copy cover every property.
 */
data class AccountInfo(

    val merchantName: String,
    val merchantNameReplace: String,
    val merchantLogo: String,
    val merchantPhoto: String,
    val accountFName: String,
    val accountLName: String,
    val email: String,
    val imageSmall: String,
    val imageMedium: String,
    val originalDiscount: Double,
    val vksplitdiscount: Double,
    val marketingdiscount: Double,
    val customerDiscount: Double,
    val idUsersMerchant: Long,
    val fkUser: Long,
    val idKards: Long,
    val userType: String,
    val phone: String,
    val address: String,
    val country: String,
    val city: String,
    val longitude: Double,
    val latitude: Double,
    val timeOffset : String,
    val urlKardPhoto : String,
    val securityQuestionId : Int,
    val groupName : String,
    val roleId : Long,
    val chatPassword : String,
    val emailLogin : String,
    val partnerId : Long,
    val registerTerminal : Boolean

)
