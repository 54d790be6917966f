/*
 * Ignores the incoming buffer and returns whatever the native interface produces for the engine's
 * buffer size.
 */
package io.chirp.chirpsdk

internal class OutputAudioCallback(private val chirpSdk: ChirpSDK2): (ByteArray) -> ByteArray? {
    override fun invoke(buffer: ByteArray): ByteArray? {
        return chirpSdk.nativeInterface.wKiRqKdIHVYtD(chirpSdk.audio.bufferSize)
    }
}
