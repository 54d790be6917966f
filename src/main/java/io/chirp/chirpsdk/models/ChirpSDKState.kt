package io.chirp.chirpsdk.models

/**
 * SDK states, ordered: everything above STOPPED has audio running.
 */
enum class ChirpSDKState(val code: Int) {

    CHIRP_SDK_STATE_NOT_CREATED(0),
    CHIRP_SDK_STATE_STOPPED(1),
    CHIRP_SDK_STATE_RUNNING(2),
    CHIRP_SDK_STATE_SENDING(3),
    CHIRP_SDK_STATE_RECEIVING(4);

    companion object {

        /**
         * The state with the given native code, or null for an unknown code.
         */
        fun fromByte(code: Int): ChirpSDKState? {
            return values().firstOrNull { it.code == code }
        }
    }
}
