/*
 * Carries one notification's fields, defaulting to -1, empty strings or fresh nested models when
 * not supplied. Only isRead is mutable, so read state can change on an existing instance.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import com.bradevo.kanoopos.mvvm.view.utils.CommonUtils

data class NotificationsModel (
        val id:Long? = -1,
        val fkUser:Long? = -1,
        val fkUserKard:Long? = -1,
        val fkProfile:Long? = -1,
        val profileKard: ProfileKardModel? = ProfileKardModel(),
        val createdDate:Long? = -1,
        val title:String? = "",
        val content:String? = "",
        val image:String? = "",
        val type:Int? = -1,
        val timeAgo:String? = "",
        var isRead:Int? = 0,
        val isSeen:Int? = -1,
        val memo:String? = "",
        val data: OrderModel? = OrderModel(),
        val exist:Boolean? = false,
        val fkProfileKard:Long? = -1,
){
        /**
         * Returns null when createdDate is null; otherwise the formatting is done by
         * CommonUtils.formatDateToString.
         */
        fun getCreateDate(): String?{
                return createdDate?.let { CommonUtils.formatDateToString(it) }
        }
}
