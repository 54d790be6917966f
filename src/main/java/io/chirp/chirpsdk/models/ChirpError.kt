package io.chirp.chirpsdk.models

import io.chirp.chirpsdk.SdkInfo

/**
 * Result of an SDK call: code 0 means success. Without an explicit message, the message is the
 * native library's description of the code.
 */
class ChirpError(val code: Int, val message: String) {

    constructor(code: Int) : this(code, SdkInfo.describeErrorCode(code) ?: "")

    constructor(errorCode: ChirpErrorCode) : this(errorCode.code)

    constructor(errorCode: ChirpErrorCode, message: String) : this(errorCode.code, message)
}
