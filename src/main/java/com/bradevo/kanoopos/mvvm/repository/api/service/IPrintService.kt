/*
 * Declares a Retrofit GET and PUT that read and change the auto-print setting of a staff user.
 * Both calls fill the user segment of the path.
 */
package com.bradevo.kanoopos.mvvm.repository.api.service

import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.model.PrintModel

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IPrintService {

    /**
     * The default Constant.userIDStaff is read at each call, so omitting the argument uses the
     * staff id current at that moment.
     */
    @GET("lantarex/setting/{user_login}/autoprint")
    fun getAutoPrintSetting(
        @Path("user_login") userLogin: String = Constant.userIDStaff
    ): Deferred<Response<ApiResponse<PrintModel>>>

    /**
     * value is sent as a query parameter on a bodiless PUT. The updated PrintModel comes back.
     */
    @PUT("lantarex/setting/{user_login}/autoprint")
    fun setAutoPrintSetting(
        @Path("user_login") userLogin: String = Constant.userIDStaff,
        @Query("value") value: Int
    ): Deferred<Response<ApiResponse<PrintModel>>>
}
