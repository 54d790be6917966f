/*
 * Exposes two terminal endpoints, info lookup and deregistration, as suspend functions. Each runs
 * the service call through the base class's apiCall, awaits it, then fills a null message from the
 * status code before returning the same response object.
 */
package com.bradevo.kanoopos.mvvm.repository.repo

import android.app.Application

import com.bradevo.kanoopos.mvvm.repository.api.ApiClient
import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.base.BaseRepository
import com.bradevo.kanoopos.mvvm.repository.model.TerminalModel

class TerminalRepository(application: Application) : BaseRepository(application) {

    suspend fun getTerminalInfo(terminalId: String): ApiResponse<TerminalModel> {
        val apiResponse = apiCall { ApiClient.terminalService.terminalInfoAsync(terminalId).await() }
        // A message already set by apiCall is kept; only a null one is replaced with the text for
        // the status code.
        if (apiResponse.message == null) {
            apiResponse.message = getStatusCodeAsMessage(apiResponse.statusCode)
        }
        return apiResponse
    }

    suspend fun deregisterTerminal(terminalId: String): ApiResponse<TerminalModel> {
        val apiResponse =
            apiCall { ApiClient.terminalService.deregisterTerminalAsync(terminalId).await() }
        if (apiResponse.message == null) {
            apiResponse.message = getStatusCodeAsMessage(apiResponse.statusCode)
        }
        return apiResponse
    }
}
