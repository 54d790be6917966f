/*
 * Wraps each notification endpoint of ApiClient.notificationsService in a suspend function that
 * ViewModel-side callers can await. Every method runs the same path: the service's deferred call
 * is awaited inside apiCall from BaseRepository, which yields an ApiResponse. If that response has
 * no message, the method fills one in before returning it. The two settings methods first check
 * for a user_invalid status and use a sign-in string; the rest use getStatusCodeAsMessage.
 */
package com.bradevo.kanoopos.mvvm.repository.repo

import android.app.Application
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.mvvm.repository.api.ApiClient
import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.base.BaseRepository
import com.bradevo.kanoopos.mvvm.repository.model.NotificationSettingModel
import com.bradevo.kanoopos.mvvm.repository.model.NotificationsModel
import com.bradevo.kanoopos.mvvm.repository.model.RequestNotificationListModel
import com.bradevo.kanoopos.mvvm.repository.model.UnreadOrdersNumberModel
import java.util.ArrayList

class NotificationsRepository(application: Application) : BaseRepository(application) {
    /**
     * The four fields of the request model go to the service in this order, so a change to the
     * service signature must keep fkUser, pageIndex, pageSize and type aligned.
     */
    suspend fun getNotificationsList(model: RequestNotificationListModel): ApiResponse<ArrayList<NotificationsModel>> {
        val response = apiCall {
            ApiClient.notificationsService.getNotificationsListAsync(
                model.fkUser,
                model.pageIndex,
                model.pageSize,
                model.type
            )
                .await()
        }
        // A message already set on the response is kept. Only a null one is replaced, so callers
        // can show response.message without their own null handling.
        if (response.message == null) {
            response.message = getStatusCodeAsMessage(response.statusCode)
        }

        return response
    }

    /**
     * The id is passed through as is, even when null; this method adds no null check of its own.
     */
    suspend fun markANotification(idNotification: Long?): ApiResponse<NotificationsModel> {
        val response = apiCall {
            ApiClient.notificationsService.markANotificationAsync(idNotification).await()
        }
        if (response.message == null) {
            response.message = getStatusCodeAsMessage(response.statusCode)
        }

        return response
    }

    /**
     * Unlike markANotification, this targets a notification type rather than one id. The body type
     * is Any because only the status and message are used here.
     */
    suspend fun markAllNotification(notificationType: Int?): ApiResponse<Any> {
        val response = apiCall {
            ApiClient.notificationsService.markAllNotificationAsync(notificationType).await()
        }
        if (response.message == null) {
            response.message = getStatusCodeAsMessage(response.statusCode)
        }

        return response
    }

    suspend fun clearNotification(idNotification: Long?): ApiResponse<Any> {
        val response = apiCall {
            ApiClient.notificationsService.clearNotificationAsync(idNotification).await()
        }
        if (response.message == null) {
            response.message = getStatusCodeAsMessage(response.statusCode)
        }

        return response
    }

    suspend fun clearAllNotifications(notificationType: Int?): ApiResponse<Any> {
        val response = apiCall {
            ApiClient.notificationsService.clearAllNotificationsAsync(notificationType).await()
        }
        if (response.message == null) {
            response.message = getStatusCodeAsMessage(response.statusCode)
        }

        return response
    }

    /**
     * The generic type Int means the response body is the unread count itself, not a wrapping
     * model.
     */
    suspend fun getNumberUnreadOfNotification(notificationType: Int?): ApiResponse<Int> {
        val response = apiCall {
            ApiClient.notificationsService.getNumberUnreadOfNotificationAsync(notificationType)
                .await()
        }
        if (response.message == null) {
            response.message = getStatusCodeAsMessage(response.statusCode)
        }

        return response
    }

    /**
     * Takes no filter, unlike getNumberUnreadOfNotification, and returns counts inside
     * UnreadOrdersNumberModel.
     */
    suspend fun getNewOrderUnread(): ApiResponse<UnreadOrdersNumberModel> {
        val response = apiCall {
            ApiClient.notificationsService.getNewOrderUnreadAsync()
                .await()
        }
        if (response.message == null) {
            response.message = getStatusCodeAsMessage(response.statusCode)
        }

        return response
    }

    suspend fun putUserSettings(optionPushNotification: Int): ApiResponse<NotificationSettingModel> {
        val response = apiCall {
            ApiClient.notificationsService.submitSettingUserAsync(optionPushNotification)
                .await()
        }
        if (response.message == null) {
            response.message =
                if (response.status.toString().toLowerCase() == "user_invalid")
                    mApplication.getString(R.string.sign_in_invalid_user_id) else
                    getStatusCodeAsMessage(response.statusCode)
        }
        return response
    }

    suspend fun getUserSettings(): ApiResponse<NotificationSettingModel> {
        val response = apiCall {
            ApiClient.notificationsService.getSettingUserAsync().await()
        }
        if (response.message == null) {
            response.message =
                if (response.status.toString().toLowerCase() == "user_invalid")
                    mApplication.getString(R.string.sign_in_invalid_user_id) else
                    getStatusCodeAsMessage(response.statusCode)
        }
        return response
    }

}
