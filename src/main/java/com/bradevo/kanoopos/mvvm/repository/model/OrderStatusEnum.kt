/*
 * Defines order statuses and extension functions that turn a status into a wire string, a colour
 * resource and a label resource, and that decide which UI actions an order allows. The OrderItem
 * and OrderDetailItem overloads read the status, delivery option and school-order flag, then pass
 * them to the status-level functions, which hold the rules. Null receivers fall through to neutral
 * results: an empty string, black, an empty label, false or an empty list.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.VKRegApplication
import com.bradevo.kanoopos.item.OrderDetailItem
import com.bradevo.kanoopos.item.OrderItem

/**
 * UNKNOWN has no string, colour or label of its own, so it takes each function's fallback branch.
 */
enum class OrderStatusEnum {
    NEW,

    PREPARING,

    READY,

    SHIPPING,

    COMPLETED,

    REFUND_PENDING,

    REFUND_APPROVED,

    REFUND_REJECTED,

    UNPAID,

    CANCELLED,

    UNKNOWN
}

fun OrderStatusEnum?.value() = when (this) {
    OrderStatusEnum.NEW -> "NEW"
    OrderStatusEnum.PREPARING -> "PREPARING"
    OrderStatusEnum.READY -> "READY"
    OrderStatusEnum.SHIPPING -> "SHIPPING"
    // The wire string is COMPLETE rather than the constant's name, so matching on the enum name
    // will not agree with this mapping.
    OrderStatusEnum.COMPLETED -> "COMPLETE"
    OrderStatusEnum.REFUND_PENDING -> "REFUND_PENDING"
    OrderStatusEnum.REFUND_APPROVED -> "REFUND_APPROVED"
    OrderStatusEnum.REFUND_REJECTED -> "REFUND_REJECTED"
    OrderStatusEnum.UNPAID -> "UNPAID"
    OrderStatusEnum.CANCELLED -> "CANCELLED"
    else -> ""
}

fun OrderStatusEnum?.getColor() = when (this) {
    OrderStatusEnum.NEW -> R.color.color_order_status_new
    // Several statuses share a colour, so colour alone cannot tell unpaid, refund-pending and
    // preparing orders apart.
    OrderStatusEnum.UNPAID,
    OrderStatusEnum.REFUND_PENDING,
    OrderStatusEnum.PREPARING -> R.color.color_order_status_preparing
    OrderStatusEnum.READY -> R.color.color_order_status_ready
    OrderStatusEnum.SHIPPING -> R.color.color_order_status_shipping
    OrderStatusEnum.REFUND_APPROVED,
    OrderStatusEnum.COMPLETED -> R.color.color_order_status_completed
    OrderStatusEnum.REFUND_REJECTED,
    OrderStatusEnum.CANCELLED -> R.color.color_scan_order_rejected
    else -> R.color.black
}

fun OrderStatusEnum?.getText() = when (this) {
    OrderStatusEnum.NEW -> R.string.order_new
    OrderStatusEnum.PREPARING -> R.string.order_preparing
    OrderStatusEnum.READY -> R.string.order_ready
    OrderStatusEnum.SHIPPING -> R.string.order_shipping
    OrderStatusEnum.COMPLETED -> R.string.order_completed
    OrderStatusEnum.REFUND_PENDING -> R.string.order_refund_pending
    OrderStatusEnum.REFUND_APPROVED -> R.string.order_refund_approved
    OrderStatusEnum.REFUND_REJECTED -> R.string.order_refund_reject
    OrderStatusEnum.UNPAID -> R.string.order_list_unpaid
    OrderStatusEnum.CANCELLED -> R.string.txt_order_status_cancel
    else -> R.string.empty
}

fun OrderItem?.availableToUpdateStatus(): Boolean {
    return this?.orderStatusEnum?.availableToUpdateStatus(
        this.deliverOption,
        this.isExistStudentInfo
    ) ?: false
}

