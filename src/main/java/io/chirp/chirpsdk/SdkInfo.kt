/*
 * Delegates each call to ChirpSDKNativeStatic for version, build and error-code text;
 * describeErrorCode may return null.
 */
package io.chirp.chirpsdk

object SdkInfo {
    fun getVersion(): String {
        return ChirpSDKNativeStatic.getVersion()
    }

    fun getBuild(): String {
        return ChirpSDKNativeStatic.getBuild()
    }
 
    fun describeErrorCode(code: Int): String? {
        return ChirpSDKNativeStatic.errorCodeToString(code)
    }
}
