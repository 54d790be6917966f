/*
 * Declares two form-encoded Retrofit POST endpoints that take a terminal id. One fetches the
 * terminal's info and the other deregisters it; both return a TerminalModel inside ApiResponse as
 * a Deferred.
 */
package com.bradevo.kanoopos.mvvm.repository.api.service

import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.model.TerminalModel
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ITerminalService {

    @FormUrlEncoded
    @POST("lantarex/terminal/info")
    fun terminalInfoAsync(@Field("terminalId") terminalId: String): Deferred<Response<ApiResponse<TerminalModel>>>

    @FormUrlEncoded
    @POST("lantarex/terminal/deregister")
    fun deregisterTerminalAsync(@Field("terminalId") terminalId: String)
            : Deferred<Response<ApiResponse<TerminalModel>>>
}
