/*
 * Wraps one API call's outcome: success flag, status codes, message, optional typed result or
 * error map, and trace. The error() helper builds one with a null result and trace.
 */
package com.bradevo.kanoopos.mvvm.repository.api

data class ApiResponse<T>(
    val isSuccessful: Boolean,
    val status: Int?,
    val statusCode: String?,
    val result: T?,
    val error: Map<String,Any>?,
    var message: String?,
    val trace: Trace?
    ) {
    companion object {
        fun <T> error(isSuccessful: Boolean,status: Int?, statusCode:String?, error: Map<String, Any>?, message: String?): ApiResponse<T> {
            return ApiResponse(isSuccessful, status, statusCode, null, error,message,null)
        }
    }
}
