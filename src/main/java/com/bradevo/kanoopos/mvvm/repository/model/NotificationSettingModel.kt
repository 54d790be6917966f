/*
 * Holds one user's notification values per category as nullable integers; any field not supplied
 * at construction defaults to -1.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class NotificationSettingModel(
    val fkUser: Int? = -1,
    val messages: Int? = -1,
    val threads: Int? = -1,
    val commentThread: Int? = -1,
    val tradeKard: Int? = -1,
    val tradeAccept: Int? = -1,
    val mentionComment: Int? = -1,
    val commentMedia: Int? = -1,
    val commentFeed: Int? = -1,
    val reward: Int? = -1,
    val offer: Int? = -1
)
