package io.chirp.chirpsdk

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.AudioTrack
import android.os.Build
import android.util.Log
import io.chirp.audio.AudioEngine
import io.chirp.audio.AudioHelper
import io.chirp.chirpsdk.helpers.SettingsContentObserver
import io.chirp.chirpsdk.interfaces.ChirpEventListener
import io.chirp.chirpsdk.interfaces.ChirpSetConfigListener
import io.chirp.chirpsdk.interfaces.SettingsContentObserverReady
import io.chirp.chirpsdk.models.ChirpError
import io.chirp.chirpsdk.models.ChirpErrorCode
import io.chirp.chirpsdk.models.ChirpSDKState
import java.io.Closeable
import kotlin.DeprecationLevel
import kotlin.concurrent.thread

/**
 * Implements Closeable so it can be used with use { }, which calls close() and releases audio and
 * the content observer.
 */
class ChirpSDK
/**
 * Generates a Java constructor without settingsContentObserver, passing null.
 */
@JvmOverloads
constructor(
    context: Context,
    appKey: String,
    appSecret: String,
    settingsContentObserver: SettingsContentObserver? = null
) : Closeable {

    /**
     * ChirpSDK's internal implementation, which holds the state and callbacks behind the public interface.
     */
    private val engine = ChirpSDK2(context, settingsContentObserver, appKey, appSecret)

    /**
     * The currently used version of the Chirp SDK
     */
    val version: String = ChirpSDK2.getSdkVersion()

    /**
     * set the audio focus resulting from CHIRP's output
     * @end
     */
    var audioFocusType: Int
        get() = engine.settingsContentObserver!!.audioFocusType;
        set(type: Int) { engine.settingsContentObserver!!.audioFocusType = type }

    /**
     * The number of channels of the configured protocol.
     * @end
     */
    val channelCount: Int
        get() = engine.nativeInterface.kpmwhqIdxmkqP()

    /**
     * Returns the state of the requested channel.
     * @end
     */
    fun getChannelState(channel: Int): ChirpSDKState {
        val state = engine.nativeInterface.eqtkqNlrbznoO(channel)
        // An unrecognised code makes fromByte return null, and the !! turns that into a
        // NullPointerException.
        return ChirpSDKState.fromByte(state)!!;
    }

    /**
     * Determines the duration of a transmission for a payload of the given length.
     * @param [payloadLength] length of the payload to be encoded
     * @return duration of the payload
     * */
    fun getDurationForPayloadLength(payloadLength: Int): Float {
        return engine.nativeInterface.PzfepgyfisJBw(payloadLength);
    }

    /**
     * The name of the currently configured protocol.
     * @end
     */
    val protocolName: String
        get() = engine.nativeInterface.XpxNuGHRuqVCv()!!

    /**
     * The version of the currently configured protocol.
     * @end
     */
    val protocolVersion: Int
        get() = engine.nativeInterface.wVBZclQuHBffH()

    /**
     * The current state of the ChirpSDK, such as running or stopped. This method will return an
     * CHIRP_SDK_STATE_NOT_CREATED response if the SDK has not yet been configured
     *
     * @see ChirpSDKState
     */
    val state: ChirpSDKState
        get() {
            // Same native call start() uses for its state checks.
            val state = this.engine.nativeInterface.nQmTwmjZViatG()
            // As with getChannelState, an unknown state byte throws NullPointerException.
            return ChirpSDKState.fromByte(state)!!
        }

    /**
     * The system volume, as provided by the settings content observer. Returns -1 if no
     * settings content observer is available.
     *
     * @end
     */
    public var systemVolume: Float
        get() {
            // -1 separates "no observer" from a real volume of 0, which send treats as muted.
            return engine.settingsContentObserver?.systemVolume ?: -1f;
        }
        set(newVolume) {
            // Without an observer the new volume is dropped and only an error is logged.
            engine.settingsContentObserver?.let { it.systemVolume = newVolume } ?: Log.e(engine.logTag, "")
        }

    /**
     * The channel currently used for transmission.
     *
     * @end
     */
    val transmissionChannel: Int
        get() = this.engine.nativeInterface.TZXlTXdLktUvZ()

    // HIDDEN keeps the property in bytecode but makes it unresolvable from Kotlin source.
    @Deprecated("deprecated", level = DeprecationLevel.HIDDEN)
    val isOfflineMode: Boolean
        get() = this.engine.nativeInterface.HpAATVKPchlOm()

    /**
     * Determines if the supplied [payload] is valid, e.g. If the payload length is supported by the protocol
     * @return a [ChirpError] describing the validity of the payload
     * */
    fun isValidPayload(payload: ByteArray): ChirpError {
        // The length is passed explicitly alongside the array, so it always equals the array's own
        // size.
        val result = this.engine.nativeInterface.isValidPayload(payload, payload.count())
        return ChirpError(result);
    }

    /**
     * The maximum payload length for the configured protocol.
     *
     * @end
     */
    fun maxPayloadLength(): Int {
        return this.engine.nativeInterface.getMaxPayloadLength()
    }

    /**
     * Provides a callback which is run whenever the ChirpSDK has received a payload.
     *
     * @param onReceivedCallback: invoked with the received payload and its channel
     * @end
     */
    fun onReceived(onReceivedCallback: (ByteArray?, Int) -> Unit) {
        // A later call replaces the previous callback. Only one is held at a time.
        this.engine.onReceivedCallback = onReceivedCallback;
    }

    /**
     * Provides a callback which is run whenever the ChirpSDK is receiving a possible transmission.
     *
     * @end
     */
    fun onReceiving(onReceivingCallback: (Int) -> Unit) {
        this.engine.onReceivingCallback = onReceivingCallback;
    }

    /**
     * Provides a callback which is run whenever the ChirpSDK is sending a payload.
     *
     * @param onSendingCallback: invoked with the payload that is being sent
     */
    fun onSending(onSendingCallback: (ByteArray, Int) -> Unit) {
        this.engine.onSendingCallback = onSendingCallback;
    }

    /**
     * Provides a callback which is run whenever the ChirpSDK has sent a payload.
     *
     * @param onSentCallback: invoked with the payload that has been sent
     * @end
     */
    fun onSent(onSentCallback: (ByteArray, Int) -> Unit) {
        this.engine.onSentCallback = onSentCallback;
    }

    /**
     * The following callback allows consumers of this SDK to get notified once the internal
     * SettingsContentObserver has been set up. Without this consumers may run into null pointer
     * exceptions if using the Chirp SDK's audio setting functions too early in the activity
     * lifecycle. The callback is invoked immediately if the observer is already set up.
     *
     * @param onSettingsContentObserverReadyCallback: invoked once the ChirpSDK initialisation has completed
     * @end
     */
    fun onSettingsContentObserverReady(onSettingsContentObserverReadyCallback: () -> Unit) {
        // The callback is stored first, so it fires later if the observer is not ready yet. If the
        // observer is already set, it also fires immediately below.
        this.engine.onSettingsContentObserverReadyCallback = onSettingsContentObserverReadyCallback

        if (this.engine.settingsContentObserver != null) {
            onSettingsContentObserverReadyCallback()
        }
    }

    /**
     * Provides a callback which is run whenever the ChirpSDK's state has changed.
     *
     * @param onStateChangedCallback: invoked whenever the ChirpSDKState is changed
     * @end
     */
    fun onStateChanged(onStateChangedCallback: (ChirpSDKState, ChirpSDKState) -> Unit) {
        this.engine.onStateChangedCallback = onStateChangedCallback
    }

    /**
     * Provides a callback which is run whenever the system volume has changed.
     *
     * @param onSystemVolumeChanged: invoked whenever the system volume is changed
     * @end
     */
    fun onSystemVolumeChanged(onSystemVolumeChanged: (Float, Float) -> Unit) {
        this.engine.onSystemVolumeChanged = onSystemVolumeChanged
    }

    /**
     * Generates a random payload.
     *
     * @returns A random [ByteArray]
     * @end
     */
    fun randomPayload(): ByteArray {
        return this.engine.readPayload(0)
    }

    /**
     * Generates a random payload of requested size.
     *
     * @param [size] the expected length of the payload to encode.
     * @returns A random [ByteArray] of requested size
     * @end
     */
    fun randomPayload(size: Int): ByteArray {
        return this.engine.readPayload(size)
    }

    /**
     * Send the supplied payload to encode and send over air. Returns CHIRP_SDK_DEVICE_IS_MUTED
     * if the system volume is zero.
     *
     * @param payload: a [ByteArray] to send.
     * @returns A [ChirpError] describing the result of the operation
     * @end
     */
    fun send(payload: ByteArray): ChirpError {
        // The mute check and audio focus apply only when a settings content observer exists.
        // Without one the payload is still sent, with a warning.
        engine.settingsContentObserver?.let { contentObserver ->
            val systemVolume = contentObserver.systemVolume
            // Only an exact zero counts as muted. Any nonzero volume proceeds to send.
            if (systemVolume == 0f) {
                return ChirpError(ChirpErrorCode.CHIRP_SDK_DEVICE_IS_MUTED);
            }

            // Focus is requested for the duration computed for this payload length, the same value
            // getDurationForPayloadLength returns.
            contentObserver.gainAudioFocus(engine.nativeInterface.PzfepgyfisJBw(payload.size));

        } ?: run { Log.w(engine.logTag, "Unable to gain audioFocus, settingsContentObserver not initialised.") }

        // Reached whether or not the mute and focus handling above ran.
        val error = ChirpError(
                this.engine.nativeInterface.wxLlsQPSPpdtW(payload, payload.size))

        return error
    }


    /**
     * Sets the config which enables the Chirp SDK to support encoding and decoding of the
     * desired protocol.
     *
     * @param config: the config string to set
     * @returns A [ChirpError] describing the result of the operation
     * @end
     */
    public fun setConfig(config: String): ChirpError {
        // Applying a config goes through engine.start, not through this class's start(). Audio is
        // set up only by start().
        return this.engine.start(config)
    }

    /**
     * Triggers an asynchronous fetch of the config from the network, which is then applied
     * to the ChirpSDK.
     *
     * @param callback: the method that will be invoked once the operation has completed
     * @end
     */
    fun setConfigFromNetwork(callback: (Boolean, ChirpError?) -> Unit) {
        // Returns before the fetch completes. The result, including any config error, arrives only
        // via the callback.
        this.engine.connection.fetchConfig(ConfigResultCallback(this.engine, callback));
    }

    /**
     * Triggers an asynchronous fetch of the config from the network, which is then applied
     * to the ChirpSDK.
     *
     * @param listener: a [ChirpSetConfigListener] notified once the operation has completed
     * @end
     */
    public fun setConfigFromNetwork(listener: ChirpSetConfigListener): ChirpError {
        val callback = ConfigListenerCallback(engine, listener);

        this.engine.connection.fetchConfig(callback);

        // Always returns success immediately. The actual fetch outcome reaches the caller only
        // through the listener.
        return ChirpError(0)
    }

    /**
     * The following callback allows consumers of this SDK to get notified once the internal
     * SettingsContentObserver has been set up. Without this consumers may run into null pointer
     * exceptions if using the Chirp SDK's audio setting functions too early in the activity
     * lifecycle.
     *
     * @param listener: SettingsContentObserverReady interface whose 'onReady' method is invoked once initialisation is complete
     * @end
     */
    fun setContentObserverReadyListener(listener: SettingsContentObserverReady) {
        // Same pattern as onSettingsContentObserverReady: the listener is kept for later, and
        // onReady runs at once if the observer already exists.
        this.engine.onSettingsContentObserverReadyListener = listener;

        if (this.engine.settingsContentObserver != null) {
            listener.onReady()
        }
    }

    /**
     * Sets the callback that receives the raw input audio data.
     * CAUTION - This is an internal method that should not be used during normal ChirpSDK usage.
     *
     * @param inputAudioCallback: invoked with the raw input audio
     * @end
     */
    @Deprecated(message = "Internal Method", level = DeprecationLevel.WARNING)
    fun setInputAudioCallback(inputAudioCallback: (ByteArray) -> Unit) {
        this.engine.inputAudioCallback = inputAudioCallback
    }

    /**
     * Sets SDK to process the incoming messages that it sends.
     *
     * Enables or disables ChirpSDK's mechanism to allow for loopback encode and decode.
     *
     * @param [selfToListen] loopback encode and decode if set to true
     * @end
     */
    fun setListenToSelf(selfToListen: Boolean): ChirpError {
        val result = ChirpError(this.engine.nativeInterface.setListenToSelf(selfToListen))

        return result;
    }

    /**
     * Sets the event listener that will be invoked when actions occur.
     *
     * @param listener: a [ChirpEventListener] to notify
     */
    fun setListener(listener: ChirpEventListener) {
        // Replaces any previously set listener.
        this.engine.chirpEventListener = listener
    }

    /**
     * Sets the random seed used for generating random data within the Chirp SDK. Only use this
     * method if you wish to use a consistent seed when performing tests or other actions which
     * are naturally random.
     *
     * @param [seed] : the seed to set
     * @end
     */
    fun setRandomSeed(seed: Int): ChirpError {
        val result = ChirpError(engine.nativeInterface.FBFKeSDylOBYP(seed))

        return result;
    }

    /**
     * Sets the channel the ChirpSDK uses for transmission.
     *
     * @param [channel] The channel to set
     * @end
     */
    fun setTransmissionChannel(channel: Int): ChirpError {
        return ChirpError(this.engine.nativeInterface.cLKkMqRDpCECs(channel));
    }

    /**
     * Sets the relative volume level at which the ChirpSDK transmits.
     *
     * @param volume [Float] The relative volume level at which the ChirpSDK's message should be transmitted
     * @end
     */
    fun setVolume(volume: Float): ChirpError {
        // Delegates to the engine. start() also calls this with 1.0 on success.
        val volumeResult: ChirpError = this.engine.setVolume(volume)

        return volumeResult
    }

    /**
     * Starts the SDK with audio output and/or input. Receiving requires the microphone permission.
     *
     * @param [send]: a boolean value denoting whether audio output should be setup
     * @param [receive]: a boolean value denoting whether audio input should be setup
     * @returns A [ChirpError] describing the result of the operation
     * @end
     */
    @JvmOverloads
    fun start(send: Boolean = true, receive: Boolean = true): ChirpError {
        // Start with state check
        if (this.engine.nativeInterface.nQmTwmjZViatG() == ChirpSDKState.CHIRP_SDK_STATE_NOT_CREATED.code) {
            return ChirpError(ChirpErrorCode.CHIRP_SDK_NOT_INITIALISED)
        }

        // Checked after the not-created test so an unconfigured SDK reports NOT_INITIALISED. Every
        // other state except stopped, not only running, is reported as ALREADY_RUNNING.
        if (this.engine.nativeInterface.nQmTwmjZViatG() != ChirpSDKState.CHIRP_SDK_STATE_STOPPED.code) {
            return ChirpError(ChirpErrorCode.CHIRP_SDK_ALREADY_RUNNING)
        }

        // The microphone permission matters only when receiving, so a send-only start succeeds
        // without it.
        if (receive && !AudioHelper.hasMicrophonePermission(this.engine.context)) {
            return ChirpError(ChirpErrorCode.CHIRP_SDK_AUDIO_IO_ERROR,
                    "Microphone permission is required")
        }

        // This is checked before any audio objects exist, so a refused start allocates nothing.
        if (!this.engine.sdkRunning) {
            return ChirpError(ChirpErrorCode.CHIRP_SDK_ACCOUNT_DISABLED)
        }

        // Each start replaces the previous AudioEngine, and its sampleRate is the value handed to
        // both native sample-rate calls below.
        this.engine.audio = AudioEngine()

        val stateResult = this.engine.nativeInterface.HQMmCQksNgZTT()

        // Only a positive native code aborts the start. The sample-rate calls below follow the
        // same convention, and zero is success.
        if (stateResult > 0) {
            return ChirpError(stateResult)
        }

        if (send) {
            // Setup sample rate customization
            val sampleRateError = this.engine.nativeInterface.eeaWSMEQxZhOF(
                    this.engine.audio!!.sampleRate)

            if (sampleRateError > 0) {
                return ChirpError(sampleRateError)
            }
            val audio = this.engine.audio!!
            val outAudioCallback = OutputAudioCallback(this.engine)
            audio.isRunning = true
            val config = audio.playbackConfig
            // Devices at API 21 and above build the track from AudioAttributes and AudioFormat.
            // Older devices use the stream-type constructor.
            audio.audioTrack = if (Build.VERSION.SDK_INT >= 21) {
                val attributes = AudioAttributes.Builder()
                        .setContentType(config.contentType)
                        .setUsage(config.usage)
                        .setLegacyStreamType(config.streamType)
                        .build()
                val format = AudioFormat.Builder()
                        .setSampleRate(config.sampleRate)
                        .setEncoding(config.encoding)
                        .setChannelMask(config.channelMask)
                        .build()
                AudioTrack(attributes, format, config.bufferSize(), 1, 0)
            } else {
                AudioTrack(3, config.sampleRate, config.channelMask, config.encoding, config.bufferSize(), 1)
            }
            // Playback thread feeding the audio track
            thread(start = true) { android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO); audio.playbackLoop(outAudioCallback) }
            audio.audioTrack.play()
        }

        if (receive) {
            val result = this.engine.nativeInterface.pALkQlLjFyHdL(this.engine.audio!!.sampleRate)

            if (result > 0) {
                if (send) this.engine.audio!!.stopPlayback()
                return ChirpError(result)
            }

            val audio = this.engine.audio!!
            audio.inAudioCallback = InputAudioCallback(this.engine)
            // Source, rate, channel layout, format and buffer size all come from the engine's
            // recordingConfig.
            val config = audio.recordingConfig
            audio.audioRecorder = AudioRecord(config.audioSource, config.sampleRate,
                    config.channelConfig, config.audioFormat, config.bufferSize())
            // Recording thread picks up the data from the mic, processing thread handles it
            thread(start = true) { android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO); audio.recordingLoop() }
            // Raised here as well, so a receive-only start, where the send branch never ran, still
            // has the flag set before the processing thread launches.
            audio.isRunning = true
            thread(start = true) { android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO); audio.processingLoop() }
            // Recording starts only after both the recording and processing threads have been
            // launched.
            audio.audioRecorder.startRecording()
        }

        // Every successful start resets the transmit volume to 1.0, overriding any setVolume call
        // made before start.
        setVolume(1.0f)

        return ChirpError(0)
    }

    /**
     * Stops the SDK.
     * @end
     */
    fun stop(): ChirpError {
        return this.engine.stop()
    }

    /**
     * Stops the SDK, releases the audio, unregisters the settings content observer and ends the
     * engine's observer thread.
     */
    override fun close() {
        // Stops the engine before its audio is torn down. The observer is unregistered afterwards,
        // and the final native call runs last.
        this.engine.stop()

        // Skipped entirely when start never created an AudioEngine.
        this.engine.takeIf { it.isAudioSet }?.audio?.let {
            it.stopRecording()
            it.stopPlayback()
        }

        this.engine.settingsContentObserver?.let { observer ->
            this.engine.context.contentResolver.unregisterContentObserver(observer)
        }
        // Ends the observer thread that the engine built when no observer was given.
        this.engine.observerLooper?.quit()

        // A failure here is only logged. close never reports it to the caller.
        val stopError = ChirpError(this.engine.nativeInterface.vVKEyksffPfzH())

        if (stopError.code != ChirpErrorCode.CHIRP_SDK_OK.code) {
            Log.e("ChirpSDK", stopError.message)
        }
    }
}
