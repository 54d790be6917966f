/*
 * Fetches the AirPay QR code through apiCall. If the response has no message, it derives one from
 * the status code with getStatusCodeAsMessage instead of MessageUtils.
 */
package com.bradevo.kanoopos.mvvm.repository.repo

import android.app.Application
import com.bradevo.kanoopos.mvvm.repository.api.ApiClient
import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.base.BaseRepository
import com.bradevo.kanoopos.mvvm.repository.model.AirPayQRCodeModel

class QRCodeRepository(application: Application) : BaseRepository(application) {

    suspend fun getAirPayQRCode(): ApiResponse<AirPayQRCodeModel> {
        return apiCall(call = {
            ApiClient.qrCodeService.getAirPayQRCodeAsync().await()
        }).apply {
            // Any message already set by the call is left unchanged.
            if (this.message == null) {
                this.message = getStatusCodeAsMessage(this.statusCode)
            }
        }
    }

}
