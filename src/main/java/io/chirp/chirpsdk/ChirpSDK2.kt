/*
 * Wraps a native interface behind a public API of lambda callbacks and a ChirpEventListener. start
 * hands the credentials and a config string to the native side and registers handlers that pass
 * each native event on to whichever lambdas and listener are set. It then checks the credentials
 * over ApiClient unless HpAATVKPchlOm() returns true. System volume changes come from a
 * SettingsContentObserver, either the one passed in or one built on a dedicated looper thread.
 * Analytics exists only after a successful credential check, and every use of it or of a lateinit
 * callback is first checked with isInitialized.
 */
package io.chirp.chirpsdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import io.chirp.audio.AudioEngine
import io.chirp.chirpsdk.analytics.Analytics
import io.chirp.chirpsdk.helpers.SettingsContentObserver
import io.chirp.chirpsdk.interfaces.ChirpEventListener
import io.chirp.chirpsdk.interfaces.SettingsContentObserverReady
import io.chirp.chirpsdk.models.ChirpError
import io.chirp.chirpsdk.models.ChirpErrorCode
import io.chirp.chirpsdk.models.ChirpSDKState
import io.chirp.connect.ApiClient
import io.chirp.connect.NetworkResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Suppress("unused")
class ChirpSDK2(internal val context: Context, settingsContentObserver: SettingsContentObserver?, private val appKey: String, private val appSecret: String) {
  /*
    Public callbacks
   */
  lateinit var onSendingCallback : (ByteArray, Int) -> Unit
  lateinit var onSentCallback : (ByteArray, Int) -> Unit
  lateinit var onReceivingCallback : (Int) -> Unit
  /**
   * The payload can be null; analytics then records a length of 0.
   */
  lateinit var onReceivedCallback : (ByteArray?, Int) -> Unit
  /**
   * Gets states converted with ChirpSDKState.fromByte, while chirpEventListener.onStateChanged
   * gets the raw integer codes.
   */
  lateinit var onStateChangedCallback : (ChirpSDKState, ChirpSDKState) -> Unit
  lateinit var onSystemVolumeChanged : (Float, Float) -> Unit
  lateinit var onSettingsContentObserverReadyCallback : () -> Unit
  /**
   * This and the lambda above fire only when the observer is built internally, and only if set
   * before the background thread reaches its checks.
   */
  lateinit var onSettingsContentObserverReadyListener: SettingsContentObserverReady
  lateinit var inputAudioCallback: (ByteArray) -> Unit

  /*
    Internal components
   */
  internal lateinit var audio: AudioEngine
  internal lateinit var chirpEventListener: ChirpEventListener

  /*
    Internal state
   */
  private lateinit var analytics: Analytics
  internal val logTag = "ChirpSDKMain"
  internal val connection = ApiClient(appKey, appSecret, "connect")
  internal val nativeInterface = ChirpSDKNativeInterface()
  /**
   * Set false when the credential check fails, and true when it passes or is skipped.
   */
  internal var sdkRunning = true
  internal var settingsContentObserver: SettingsContentObserver? = null
  // The Looper of the observer thread built below, which ChirpSDK.close() quits
  internal var observerLooper: Looper? = null
  /**
   * setVolume multiplies every requested volume by this factor before it reaches the native side.
   */
  private val volumeScale = 0.562341F

  // Lets code outside this class check the lateinit input audio callback and audio
  internal val isInputAudioCallbackSet: Boolean
    get() = this::inputAudioCallback.isInitialized
  internal val isAudioSet: Boolean
    get() = this::audio.isInitialized

