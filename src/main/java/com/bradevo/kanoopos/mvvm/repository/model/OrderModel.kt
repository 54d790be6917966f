/*
 * Holds an order number with its new and old status strings.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class OrderModel(
    val orderNumber: String? = "",
    val newStatus: String? = "",
    val oldStatus: String? = ""
)
