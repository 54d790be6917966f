/*
 * Wraps external transactions in one content list field.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import java.util.ArrayList

data class ExternalTransactionList(
    val content: ArrayList<ExternalTransactionModel>,
)
