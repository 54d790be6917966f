/*
 * Wraps the print service's auto-print endpoints for coroutine callers. Each method awaits the
 * remote call inside apiCall and, if the resulting ApiResponse has no message, derives one from
 * its status code through MessageUtils. The setter sends the staff user ID from Constant together
 * with the requested flag.
 */
package com.bradevo.kanoopos.mvvm.repository.repo

import android.app.Application
import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.mvvm.repository.api.ApiClient
import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.base.BaseRepository
import com.bradevo.kanoopos.mvvm.repository.model.PrintModel
import com.bradevo.kanoopos.mvvm.view.utils.MessageUtils

class PrintRepository(application: Application) : BaseRepository(application) {

    suspend fun getAutoPrintSetting(): ApiResponse<PrintModel> {

        return apiCall(call = {
            ApiClient.printService.getAutoPrintSetting().await()
        }). apply {
            // Only a missing message is filled in, so any message already in the response is kept.
            if (this.message == null) {
                this.message = MessageUtils.getMessageFromStatusCode(this.statusCode)
            }
        }
    }

    suspend fun setAutoPrintSetting(autoPrint: Int): ApiResponse<PrintModel> {

        return apiCall(call = {
            ApiClient.printService.setAutoPrintSetting(Constant.userIDStaff, autoPrint).await()
        }). apply {
            if (this.message == null) {
                this.message = MessageUtils.getMessageFromStatusCode(this.statusCode)
            }
        }
    }

}
