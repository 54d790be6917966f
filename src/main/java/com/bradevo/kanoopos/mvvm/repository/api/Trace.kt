/*
 * Holds a platform name, a trace id and an app version as one immutable value.
 */
package com.bradevo.kanoopos.mvvm.repository.api

data class Trace(
    val appPlatform: String,
    val traceId: String,
    val appVersion: String
)
