/*
 * Holds origin, discount percent, discount value and payment amounts, all defaulting to zero.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class ItemFeePaymentModel(val originAmount: Double = 0.0, val discountPercent: Double = 0.0,
                          val discountValue: Double = 0.0, val paymentAmount: Double = 0.0)
