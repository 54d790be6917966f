/*
 * Declares the Retrofit calls for notifications and order alerts. They cover unread counts,
 * marking one or all as read, clearing one or all, paged listing, and reading or saving the
 * push-notification option. Retrofit omits a @Query or @Field whose value is null, so the many
 * nullable parameters let callers drop a filter by passing null.
 */
package com.bradevo.kanoopos.mvvm.repository.api.service

import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.model.NotificationSettingModel
import com.bradevo.kanoopos.mvvm.repository.model.NotificationsModel
import com.bradevo.kanoopos.mvvm.repository.model.UnreadOrdersNumberModel

import java.util.ArrayList

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface INotificationsService {

    /**
     * With a null notificationType the request carries no types parameter. The count is returned
     * as a plain Int.
     */
    @GET("visikard/v1/api/notification/getNumberUnreadMessage")
    fun getNumberUnreadOfNotificationAsync(
        @Query("types") notificationType: Int?
    ): Deferred<Response<ApiResponse<Int>>>

    /**
     * A null id leaves the id field out of the form body entirely.
     */
    @POST("visikard/v1/api/notification/markAsRead")
    @FormUrlEncoded
    fun markANotificationAsync(@Field("id") idNotification: Long?):
            Deferred<Response<ApiResponse<NotificationsModel>>>

    /**
     * This POST sends no body; the filter travels only as the types query parameter.
     */
    @POST("visikard/v1/api/notification/markAsRead/all")
    fun markAllNotificationAsync(
        @Query("types") notificationType: Int?
    ): Deferred<Response<ApiResponse<Any>>>

    @DELETE("visikard/v1/api/notification/clearNotification")
    fun clearNotificationAsync(@Query("id") idNotification: Long?): Deferred<Response<ApiResponse<Any>>>

    /**
     * The filter key here is "type", while the mark-all and unread-count calls use "types".
     */
    @DELETE("visikard/v1/api/notification/clearAllNotification")
    fun clearAllNotificationsAsync(@Query("type") notificationType: Int?): Deferred<Response<ApiResponse<Any>>>

    /**
     * Paging and filters are query parameters. For example, fkUser=null, pageIndex=0, pageSize=20
     * and type=1 produce only pageIndex=0&pageSize=20&type=1.
     */
    @GET("visikard/v1/api/notification/getAll")
    fun getNotificationsListAsync(
        @Query("fkUser") fkUser: Long?, @Query("pageIndex") pageIndex: Int?,
        @Query("pageSize") pageSize: Int?, @Query("type") type: Int?
    ): Deferred<Response<ApiResponse<ArrayList<NotificationsModel>>>>

    @GET("lantarex/pos/push/notification/setting")
    fun getSettingUserAsync():
            Deferred<Response<ApiResponse<NotificationSettingModel>>>

    /**
     * This uses the same path as the GET above. Here the option travels as a query parameter on a
     * bodiless POST, and the returned setting model comes back.
     */
    @POST("lantarex/pos/push/notification/setting")
    fun submitSettingUserAsync(@Query("optionPushNotification") optionPushNotification: Int):
            Deferred<Response<ApiResponse<NotificationSettingModel>>>

    @GET("lantarex/v1/order/quantity")
    fun getNewOrderUnreadAsync(): Deferred<Response<ApiResponse<UnreadOrdersNumberModel>>>
}
