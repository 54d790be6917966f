package io.chirp.audio

import android.media.AudioRecord

/**
 * Runs on the recording thread at each recorder notification: reads the frames recorded since the
 * previous one into the engine's frame buffer and queues them for the processing thread.
 */
class PositionListener(private val audioEngine: AudioEngine) : (AudioRecord) -> Unit {
    override fun invoke(recorder: AudioRecord) {
        val frameBuffer = audioEngine.frameBuffer
        val read = recorder.read(frameBuffer, 0, frameBuffer.size)

        // A negative count is a recorder error, and nothing was read
        if (read > 0) {
            audioEngine.ringBuffer.write(frameBuffer, read)
        }
    }
}
