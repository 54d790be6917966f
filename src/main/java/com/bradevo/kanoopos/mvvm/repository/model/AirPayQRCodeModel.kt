/*
 * Immutable holder for one QR code string, compared by value.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class AirPayQRCodeModel (
    val qrCode: String,
    )
