/*
 * Maps each order type, or null, to a numeric string code; null gives an empty string.
 */
package com.bradevo.kanoopos.mvvm.repository.model

enum class OrderTypeEnum {
    PICKUP,
    DELIVERY,
    UNPAID,
    ALL
}

fun OrderTypeEnum?.value() = when (this) {
    OrderTypeEnum.PICKUP -> "1"
    OrderTypeEnum.DELIVERY -> "2"
    OrderTypeEnum.UNPAID -> "3"
    OrderTypeEnum.ALL -> "4"
    else -> ""
}

/**
 * Only UNPAID gives a payment-status code; other types and null give an empty string.
 */
fun OrderTypeEnum?.getPaymentStatus() = when (this) {
    OrderTypeEnum.UNPAID -> "1"
    else -> ""
}
