/*
 * Adds the app's standard headers to each request and writes debug logs for it. The headers are a
 * tenant tag, a form content type, the session token, the device id, the app version and the
 * platform. intercept copies the request with these headers and passes the copy to exportCURL for
 * a cURL-style log line. It then sends the copy down the chain and hands the response body to
 * exportResponse, which logs only its size. I/O errors raised while logging are printed instead of
 * failing the call.
 */
package com.bradevo.kanoopos.mvvm.repository.api

import android.text.TextUtils
import android.util.Log

import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.application.VKRegApplication

import java.io.IOException
import java.nio.charset.StandardCharsets

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

/**
 * Adds fixed headers to every outgoing request and logs the request as a cURL line and the
 * response body size.
 */
class AuthInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val urlOriginal = chain.request().url

        // No builder calls are made between newBuilder and build, so the rebuilt URL is equal to
        // the original.
        val urlRebuilt = urlOriginal.newBuilder().build()

        // addHeader appends rather than replaces. A null token or device id is sent as an empty
        // header value.
        val requestBuilder = chain.request().newBuilder()
            .addHeader("X-TENANT", "kanoo")
            .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
            .addHeader("token", Constant.token ?: "")
            .addHeader("deviceId", Constant.deviceId ?: "")
            .addHeader("appVersion",VKRegApplication.getInstance().versionName)
            .addHeader("app-platform", "kanoopos-android")
            .url(urlRebuilt)
            .build()
        // The cURL line is logged before proceed, so it appears even when the network call later
        // throws.
        exportCURL(requestBuilder)

        val response = chain.proceed(requestBuilder)
        // Only the body size is logged and the buffer is not consumed, so the caller can still
        // read it in full.
        exportResponse(response.body)

        return response
    }

    /**
     * The header block is split into "name: value" lines, and the blank piece after the last
     * newline is dropped. For example, "token: abc" becomes "token: ***", while every other header
     * is quoted unchanged. The token match is case-sensitive and needs the exact "token:" prefix.
     */
    fun exportCURL(request: Request) {
        try {
            val cURL = StringBuilder("curl -X ")
            cURL.append(request.method).append(" \"").append(request.url.toString()).append("\"")
            request.headers.toString().split("\n")
                .filter { !it.isBlank() }
                .forEach {
                    // keep the session token out of the log
                    val header = if (it.startsWith("token:")) "token: ***" else it
                    cURL.append(" -H \"").append(header).append("\"")
                }
            val body = bodyToString(request)
            // A request with no body, or one that writes nothing, gets no -d part.
            if (!TextUtils.isEmpty(body)) {
                // keep credentials in form fields out of the log
                cURL.append(" -d '").append(maskFormFields(body)).append("'")
            }
            Log.d("API cURL", cURL.toString())
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * These are the form field names whose values are hidden in the logged body. pinPass and
     * deviceToken come from the login and logout calls, and accessToken from the guest payment
     * call.
     */
    private val maskedFields = setOf("pinPass", "accessToken", "deviceToken")

    /**
     * Splits the body on "&" and masks only pairs that contain "=" and whose key is in
     * maskedFields. For example, "username=5&pinPass=1234" becomes "username=5&pinPass=***". Keys
     * are compared in their encoded form.
     */
    private fun maskFormFields(body: String): String {
        return body.split("&").joinToString("&") { pair ->
            val key = pair.substringBefore("=")
            if (pair.contains("=") && key in maskedFields) "$key=***" else pair
        }
    }

    /**
     * The body is written into a fresh Buffer and read back as UTF-8. A null body leaves the
     * buffer empty and yields "", and an IOException also yields "".
     */
    private fun bodyToString(request: Request): String {
        return try {
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            copy.body?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            ""
        }
    }

    fun exportResponse(responseBody: ResponseBody?) {
        if (responseBody == null)
            return
        try {
            // contentLength is -1 when the length is not declared.
            val contentLength = responseBody.contentLength()
            val source = responseBody.source()
            source.request(Long.MAX_VALUE) // request the entire body.
            val buffer = source.buffer

            val contentType = responseBody.contentType()
            val charset = contentType?.charset(StandardCharsets.UTF_8)
                ?: StandardCharsets.UTF_8

            // An undeclared length (-1) is still logged. Only a declared length of 0 skips the log
            // line.
            if (contentLength != 0L) {
                Log.d("API response", "body of ${buffer.size} bytes (content not logged)")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
