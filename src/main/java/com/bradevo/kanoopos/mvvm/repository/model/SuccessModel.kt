/*
 * Holds transaction, reference and order ids with a timestamp and an amount.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import com.bradevo.kanoopos.utility.Utils

data class SuccessModel(
    val transactionId: String,
    val timestamp: Long,
    val referenceId: String,
    val amount: Double,
    val orderId: String
){

    /**
     * Passes timestamp to Utils with a month/day/year pattern, a 12-hour clock and an AM/PM
     * marker.
     */
    fun getDateByFormat():String{
        return Utils.getStringDateLocal(timestamp,"MM/dd/yyyy hh:mm:ss aa")
    }

}
