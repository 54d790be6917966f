/*
 * Carries an invoice id and an access token as one request value.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class RequestCheckPaPWK(
    var invoiceId: String,
    var  accessToken: String
)
