package io.chirp.chirpsdk.helpers

import android.content.Context
import android.database.ContentObserver
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.RemoteException
import android.util.Log

/**
 * Listens to changes in the system media volume
 *
 * @param audioFocusHandler Handler used to schedule the release of audio focus
 *
 * @hide
 */
class SettingsContentObserver constructor(context: Context,
                                                   contentObserverHandler: Handler,
                                                   private val audioFocusHandler: Handler) : ContentObserver(contentObserverHandler) {

    /**
     * Callback executed when the system volume changes
     * @param old Old system volume level
     * @param new New system volume level
     */
    lateinit var onSystemVolumeChangedCallback : (old: Float, new: Float) -> Unit

    /**
     * Instance of an android audio manager
     */
    private val audioManager : AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Maximum volume of the music stream
     */
    private var maxSystemVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    /**
     * Last known volume of the music stream
     */
    private var oldSystemVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    /**
     * Type of audio focus to request while Chirp is running
     */
    var audioFocusType : Int = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
        set(value : Int) {
            // Negative values and values above 4 are ignored and the previous type is kept. 0 is
            // accepted, but gainAudioFocus then requests nothing and returns false.
            if(value < 0)
                return
            else if(value <= 4) {
                field = value
            }
        }

    /**
     * Audio focus listener
     */
    private val afChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        Log.v("ChirpSDK", "onAudioFocusChange $focusChange")
    }

    /**
     * Release audio focus task
     */
    private val releaseAudioFocus = Runnable {
        audioManager.abandonAudioFocus(afChangeListener)
    }

    /**
     * Schedules audio focus to be released after capture ends.
     *
     * Focus is released 2 seconds after the given duration
     *
     * @param chirpDuration Length of Chirp to play
     */
    private fun setAudioFocusReleaseHandler(chirpDuration: Float) {
        // The delay is in seconds. For example, a 1.5 s chirp gives 3.5, posted as 3500 ms.
        val delay = 2 + chirpDuration
        // Cancelling the pending release first means each new chirp pushes the release back, so an
        // earlier timer cannot drop focus during a later chirp.
        audioFocusHandler.removeCallbacks(releaseAudioFocus)
        audioFocusHandler.postDelayed(releaseAudioFocus, (delay * 1000).toLong())
    }


    /**
     * Gains audio focus based on audioFocusType property
     *
     * @param chirpDuration Length of Chirp to play
     * @return True if audio focus was gained, False otherwise
     */
    fun gainAudioFocus(chirpDuration: Float): Boolean {

        val hasFocus : Boolean

        // The release is scheduled even when no focus is requested or granted.
        setAudioFocusReleaseHandler(chirpDuration)

        if(audioFocusType > 0 && audioFocusType <= 4) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val audioFocusRequest =
                        AudioFocusRequest.Builder(audioFocusType).run {
                            setAudioAttributes(AudioAttributes.Builder().run {
                                setUsage(AudioAttributes.USAGE_MEDIA)
                                setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                build()
                            })
                            // With delayed gain accepted, the request may return
                            // AUDIOFOCUS_REQUEST_DELAYED, which is reported here as not having
                            // focus.
                            setAcceptsDelayedFocusGain(true)
                            setOnAudioFocusChangeListener(afChangeListener)
                            build()
                        }

                // Request audio focus
                val res: Int = audioManager.requestAudioFocus(audioFocusRequest)
                hasFocus =  res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            } else {
                val res = audioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, audioFocusType)
                hasFocus = res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            }
        } else {
            hasFocus = false
        }

        return hasFocus
    }

    /**
     * Listen for volume changes
     */
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)

        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        // onChange carries no volume, so the level is compared with the last one seen. Changes
        // that leave the music stream level unchanged produce no callback.
        if (oldSystemVolume != currentVolume) {
            // Report system volume change
            if (::onSystemVolumeChangedCallback.isInitialized) {
                // Levels are reported as fractions of the maximum. For example, 5 of 15 gives
                // 0.333.
                val oldVolume = oldSystemVolume.toFloat() / maxSystemVolume
                val newVolume = currentVolume.toFloat() / maxSystemVolume
                onSystemVolumeChangedCallback.invoke(oldVolume, newVolume)
            }
            // This is updated even when no callback is set, so a callback assigned later only sees
            // changes from then on.
            oldSystemVolume = currentVolume
        }
    }

    /**
     * System volume as a fraction of the maximum volume
     */
    var systemVolume: Float
        get() = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                .toFloat() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        set(value) {
            // toInt truncates. For example, 0.5 with a maximum of 15 sets 7, so reading
            // systemVolume back gives 0.467.
            val newVolume = (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * value).toInt()
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0)
            } catch (e: RemoteException) {
                Log.e("SettingsContentObserver", "RemoteException" + e.message)
            }

            // Recording the level just set means the onChange triggered by this write finds no
            // difference and fires no callback.
            oldSystemVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        }

}
