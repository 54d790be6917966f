/*
 * Converts raw status and method strings into enums. Each parser maps null to UNKNOWN, uppercases
 * the input with the default locale, and matches exact names, falling back to UNKNOWN. The order
 * parser also takes the payment status, so that a new order that has not been paid is reported as
 * UNPAID.
 */
@file:JvmName("StringExtKt")

package com.bradevo.kanoopos.mvvm.view.utils

import com.bradevo.kanoopos.mvvm.repository.model.OrderStatusEnum
import com.bradevo.kanoopos.mvvm.repository.model.PaymentStatusEnum
import com.bradevo.kanoopos.mvvm.repository.model.ReceiveMethodEnum

import java.util.Locale

fun String?.parseToOrderStatusEnum(paymentStatusEnum: PaymentStatusEnum): OrderStatusEnum {
    if (this == null) {
        return OrderStatusEnum.UNKNOWN
    }

    // Matching ignores case, so "complete" becomes COMPLETED, and the plain string "COMPLETED"
    // falls through to UNKNOWN.
    return when (this.uppercase(Locale.getDefault())) {
        "NEW" -> {
            // For example, "new" with UNPAID gives UNPAID, while "new" with UNKNOWN gives NEW.
            if (paymentStatusEnum == PaymentStatusEnum.UNPAID) {
                OrderStatusEnum.UNPAID
            } else {
                OrderStatusEnum.NEW
            }
        }
        "COMPLETE" -> {
            OrderStatusEnum.COMPLETED
        }
        "PREPARING" -> {
            OrderStatusEnum.PREPARING
        }
        "SHIPPING" -> {
            OrderStatusEnum.SHIPPING
        }
        "CANCELLED" -> {
            OrderStatusEnum.CANCELLED
        }
        "READY" -> {
            OrderStatusEnum.READY
        }
        "UNPAID" -> {
            OrderStatusEnum.UNPAID
        }
        "REFUND_APPROVED" -> {
            OrderStatusEnum.REFUND_APPROVED
        }
        "REFUND_PENDING" -> {
            OrderStatusEnum.REFUND_PENDING
        }
        "REFUND_REJECTED" -> {
            OrderStatusEnum.REFUND_REJECTED
        }
        else -> {
            OrderStatusEnum.UNKNOWN
        }
    }
}

/**
 * Only "UNPAID" is recognised; any other value, such as "PAID", gives UNKNOWN, which the order
 * parser treats as not unpaid.
 */
fun String?.parseToPaymentStatusEnum(): PaymentStatusEnum {
    if (this == null) {
        return PaymentStatusEnum.UNKNOWN
    }

    return when (this.uppercase(Locale.getDefault())) {
        "UNPAID" -> {
            PaymentStatusEnum.UNPAID
        }
        else -> {
            PaymentStatusEnum.UNKNOWN
        }
    }
}

/**
 * Recognises only the two method names below, in any case; an empty string or any other value
 * gives UNKNOWN.
 */
fun String?.parseToReceiveMethodEnum(): ReceiveMethodEnum {
    if (this == null) {
        return ReceiveMethodEnum.UNKNOWN
    }

    return when (this.uppercase(Locale.getDefault())) {
        "LEAVE_AT_DOOR" -> {
            ReceiveMethodEnum.LEAVE_AT_DOOR
        }
        "SCAN_QR_CODE" -> {
            ReceiveMethodEnum.SCAN_QR_CODE
        }
        else -> {
            ReceiveMethodEnum.UNKNOWN
        }
    }
}
