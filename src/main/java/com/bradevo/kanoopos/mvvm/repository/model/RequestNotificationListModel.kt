/*
 * Holds notification list paging and type fields; each field is nullable and becomes -1 when
 * omitted.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class RequestNotificationListModel(
        val fkUser :Long?= -1,
        val pageIndex :Int?= -1,
        val pageSize :Int?= -1,
        val type :Int?= -1)
