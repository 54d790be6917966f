package io.chirp.connect

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import okhttp3.Call
import okhttp3.Credentials
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class ApiClient(private val appKey: String, private val appSecret: String, product: String) {

    private val jsonMediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()

    private val httpClient: OkHttpClient
    private val receiveUrl: HttpUrl
    private val sendUrl: HttpUrl
    private val instantiateUrl: HttpUrl
    private val configUrl : HttpUrl
    private val authUrl : HttpUrl

    private val authHeader: String

    /**
     * Every request gets Basic auth from the interceptor and a 30 second read timeout.
     */
    init {
        httpClient = OkHttpClient.Builder()
                .addInterceptor(AuthInterceptor())
                .readTimeout(30, TimeUnit.SECONDS)
                .build()

        // addPathSegments splits on "/", so a slash inside product adds extra segments.
        receiveUrl = buildUrl("analytics.service.example", "v3/$product/receive")
        sendUrl = buildUrl("analytics.service.example", "v3/$product/send")
        instantiateUrl = buildUrl("analytics.service.example", "v3/$product/instantiate")
        configUrl = buildUrl("config.service.example", "v3/$product")
        authUrl = buildUrl("auth.service.example", "v3/$product")

        authHeader = Credentials.basic(appKey, appSecret)
    }

    fun sendEvent(action: String, json: String) {
        // Runs on its own thread. An unknown action sends nothing, and failures are dropped
        // without reaching the caller.
        thread(start = true) {

            val body = RequestBody.create(jsonMediaType, json)

            try {
                if (action == "instantiate") {
                    val request = Request.Builder().url(instantiateUrl).post(body).build()
                    executeRequest(httpClient, request)
                } else if (action == "send") {
                    val request = Request.Builder().url(sendUrl).post(body).build()
                    executeRequest(httpClient, request)
                } else if (action == "receive") {
                    val request = Request.Builder().url(receiveUrl).post(body).build()
                    executeRequest(httpClient, request)
                }
            } catch (e: Exception) {
            }

            Thread.currentThread().interrupt()
        }
    }

    fun fetchConfig(callback: (NetworkResult) -> Unit) {
        // The callback runs on the worker thread, not the caller's.
        thread(start = true) {

            val request = Request.Builder().url(configUrl).build()
            val result = executeRequest(httpClient, request)

            callback.invoke(result)
        }
    }

    fun verifyCredentials(callback: (NetworkResult) -> Unit) {
        thread(start = true) {

            val request = Request.Builder().url(authUrl).build()
            val result = executeRequest(httpClient, request)

            // Only a disabled account or bad credentials reach the caller as errors. Network
            // failures, missing config and server errors are all reported as no error.
            if (result.hasError && (result.error.code == ErrorCode.CHIRP_CONNECT_ACCOUNT_DISABLED.code || result.error.code == ErrorCode.CHIRP_CONNECT_INVALID_CREDENTIALS.code)) {
                callback.invoke(result)
            } else {
                callback.invoke(NetworkResult(ErrorCode.CHIRP_NETWORK_NO_ERROR, ""))
            }
        }
    }

    /**
     * header() replaces any existing Authorization value rather than adding a second one.
     */
    private inner class AuthInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val builder = request.newBuilder()
            builder.header("Authorization", authHeader)
            val newRequest = builder.build()
            return chain.proceed(newRequest)
        }
    }

    companion object {

        private fun buildUrl(host: String, path: String): HttpUrl {
            // The system property "kanoopos.server" points these hosts at one local server, as it
            // does the app's own (VKregisterProperties).
            val server = System.getProperty("kanoopos.server")?.toHttpUrlOrNull()
            if (server != null) {
                return server.newBuilder().addPathSegment("chirp").addPathSegment(host).addPathSegments(path).build()
            }
            return HttpUrl.Builder()
                    .scheme("https")
                    .host(host)
                    .addPathSegments(path)
                    .build()
        }

        private fun executeRequest(client: OkHttpClient, request: Request): NetworkResult {
            val call = client.newCall(request)
            val response: Response

            try {
                response = call.execute()
            } catch (e: IOException) {
                return NetworkResult(ErrorCode.CHIRP_NETWORK_REQUEST_ERROR, "Couldn't reach the server, please check your network connection.")
            }

            // 400, 401 and 403 all count as bad credentials. Other 4xx codes not matched below
            // become a request error, and 5xx becomes unknown.
            if (!response.isSuccessful) {

                if ((response.code == 403) || (response.code == 401) || (response.code == 400)) {
                    return NetworkResult(ErrorCode.CHIRP_CONNECT_INVALID_CREDENTIALS, "ChirpNetwork invalid credentials.")
                } else if (response.code == 402) {

                    // if response includes api version header 3, return license error message
                    // else return network error message
                    return if (response.header("X-Chirp-API") == "3") {
                        NetworkResult(ErrorCode.CHIRP_CONNECT_ACCOUNT_DISABLED, "Your account has been disabled due to an unpaid license. Please contact sales@service.example.")
                    } else {
                        NetworkResult(ErrorCode.CHIRP_NETWORK_UNKNOWN_ERROR, "Network error.")
                    }
                } else if (response.code == 404) {
                    // 404 means no config is available
                    return NetworkResult(ErrorCode.CHIRP_CONNECT_MISSING_CONFIG, "ChirpNetwork missing config.")
                } else if (response.code >= 500) {
                    return NetworkResult(ErrorCode.CHIRP_NETWORK_UNKNOWN_ERROR, "Network error.")
                } else {
                    return NetworkResult(ErrorCode.CHIRP_NETWORK_REQUEST_ERROR, "Couldn't reach the server, please check your network connection.")
                }
            }

            // The success path reads the body and closes the response.
            return NetworkResult(response)
        }
    }
}
