/*
 * Groups username, pinPass, device id, numeric platform code and app version into one request.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class RequestCheckPermission(
        val username: String,
        val pinPass: String,
        val deviceId: String,
        val appPlatform: Int,
        val appVersion: String
)
