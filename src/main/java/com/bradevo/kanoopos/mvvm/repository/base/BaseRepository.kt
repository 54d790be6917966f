/*
 * Sends each Retrofit call of a repository through apiCall, which turns network state, HTTP codes,
 * the body's status fields and thrown exceptions into one ApiResponse that callers read in place
 * of handling failures. A 2xx body passes only when its statusCode is OK or SUCCESS. Other bodies
 * go to handleStatusCode, and non-2xx replies go to handleHttpCode, which parses the raw error
 * body with a lazily built Moshi instance. Both handlers use checkingToken, which maps session and
 * account error codes to a screen opened through Utils.goToExpireActivity.
 */
package com.bradevo.kanoopos.mvvm.repository.base

import android.app.Application
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.api.Status
import com.bradevo.kanoopos.mvvm.view.utils.NetworkUtils
import com.bradevo.kanoopos.utility.Utils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.ResponseBody
import org.apache.commons.lang3.StringUtils
import retrofit2.Response
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

open class BaseRepository(application: Application) {

    /**
     * These are the error codes found in the body's statusCode. checkingToken compares them
     * exactly, so case matters here, unlike in the OK and SUCCESS checks.
     */
    private val SESSION_TIMEOUT = "session_timeout"
    private val INVALID_TOKEN_OR_DEVICE_ID = "invalid_token_or_device_id"
    private val VERSION_INVALID = "app_version_is_invalid"
    private val DEACTIVATE_MERCHANT = "deactivate_merchant"
    private val UNAUTHORIZED = "unauthorized"
    private val STATUS_OK = "OK"
    private val STATUS_SUCCESS = "SUCCESS"

    protected val mApplication: Application = application
    private val moshi: Moshi by lazy {
        Moshi.Builder()
            .build()
    }

    /**
     * Exceptions other than coroutine cancellation become error responses. The network check runs
     * first, so no request is sent while offline.
     */
    suspend fun <T> apiCall(call: suspend () -> Response<ApiResponse<T>>): ApiResponse<T> {
        if (!NetworkUtils.isNetworkConnected(mApplication)) {
            return ApiResponse.error(
                false,
                Status.NO_NETWORK.value,
                null,
                null,
                mApplication.getString(R.string.text_network_not_enable)
            )
        }
        return try {
            val response = call()
            if (response.isSuccessful) {
                var result: ApiResponse<T>? = null
                val apiResponse = response.body()
                if (apiResponse != null) {
                    // Success needs a 2xx code and a statusCode of OK or SUCCESS in any case, such
                    // as "ok". The copied response gets an empty message.
                    result = if (apiResponse.statusCode.equals(STATUS_OK, ignoreCase = true)
                        || apiResponse.statusCode.equals(STATUS_SUCCESS, ignoreCase = true)
                    ) {
                        ApiResponse(
                            true,
                            apiResponse.status,
                            apiResponse.statusCode,
                            apiResponse.result,
                            apiResponse.error,
                            "",
                            apiResponse.trace
                        )
                    } else {
                        handleStatusCode(apiResponse)
                    }
                }
                // This is reached when a 2xx reply has no body, which is reported as an unknown
                // error with the generic message.
                result ?: ApiResponse(
                    false,
                    Status.UNKNOWN_ERROR.value,
                    null,
                    null,
                    null,
                    mApplication.getString(R.string.error_message),
                    null
                )
            } else {
                handleHttpCode(response)
            }
        } catch (ioe: IOException) {
            // IOException covers transport failures, such as timeouts, that happen after the
            // network check passed.
            ApiResponse.error(
                false,
                Status.INTERNET_CONNECTION_ERROR.value,
                null,
                null,
                mApplication.getString(R.string.error_network)
            )
        } catch (ce: CancellationException) {
            // The exception is rethrown so cancellation propagates; without this catch, the
            // generic Exception branch below would swallow it and return an error response.
            throw ce
        } catch (e: Exception) {
            ApiResponse.error(
                false,
                Status.UNKNOWN_ERROR.value,
                null,
                null,
                e.message
            )
        }
    }