fun OrderDetailItem?.availableToUpdateStatus(): Boolean {
    return this?.orderStatusEnum?.availableToUpdateStatus(
        this.deliverOption,
        this.isExistStudentInfo
    ) ?: false
}

fun OrderStatusEnum?.availableToUpdateStatus(
    deliveryOption: String,
    isSchoolOrder: Boolean,
): Boolean {
    // School orders never get a status change here, whatever their status or delivery option.
    if (isSchoolOrder) return false

    this?.let {
        when (it) {
            OrderStatusEnum.NEW, OrderStatusEnum.PREPARING -> {
                // This comparison is case-sensitive, unlike the one in visiblePickup. For example,
                // NEW with a lower-case pickup option returns false here.
                return (deliveryOption == "PICKUP" || deliveryOption == "DELIVERY")
            }
            else -> {
                return false
            }
        }
    }
    return false
}

/**
 * Gives at most one forward step: NEW offers PREPARING and PREPARING offers READY. Any other
 * status, or null, yields an empty list.
 */
fun OrderStatusEnum?.nextAvailableOptions(): ArrayList<Options<OrderStatusEnum>> {
    val mutableList = arrayListOf<Options<OrderStatusEnum>>()
    this?.let {
        when (it) {
            // Labels are read through the application instance, so that instance must be set
            // before this is called.
            OrderStatusEnum.NEW -> mutableList.add(
                Options(
                    OrderStatusEnum.PREPARING,
                    VKRegApplication.instance.getString(R.string.order_preparing)
                )
            )
            OrderStatusEnum.PREPARING -> mutableList.add(
                Options(
                    OrderStatusEnum.READY,
                    VKRegApplication.instance.getString(R.string.order_ready)
                )
            )
            else -> {
            }
        }
    }
    return mutableList
}

fun OrderItem?.visiblePickup() =
    this?.orderStatusEnum.visiblePickup(
        deliveryOption = this?.deliverOption.orEmpty(),
        isSchoolOrder = this?.isExistStudentInfo ?: false
    )

fun OrderDetailItem?.visiblePickup() =
    this?.orderStatusEnum.visiblePickup(
        deliveryOption = this?.deliverOption.orEmpty(),
        isSchoolOrder = this?.isExistStudentInfo ?: false
    )

fun OrderStatusEnum?.visiblePickup(deliveryOption: String, isSchoolOrder: Boolean): Boolean {
    // A school order in NEW shows pickup even when it is delivered. For example, NEW with DELIVERY
    // on a school order gives true, while PREPARING with DELIVERY gives false.
    if (OrderStatusEnum.NEW == this && isSchoolOrder) return true

    return deliveryOption.equals("PICKUP", true) && (OrderStatusEnum.READY == this
            || OrderStatusEnum.NEW == this || OrderStatusEnum.PREPARING == this)
}

/**
 * The delivery option is upper-cased first, so paynow and PayNow both match. A null item or option
 * gives black.
 */
fun OrderDetailItem?.getColorByDeliveryType() = when (this?.deliverOption?.toUpperCase()) {
    "PAYNOW" -> R.color.order_pay_now_color
    "PICKUP" -> R.color.order_pickup_color
    "DELIVERY" -> R.color.order_delivery_color
    else -> R.color.black
}

fun OrderDetailItem?.getTitleByDeliveryType() = when (this?.deliverOption?.toUpperCase()) {
    "PAYNOW" -> R.string.pay_now
    "PICKUP" -> R.string.order_list_pickup
    "DELIVERY" -> {
        // Delivery titles are refined by receive method, falling back to the generic delivery
        // label.
        when (this?.receiveMethodEnum) {
            ReceiveMethodEnum.LEAVE_AT_DOOR -> R.string.delivery_option_leave_at_door
            ReceiveMethodEnum.SCAN_QR_CODE -> R.string.delivery_option_scan_qr_code
            else -> R.string.order_list_delivery
        }
    }
    else -> R.string.null_value
}
