/*
 * Holds a login's token, roles, timing fields and full name; every field is required.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class LoginInformation(
    val times: Int,
    val loginTime: String,
    val loginTimeDate: Long,
    val loginExpiry: String,
    val token: String,
    val roles: List<String>,
    val lantarexId: String,
    val fullName: String
)