  init {
    if (settingsContentObserver != null) {
      this.settingsContentObserver = settingsContentObserver!!
      registerVolumeListener()
    } else {
      // With no observer given, a non-daemon thread prepares its own Looper so the new observer's
      // handlers have a thread to run on; observerLooper is kept so that loop can be quit.
      kotlin.concurrent.thread(start = true, isDaemon = false) {
        Looper.prepare()
        observerLooper = Looper.myLooper()
        // Handler() with no arguments binds to this thread's Looper, which prepare() just created.
        val handler = Handler()
        val volumeHandler = Handler()

        this.settingsContentObserver = SettingsContentObserver(context, handler, volumeHandler)
        // notifyForDescendants is true, so changes under any Settings.System URI reach the
        // observer.
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, this.settingsContentObserver!!)
        registerVolumeListener()

        if (this::onSettingsContentObserverReadyCallback.isInitialized) {
          onSettingsContentObserverReadyCallback.invoke()
        }
        if (this::onSettingsContentObserverReadyListener.isInitialized) {
          onSettingsContentObserverReadyListener.onReady()
        }

        // loop() blocks until ChirpSDK.close() quits it, so all setup has to come before it.
        Looper.loop()
      }
    }
  }

  private fun registerVolumeListener() {
    this.settingsContentObserver!!.onSystemVolumeChangedCallback = {
      outputSystemVolume: Float, inputSystemVolume: Float ->
      if (this::onSystemVolumeChanged.isInitialized) {
        onSystemVolumeChanged.invoke(outputSystemVolume, inputSystemVolume)
      }
      if (this::chirpEventListener.isInitialized) {
        chirpEventListener.onSystemVolumeChanged(outputSystemVolume, inputSystemVolume)
      }
    }
  }

  /**
   * Called from start only after the first native call succeeds, so the handlers are in place
   * before the config is applied.
   */
  private fun registerCallbacks() {
    nativeInterface.JmeZxdAzcxndD { payload: ByteArray?, channel: Int ->
      if (this::onReceivedCallback.isInitialized) {
        onReceivedCallback.invoke(payload, channel)
      }
      if (this::chirpEventListener.isInitialized) {
        chirpEventListener.onReceived(payload, channel)
      }

      if (this::analytics.isInitialized) {
        payload?.also { analytics.postReceive(it.size) } ?: run { analytics.postReceive(0) }
      }
    }

    nativeInterface.BNTLtDbiLuobb { state: Int ->
      if (this::onReceivingCallback.isInitialized) {
        onReceivingCallback.invoke(state)
      }
      if (this::chirpEventListener.isInitialized) {
        chirpEventListener.onReceiving(state)
      }
    }

    nativeInterface.mNAXRkLPDNQJD { payload: ByteArray, channel: Int ->
      if (this::onSendingCallback.isInitialized) {
        onSendingCallback.invoke(payload, channel)
      }
      if (this::chirpEventListener.isInitialized) {
        chirpEventListener.onSending(payload, channel)
      }
    }

    nativeInterface.olynhmigoVGiT { payload: ByteArray, channel: Int ->
      if (this::onSentCallback.isInitialized) {
        onSentCallback.invoke(payload, channel)
      }
      if (this::chirpEventListener.isInitialized) {
        chirpEventListener.onSent(payload, channel)
      }

      if (this::analytics.isInitialized) {
        try {
          val payloadLength = payload.size
          // Rebuilding from the string gives a separate object, so the keys added below do not end
          // up in the shared genericPostData.
          val requestObject = JSONObject(analytics.genericPostData!!.toString())

          requestObject.put("payload_length", payloadLength)
          requestObject.put("protocol_name", analytics.protocolName)
          requestObject.put("protocol_version", analytics.protocolVersion)
          requestObject.put("timestamp", Analytics.timestamp())

          val body = requestObject.toString()

          analytics.post("send", body)
        } catch (e: JSONException) {
          // analytics failures are ignored
        }
      }
    }

    nativeInterface.ewffGQILCXaMi { previous: Int, current: Int ->
      if (this::onStateChangedCallback.isInitialized) {
        onStateChangedCallback.invoke(ChirpSDKState.fromByte(previous)!!, ChirpSDKState.fromByte(current)!!)
      }
      if (this::chirpEventListener.isInitialized) {
        chirpEventListener.onStateChanged(previous, current)
      }
    }
  }

  /**
   * For example, a volume of 1.0 becomes 0.562341 and 0.5 becomes about 0.281.
   */
  fun setVolume(volume: Float): ChirpError {
    return ChirpError(nativeInterface.oDSNkMoFhOoTB(volume * volumeScale))
  }

  /**
   * Returns at the first positive native code; a code of 0 or below lets the next step run.
   * Success is returned before the asynchronous credential check finishes, so a later failure
   * shows only as sdkRunning false, a stop() call and a log line.
   */
  fun start(config: String): ChirpError {
    var cc = nativeInterface.mwhGikXHUYseQ(appKey, appSecret)

    if (cc > 0) {
      return ChirpError(cc)
    }

    registerCallbacks()

    cc = nativeInterface.ZNUdyOUmyvHMT(config)

    if (cc > 0) {
      return ChirpError(cc)
    }

    if (!nativeInterface.HpAATVKPchlOm()) {
      connection.verifyCredentials { result: NetworkResult ->
        if (result.hasError) {
          sdkRunning = false
          stop()

          Log.e(logTag, result.error.message)
        } else {
          sdkRunning = true

          try {
            analytics = Analytics(context, "3.10.0", connection, nativeInterface.XpxNuGHRuqVCv(), nativeInterface.wVBZclQuHBffH())

            analytics.genericPostData!!.put("timestamp", Analytics.timestamp());

            analytics.post("instantiate", analytics.genericPostData!!.toString());
          } catch (e: Exception){
            // analytics failures are ignored
          }
        }
      }
    } else {
      sdkRunning = true
    }

    return ChirpError(0)
  }

  /**
   Returns a payload buffer of the given length from the native interface.
   @param length The length of the buffer
   @return The buffer
   */
  fun readPayload(length: Int): ByteArray {
    return nativeInterface.bTCdweQHkEWHP(length)!!
  }

  fun stop(): ChirpError {
    // Any state code at or below the stopped state's code counts as not running, and nothing is
    // stopped.
    if (nativeInterface.nQmTwmjZViatG() <= ChirpSDKState.CHIRP_SDK_STATE_STOPPED.code) {
      return ChirpError(ChirpErrorCode.CHIRP_SDK_NOT_RUNNING)
    }

    // If the audio engine was never set, only the native side is stopped.
    if(this::audio.isInitialized) {
      audio.stopRecording()
      audio.stopPlayback()
    }

    return ChirpError(nativeInterface.fdSoWHIycIStA())
  }

  companion object {
    /**
     * Takes the first element of the data array. For example, {"data":[{"config":"abc"}]} yields
     * abc, and a missing key or an empty array throws.
     */
    fun parseConfig(config: String): String {
      val jsonObject = JSONObject(config)
      val jsonArray = jsonObject["data"] as JSONArray

      return jsonArray.getJSONObject(0)["config"].toString()
    }

    fun getSdkVersion(): String {
      // Produces text such as Chirp SDK 3.10.0 [version build], with both parts taken from
      // SdkInfo.
      return "Chirp SDK 3.10.0 [" + SdkInfo.getVersion() + " " + SdkInfo.getBuild() + "]"
    }
  }
}
