/*
 * Holds a fee's total and amount, with feeInfo defaulting to a new infoFeeModel.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class ItemFeeModel(
  val totalAmount: Double = 0.0,
  val amount: Double = 0.0,
  val feeInfo: infoFeeModel? = infoFeeModel()
)
