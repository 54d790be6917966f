/*
 * Maps a payment status to its name as text; UNKNOWN and null give an empty string.
 */
package com.bradevo.kanoopos.mvvm.repository.model

enum class PaymentStatusEnum {
    UNPAID,
    UNKNOWN
}

fun PaymentStatusEnum?.value() = when (this) {
    PaymentStatusEnum.UNPAID -> "UNPAID"
    else -> ""
}
