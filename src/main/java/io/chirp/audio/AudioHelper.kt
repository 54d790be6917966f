package io.chirp.audio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack

/**
 * Device audio queries shared by the engine and the SDK.
 */
object AudioHelper {

    /**
     * Used when the device reports no output rate. Every Android device plays and records at it.
     */
    private const val DEFAULT_SAMPLE_RATE = 44100

    /**
     * The device's native output sample rate, so the track plays without resampling. Recording
     * uses the same rate.
     */
    fun sampleRate(): Int {
        val sampleRate = AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_MUSIC)
        return if (sampleRate > 0) sampleRate else DEFAULT_SAMPLE_RATE
    }

    /**
     * Adapts a listener to the recorder's position callbacks. Each periodic notification hands it
     * the recorder; markers are not used.
     */
    fun positionListener(listener: (AudioRecord) -> Unit): AudioRecord.OnRecordPositionUpdateListener {
        return object : AudioRecord.OnRecordPositionUpdateListener {
            override fun onMarkerReached(recorder: AudioRecord) {
            }

            override fun onPeriodicNotification(recorder: AudioRecord) {
                listener.invoke(recorder)
            }
        }
    }

    fun hasMicrophonePermission(context: Context): Boolean {
        return context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }
}
