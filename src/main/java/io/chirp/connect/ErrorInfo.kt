package io.chirp.connect

/**
 * code holds an ErrorCode.code value, with 0 meaning no error.
 */
class ErrorInfo(val code: Int, val message: String)
