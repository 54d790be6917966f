/*
 * Holds the outcome of one network call, built either from an error code and message or from an
 * HTTP response, which never sets an error.
 */
package io.chirp.connect

import okhttp3.Response

class NetworkResult {

    lateinit var responseBody: String
        private set
    var error: ErrorInfo
    var hasError: Boolean = false
        private set
    private var apiVersion: String? = null

    constructor() {
        this.error = ErrorInfo(0, "No error")
    }

    constructor(networkError: ErrorCode, errorMessage: String) {
        this.error = ErrorInfo(0, "No error")

        // Only a code other than no-error sets hasError and replaces the default error.
        if (networkError !== ErrorCode.CHIRP_NETWORK_NO_ERROR) {
            this.hasError = true
            this.error = ErrorInfo(networkError.code, errorMessage)
        }
    }

    constructor(response: Response) {
        this.error = ErrorInfo(0, "No error")

        val responseBody = response.body
        // With no body, responseBody stays unset and reading it throws.
        if (responseBody != null) {
            this.responseBody = responseBody.string()
        }

        apiVersion = response.header("X-Chirp-API").toString()

        response.close()
    }
}
