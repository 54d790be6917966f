/*
 * Maps named error conditions to integer codes, with zero meaning no error.
 */
package io.chirp.connect

enum class ErrorCode private constructor(val code: Int) {

    CHIRP_NETWORK_NO_ERROR(0),
    CHIRP_CONNECT_INVALID_CREDENTIALS(42),
    CHIRP_CONNECT_MISSING_CONFIG(45),
    CHIRP_NETWORK_UNKNOWN_ERROR(200),
    CHIRP_NETWORK_REQUEST_ERROR(201),
    CHIRP_CONNECT_ACCOUNT_DISABLED(203);

    companion object {

        /**
         * Indexes constants by code; if two shared a code, the later constant would win.
         */
        private val errorsByCode = values().associateBy { it.code }

    }
}
