/*
 * Pairs an AccountInfo with its LoginInformation as one value.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class LoginModel(val accountInfo: AccountInfo, val loginInformation: LoginInformation)
