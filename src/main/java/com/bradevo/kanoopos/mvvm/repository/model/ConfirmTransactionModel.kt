/*
 * Links a reference id and timestamp to an external transaction source.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class ConfirmTransactionModel(
    val referenceId: String = "",

    val transactionDate: Long = 0,

    val source: ExternalTransactionModel,
)
