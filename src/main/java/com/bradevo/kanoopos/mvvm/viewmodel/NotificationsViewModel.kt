/*
 * Drives the notifications screen: each public method launches a coroutine on ioScope that calls
 * NotificationsRepository, then reports the outcome through LiveData fields the UI observes. Most
 * methods set mLoading to true before launching and post false once the response arrives, and post
 * response.message to mMessage on failure. Successful actions post the affected id or a true flag
 * rather than editing mNotificationsList, so the observer applies the change itself. Unread counts
 * and the new-order setting are also copied into static fields on Constant and VKRegApplication.
 */
package com.bradevo.kanoopos.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.application.VKRegApplication
import com.bradevo.kanoopos.mvvm.repository.model.NotificationSettingModel
import com.bradevo.kanoopos.mvvm.repository.model.NotificationsModel
import com.bradevo.kanoopos.mvvm.repository.model.RequestNotificationListModel
import com.bradevo.kanoopos.mvvm.repository.model.UnreadOrdersNumberModel
import com.bradevo.kanoopos.mvvm.repository.repo.NotificationsRepository

import java.util.ArrayList

import kotlinx.coroutines.launch

class NotificationsViewModel(
    application: Application
) : BaseViewModel(application) {

    private val notificationRepository = NotificationsRepository(application)
    val isTurnOnNewOrderSetting = MutableLiveData<Boolean>(false)
    /**
     * Starts at -1 so observers receive a value before any request succeeds; only successful calls
     * replace it.
     */
    var mNewOrderNumber = MutableLiveData<Int>(-1)
    var mIdNotificationNeedMark = MutableLiveData<Long>(-1)
    var mIdNotificationNeedClear = MutableLiveData<Long>(-1)
    var isUpdateUnreadNotificationsNumber = MutableLiveData<Boolean>(false)
    var isMarkAllNotification = MutableLiveData<Boolean>(false)
    var isClearAllNotification = MutableLiveData<Boolean>(false)
    var isLoadMore = MutableLiveData<Boolean>(false)
    var mNotificationsList = MutableLiveData<ArrayList<NotificationsModel>>()
    var isEmptyList = MutableLiveData<Boolean>(true)


    fun getNotificationList(model: RequestNotificationListModel, isShowErrorDialog: Boolean) {
        // setValue is used here, so the method must be called on the main thread; inside the
        // coroutine postValue is needed instead.
        mLoading.value = true
        ioScope.launch {
            val response =
                notificationRepository.getNotificationsList(model)
            mLoading.postValue(false)
            if (response.isSuccessful) {
                val result = response.result

                // A null or empty page posts nothing, so the list, isEmptyList and isLoadMore keep
                // their previous values.
                if (result != null && result.size > 0) {
                    mNotificationsList.postValue(
                        result
                    )
                    isEmptyList.postValue(false)
                    // With pageSize 20, a full page of 20 sets true because another page may
                    // exist, while 13 items sets false; pageSize must be non-null here.
                    isLoadMore.postValue(result.size >= model.pageSize!!)
                }
            } else {
                // When false, a failed load only clears the loading flag and shows no message.
                if (isShowErrorDialog) {
                    mMessage.postValue(
                        response.message
                    )
                }
            }
        }
    }

    /**
     * Unlike the other actions, this does not touch mLoading, so no loading indicator is shown.
     */
    fun markANotification(idNotification: Long?, isShowErrorDialog: Boolean) {
        ioScope.launch {
            val response = notificationRepository.markANotification(idNotification = idNotification)
            if (response.isSuccessful) {
                // Posts the id that was passed in, not one read from the response, so the observer
                // can find and update that item.
                mIdNotificationNeedMark.postValue(idNotification)
            } else {
                if (isShowErrorDialog) {
                    mMessage.postValue(response.message)
                }
            }
        }
    }

    fun markAllNotification(notificationType: Int?) {
        mLoading.value = true
        ioScope.launch {
            val response = notificationRepository.markAllNotification(notificationType = notificationType)
            mLoading.postValue(false)
            if (response.isSuccessful) {
                isMarkAllNotification.postValue(true)
            } else {
                mMessage.postValue(response.message)
            }
        }
    }

    fun clearNotification(idNotification: Long?) {
        mLoading.value = true
        ioScope.launch {
            val response = notificationRepository.clearNotification(idNotification = idNotification)
            mLoading.postValue(false)
            if (response.isSuccessful) {
                // As with marking, the observer removes the item matching this id.
                mIdNotificationNeedClear.postValue(idNotification)
            } else {
                mMessage.postValue(response.message)
            }
        }
    }

    fun clearAllNotification(notificationType: Int?) {
        mLoading.value = true
        ioScope.launch {
            val response = notificationRepository.clearAllNotifications(notificationType = notificationType)
            mLoading.postValue(false)
            if (response.isSuccessful) {
                isClearAllNotification.postValue(true)
                // Clearing all also marks the list empty, while marking all leaves isEmptyList
                // unchanged.
                isEmptyList.postValue(true)
            } else {
                mMessage.postValue(response.message)
            }
        }
    }

    fun getNumberUnreadOfNotification(notificationType: Int?) {
        ioScope.launch {
            // Runs without a loading indicator, and failures are ignored with no message.
            val response = notificationRepository.getNumberUnreadOfNotification(notificationType = notificationType)

            if (response.isSuccessful) {
                val result = response.result

                if (result != null) {
                    // The count is stored before the flag is posted, so an observer reading
                    // Constant.numNotificationUnread sees the new value.
                    Constant.numNotificationUnread = result
                    isUpdateUnreadNotificationsNumber.postValue(true)
                }
            }
        }
    }

    fun getNewOrderUnread() {
        ioScope.launch {
            val response = notificationRepository.getNewOrderUnread()
            if (response.isSuccessful) {
                val result: UnreadOrdersNumberModel? = response.result
                if (result != null) {
                    val numberNewOrder = result.newOrder
                    // A null newOrder leaves both Constant.numNewOrder and the LiveData at their
                    // previous values.
                    if (numberNewOrder != null) {
                        Constant.numNewOrder = numberNewOrder
                        mNewOrderNumber.postValue(numberNewOrder)
                    }
                }
            }
        }
    }

    fun getUserSettings() {
        mLoading.value = true
        ioScope.launch {
            val response = notificationRepository.getUserSettings()
            mLoading.postValue(false)
            if (response.isSuccessful) {
                val result: NotificationSettingModel? = response.result

                if(result != null) {
                    // The new-order setting is read from commentThread; the raw Int is kept
                    // globally, and the switch is on only when it equals 1.
                    val appSetting = result.commentThread
                    if(appSetting != null) {

                        VKRegApplication.enableReceiveNotiNewOrder = appSetting

                        isTurnOnNewOrderSetting.postValue(appSetting == 1)
                    }
                }

            } else {
                mMessage.postValue(response.message)
            }
        }
    }

    fun putUserSettings(optionPushNotification: Int) {
        mLoading.value = true
        ioScope.launch {
            // The switch is then set from the value the server returns, not from
            // optionPushNotification, so it shows what was actually saved.
            val response = notificationRepository.putUserSettings(optionPushNotification = optionPushNotification)
            mLoading.postValue(false)

            if (response.isSuccessful) {
                val dataResult = response.result

                if(dataResult != null) {
                    val appSetting = dataResult.commentThread
                    if(appSetting != null) {

                        VKRegApplication.enableReceiveNotiNewOrder = appSetting

                        isTurnOnNewOrderSetting.postValue(appSetting == 1)
                    }
                }
            } else {
                mMessage.postValue(response.message)
            }
        }
    }
}
