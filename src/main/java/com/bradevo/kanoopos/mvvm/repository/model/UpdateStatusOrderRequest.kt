/*
 * Carries an order number, status, photo url and note, all non-null strings.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class UpdateStatusOrderRequest(
    val orderNumber: String,
    val status: String,
    val urlPhoto: String,
    val note: String
)
