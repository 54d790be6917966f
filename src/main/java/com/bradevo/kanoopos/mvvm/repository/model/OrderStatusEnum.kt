package com.bradevo.kanoopos.mvvm.repository.model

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

    /**
     * Adding constants before UNKNOWN shifts its ordinal and the ordinals of any constants after
     * the insertion point.
     */
    UNKNOWN
}
