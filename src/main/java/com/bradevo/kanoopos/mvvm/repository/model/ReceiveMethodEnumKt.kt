/*
 * Extension functions turn a nullable receive method into its name string and a color resource id.
 */
@file:JvmName("ReceiveMethodEnumKt")

package com.bradevo.kanoopos.mvvm.repository.model

import com.bradevo.kanoopos.R

fun ReceiveMethodEnum?.value(): String {
    return when (this) {
        ReceiveMethodEnum.SCAN_QR_CODE -> "SCAN_QR_CODE"
        ReceiveMethodEnum.LEAVE_AT_DOOR -> "LEAVE_AT_DOOR"
        else -> {
            ""
        }
    }
}

fun ReceiveMethodEnum?.getColor() : Int {
    return when (this) {
        ReceiveMethodEnum.SCAN_QR_CODE -> R.color.color_order_status_new
        ReceiveMethodEnum.LEAVE_AT_DOOR -> R.color.color_scan_order_rejected
        else -> {
            // Null or UNKNOWN gets black.
            R.color.black
        }
    }
}