    /**
     * Builds the error for a 2xx reply whose statusCode is neither OK nor SUCCESS, choosing the
     * message by the body's status. For Status.ERROR, checkingToken may redirect and gives "" or
     * null; the crypto and numbered error statuses pass on the server's message; any other status
     * gets no message.
     */
    private fun <T> handleStatusCode(response: ApiResponse<T>): ApiResponse<T> {
        val statusCode = response.status
        val message: String? = when (statusCode) {
            Status.ERROR.value -> {
                checkingToken(response.statusCode)
            }

            Status.CRYPTO_ERROR.value,
            Status.ERROR_10.value,
            Status.ERROR_20.value,
            Status.ERROR_30.value,
            Status.ERROR_40.value -> {
                response.message
            }
            else -> null
        }

        return ApiResponse.error(false, response.status, response.statusCode, response.error, message)
    }

    /**
     * Opens the expire screen for a known session or account code and returns "" after
     * redirecting; any other code, including null, returns null without navigating. For example,
     * "session_timeout" opens the session_timeout screen and returns "".
     */
    private fun checkingToken(errorCode: String?): String? {
        var message: String? = ""
        if (errorCode == INVALID_TOKEN_OR_DEVICE_ID) {
            Utils.goToExpireActivity("logged_out")
        } else if (errorCode == VERSION_INVALID) {
            Utils.goToExpireActivity("force_update")
        } else if (errorCode == SESSION_TIMEOUT) {
            Utils.goToExpireActivity("session_timeout")
        } else if (errorCode == DEACTIVATE_MERCHANT) {
            Utils.goToExpireActivity("deactivated_merchant")
        } else if (errorCode == UNAUTHORIZED) {
            Utils.goToExpireActivity("not_match_location")
        } else {
            message = null
        }
        return message
    }

    /**
     * Builds the error for a non-2xx reply, using the HTTP code as status and, when the error body
     * parses, its statusCode and result.
     */
    private fun <T> handleHttpCode(response: Response<ApiResponse<T>>): ApiResponse<T> {
        var errorResponse: ApiResponse<Any>? = null
        val body: ResponseBody? = response.errorBody()
        if (body != null) {
            // The error body may carry a trace id and an error result map
            try {
                // string() consumes the body, so it can be read only once. A parse failure is
                // printed and leaves errorResponse null, so only the generic text remains.
                val json = body.string()
                if (json.isNotEmpty()) {
                    val type = Types.newParameterizedType(ApiResponse::class.java, Any::class.java)
                    val adapter: JsonAdapter<ApiResponse<Any>> = moshi.adapter(type)
                    errorResponse = adapter.lenient().nullSafe().fromJson(json)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // In the default branch these parts are joined with "-": the generic error text, then the
        // trace id if present. For example, trace id abc123 gives the error text followed by
        // "-abc123".
        val list = mutableListOf(
            mApplication.getString(R.string.error_message)
        )
        if (errorResponse != null) {
            val traceId = errorResponse.trace?.traceId
            if (traceId != null) {
                list.add(traceId)
            }
        }

        val responseCode = response.code()
        // Branches that redirect return an empty message. The session-timeout branch passes
        // SESSION_TIMEOUT to checkingToken, so it always opens that screen and returns "".
        // Status.UNAUTHORIZED returns null without navigating.
        val message: String? = when (responseCode) {
            Status.SESSION_TIMEOUT.value -> {
                checkingToken(SESSION_TIMEOUT)
            }
            Status.UNAUTHORIZED.value -> {
                null
            }
            Status.BAD_GATEWAY.value, Status.SERVICE_UNAVAILABLE.value -> {
                Utils.goToExpireActivity("type_server_maintenance")
                ""
            }
            Status.FORCE_UPDATE.value -> {
                Utils.goToExpireActivity("force_update")
                ""
            }
            Status.LOGGED_OUT.value -> {
                Utils.goToExpireActivity("logged_out")
                ""
            }
            else -> {
                StringUtils.join(list, "-")
            }
        }

        // result is passed on only when it is a Map; any other result, or an unparsed body, gives
        // null.
        return ApiResponse.error(
            false,
            response.code(),
            errorResponse?.statusCode,
            errorResponse?.result as? Map<String, String>,
            message
        )
    }

    /**
     * Turns an underscored code into words, so "session_timeout" becomes "session timeout"; null
     * gives an empty string.
     */
    fun getStatusCodeAsMessage(statusCode: String?): String {
        statusCode?.let {
            return it.replace("_", " ")
        } ?: run {
            return ""
        }
    }
}
