package io.chirp.audio

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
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
    @Volatile
    var isRunning: Boolean = false
    @Volatile
    private var recordLooper: Looper? = null
    var bufferCallback: ((ByteArray) -> Unit) = {}
    val playbackConfig = PlaybackConfig(sampleRate, bufferSize)
    val recordingConfig = RecordingConfig(sampleRate, bufferSize)

    /**
     * Frames between two recorder notifications, and so the length of each chunk handed on. One
     * frame is one byte (8-bit mono).
     */
    val notificationPeriod: Int = chunkSize

    /**
     * Receives each recorded chunk on the processing thread.
     */
    var inAudioCallback: (ByteArray) -> Unit = {}

    /**
     * Runs on the playback thread until stopped: asks the callback for the next buffer of output
     * and writes it to the track, which blocks while the track is full. A null buffer plays
     * silence.
     */
    fun playbackLoop(callback: (ByteArray) -> ByteArray?) {
        val silence = ByteArray(bufferSize) { SILENCE }

        while (isRunning) {
            val buffer = callback.invoke(silence) ?: silence
            audioTrack.write(buffer, 0, buffer.size)
        }
    }

    /**
     * Runs on the recording thread: the recorder's notifications fill the ring buffer.
     */
    fun recordingLoop() {
        RecordLoop(this).invoke()
    }

    /**
     * Runs on the processing thread until stopped: hands each whole chunk of the ring buffer to
     * inAudioCallback, and waits half a chunk's time while less than a chunk is queued.
     */
    fun processingLoop() {
        val waitMillis = maxOf(1L, chunkSize * 500L / sampleRate)

        while (isRunning) {
            if (ringBuffer.available() >= chunkSize) {
                ringBuffer.read(scratchBuffer, chunkSize)
                inAudioCallback.invoke(scratchBuffer)
            } else {
                Thread.sleep(waitMillis)
            }
        }
    }

    fun stopRecording() {
        isRunning = false
        recordLooper?.quit()
        recordLooper = null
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
            audioEngine.recordLooper = Looper.myLooper()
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

    /**
     * Output format: 8-bit mono PCM media at the engine's rate.
     */
    class PlaybackConfig(val sampleRate: Int, private val minimumBufferSize: Int) {
        val contentType = AudioAttributes.CONTENT_TYPE_MUSIC
        val usage = AudioAttributes.USAGE_MEDIA
        val streamType = AudioManager.STREAM_MUSIC
        val encoding = AudioFormat.ENCODING_PCM_8BIT
        val channelMask = AudioFormat.CHANNEL_OUT_MONO

        /**
         * Track buffer in bytes: at least one playback write, and never below the device minimum.
         */
        fun bufferSize(): Int {
            return maxOf(AudioTrack.getMinBufferSize(sampleRate, channelMask, encoding), minimumBufferSize)
        }
    }

    /**
     * Input format: 8-bit mono PCM from the microphone at the engine's rate.
     */
    class RecordingConfig(val sampleRate: Int, private val minimumBufferSize: Int) {
        val audioSource = MediaRecorder.AudioSource.MIC
        val channelConfig = AudioFormat.CHANNEL_IN_MONO
        val audioFormat = AudioFormat.ENCODING_PCM_8BIT

        /**
         * Recorder buffer in bytes: at least one playback write, and never below the device
         * minimum.
         */
        fun bufferSize(): Int {
            return maxOf(AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat), minimumBufferSize)
        }
    }

    companion object {
        /**
         * The zero level of unsigned 8-bit PCM.
         */
        private const val SILENCE = 128.toByte()
    }
}
