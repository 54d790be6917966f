package io.chirp.chirpsdk

/**
 * Loads the native library as ChirpSDKNative's companion initializer does, so these calls work
 * before any ChirpSDKNative exists.
 */
internal object ChirpSDKNativeStatic {
    init {
        if (SdkFlags.isEnabled()) {
            System.loadLibrary("chirp-sdk-native")
        }
    }

    external fun errorCodeToString(errorCode: Int): String?
    external fun getBuild(): String
    external fun getVersion(): String
}
