package io.chirp.chirpsdk

/**
 * This object loads no library; ChirpSDKNative's companion initializer does that.
 */
internal object ChirpSDKNativeStatic {
    external fun errorCodeToString(errorCode: Int): String?
    external fun getBuild(): String
    external fun getVersion(): String
}
