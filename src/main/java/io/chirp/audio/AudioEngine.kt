package io.chirp.audio

import android.media.AudioRecord
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * Buffers are sized once from the device sample rate; the ring buffer holds 32 chunks.
 */
class AudioEngine {

    val sampleRate: Int = AudioHelper.sampleRate()
    val bufferSizer = BufferSizer(sampleRate)
    val chunkSizer = ChunkSizer(sampleRate)
    val chunkSize: Int = chunkSizer.size()
    val bufferSize: Int = bufferSizer.size()
    internal var m_InBuffer: ByteArray = ByteArray(bufferSize)
    internal val frameBuffer: ByteArray = ByteArray(chunkSize)
    internal val scratchBuffer: ByteArray = ByteArray(chunkSize)
    internal val ringBuffer: RingBuffer = RingBuffer(chunkSize * 32)
    lateinit var audioTrack: AudioTrack
    lateinit var audioRecorder: AudioRecord
    var isRunning: Boolean = false
    var bufferCallback: ((ByteArray) -> Unit) = {}

    fun stopRecording() {
        isRunning = false
        // A lateinit property that was never assigned would throw, so stopping before start is a
        // no-op.
        if (this::audioRecorder.isInitialized) {
            // stop() on an uninitialized recorder throws IllegalStateException, so that state is
            // skipped.
            if (audioRecorder.state != AudioRecord.STATE_UNINITIALIZED) {
                audioRecorder.stop()
                audioRecorder.release()
            }
        }
    }

    fun stopPlayback() {
        isRunning = false
        // Same guards as stopRecording: never-assigned or uninitialized tracks are left alone.
        if (this::audioTrack.isInitialized) {
            if (audioTrack.state != AudioTrack.STATE_UNINITIALIZED) {
                audioTrack.stop()
                audioTrack.release()
            }
        }
    }

    private class RecordLoop(private val audioEngine: AudioEngine) : () -> Unit {
        override fun invoke() {
            // Prepare must precede the Handler below so position callbacks arrive on this thread's
            // looper.
            Looper.prepare()
            audioEngine.audioRecorder.setRecordPositionUpdateListener(
                    AudioHelper.positionListener(PositionListener(audioEngine)),
                    Handler(Looper.myLooper()))

            // Notifies once per chunkSize frames.
            val result = audioEngine
                    .audioRecorder.setPositionNotificationPeriod(audioEngine.chunkSize)

            if (result != AudioRecord.SUCCESS) {
                Log.e("AudioRecorder", "Unable to set PositionNotificationPeriod for inBufferSize: " + audioEngine.chunkSize)
                audioEngine.stopRecording()
                Thread.currentThread().interrupt()
            }

            // Blocks this thread, dispatching callbacks until the looper quits.
            Looper.loop()
        }
    }
}
