/*
 * Holds fee amounts as plain doubles, each defaulting to zero when omitted.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class infoFeeModel(val fees: Double = 0.0,
                        val feesVAT: Double = 0.0,
                        val toltalFee: Double = 0.0,
                        val convenienceFee: Double = 0.0)
