/*
 * Holds one transaction record as immutable values; each field has a default, so it can be built
 * with no arguments.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class ExternalTransactionModel(
    val id: String = "",
    val amount: Double = 0.0,
    val account: String = "",
    val operation: String = "",
    val counterparty: String = "",
    val dateCreated: Long = 0L,
    val reference: String = "",
    val syncDate: Long = 0L,
    val synced: Boolean = false,
    val name: String = ""
)
