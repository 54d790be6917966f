/*
 * Counts per order status plus a total, each nullable and defaulting to -1.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class UnreadOrdersNumberModel(
    val complete: Int? = -1,
    val newOrder: Int? = -1,
    val preparing: Int? = -1,
    val ready: Int? = -1,
    val shipping: Int? = -1,
    val total: Int? = -1
)
