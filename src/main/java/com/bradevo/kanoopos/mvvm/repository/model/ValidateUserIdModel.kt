/*
 * Wraps a single non-null email string.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class ValidateUserIdModel(
    val email: String
)
