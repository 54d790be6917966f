/*
 * For each input buffer, the optional user callback gets a copy, so it cannot change the data. The
 * original buffer then goes to the native interface along with the audio engine's notification
 * period.
 */
package io.chirp.chirpsdk

internal class InputAudioCallback(private val chirpSdk: ChirpSDK2): (ByteArray) -> Unit {
    override fun invoke(data: ByteArray) {
        if (chirpSdk.isInputAudioCallbackSet) {
            val byteData = data.clone()
            chirpSdk.inputAudioCallback.invoke(byteData)
        }

        chirpSdk.nativeInterface.zIBOxdzuetcdi(data, chirpSdk.audio.notificationPeriod)
    }
}
