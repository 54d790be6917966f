package io.chirp.connect

/**
 * errorCode holds an ErrorCode.code value, with 0 meaning no error.
 */
class ErrorInfo(val errorCode: Int, val errorMessage: String)
