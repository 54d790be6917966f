/*
 * Holds a subtotal, tax and total as mutable doubles, all starting at zero.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class TotalModel(
    var subTotal: Double = 0.0,
    var tax: Double = 0.0,
    var total: Double = 0.0
)
