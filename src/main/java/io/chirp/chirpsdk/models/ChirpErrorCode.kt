package io.chirp.chirpsdk.models

/**
 * The error codes the SDK's Kotlin side returns itself. The other codes come from the native
 * library, which describes every code; the network codes are those of io.chirp.connect.ErrorCode.
 */
enum class ChirpErrorCode(val code: Int) {

    CHIRP_SDK_OK(0),
    CHIRP_SDK_NOT_INITIALISED(2),
    CHIRP_SDK_NOT_RUNNING(3),
    CHIRP_SDK_ALREADY_RUNNING(4),
    CHIRP_SDK_AUDIO_IO_ERROR(21),
    CHIRP_SDK_DEVICE_IS_MUTED(23),
    CHIRP_SDK_ACCOUNT_DISABLED(203)
}
