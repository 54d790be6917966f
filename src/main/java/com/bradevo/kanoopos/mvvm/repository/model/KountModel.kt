/*
 * Pairs a merchant id with a server URL; neither has a default.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class KountModel(
        val merchantId: Int,
        val serverUrl: String
)
