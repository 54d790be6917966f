package io.chirp.chirpsdk

/**
 * Wraps a private ChirpSDKNative. Each instance has its own listeners, so notify calls reach only
 * listeners registered through the same instance.
 */
internal class ChirpSDKNativeInterface {
    private val nativeSdk = ChirpSDKNative()

    /**
     * The notify methods call the listeners directly from Kotlin. The listener must be registered
     * first, or the call throws UninitializedPropertyAccessException.
     */
    fun notifySent(data: ByteArray, length: Int) {
        nativeSdk.sendListener.invoke(data, length)
    }

    fun notifyReceived(data: ByteArray, length: Int) {
        nativeSdk.receiveListener.invoke(data, length)
    }

    fun notifyState(state: Int) {
        nativeSdk.stateListener.invoke(state)
    }

    fun notifyEvent(eventType: Int, eventValue: Int) {
        nativeSdk.eventListener.invoke(eventType, eventValue)
    }

    fun notifyDecoded(data: ByteArray, length: Int) {
        nativeSdk.decodeListener.invoke(data, length)
    }

    /**
     * These forward one-to-one and return the native result unchanged, including the Int codes.
     */
    fun start() = nativeSdk.HQMmCQksNgZTT()
    fun stop() = nativeSdk.TZXlTXdLktUvZ()
    /**
     * Both buffer calls may return null.
     */
    fun createBuffer(inputLength: Int) = nativeSdk.bTCdweQHkEWHP(inputLength)
    fun allocateBuffer(inputLength: Int) = nativeSdk.wKiRqKdIHVYtD(inputLength)
    fun getBitrate() = nativeSdk.fdSoWHIycIStA()
    fun setKey(key: String) = nativeSdk.ZNUdyOUmyvHMT(key)
    fun setConfig(key: String, value: String) = nativeSdk.mwhGikXHUYseQ(key, value)
    fun getPayloadState() = nativeSdk.kpmwhqIdxmkqP()
    fun getLastMessage() = nativeSdk.XpxNuGHRuqVCv()
    fun getLastResult() = nativeSdk.nQmTwmjZViatG()
    fun getState() = nativeSdk.vVKEyksffPfzH()
    fun isRunning() = nativeSdk.HpAATVKPchlOm()
    fun setListenToSelf(value: Boolean) = nativeSdk.setListenToSelf(value)
    fun setVolume(volume: Float) = nativeSdk.oDSNkMoFhOoTB(volume)
    fun getVolume(meter: Int) = nativeSdk.PzfepgyfisJBw(meter)
    fun setOutputSampleRate(sampleRate: Int) = nativeSdk.eeaWSMEQxZhOF(sampleRate)
    fun setSampleRate(sampleRate: Int) = nativeSdk.pALkQlLjFyHdL(sampleRate)
    fun getChannelCount() = nativeSdk.wVBZclQuHBffH()
    fun getMaxPayloadLength() = nativeSdk.getMaxPayloadLength()
    fun isValidPayload(data: ByteArray, length: Int) = nativeSdk.isValidPayload(data, length)
    fun encodePayload(data: ByteArray, length: Int) = nativeSdk.wxLlsQPSPpdtW(data, length)
    fun decodePayload(buffer: ByteArray, length: Int) = nativeSdk.zIBOxdzuetcdi(buffer, length)
    fun getParameter(parameterEnum: Int) = nativeSdk.FBFKeSDylOBYP(parameterEnum)
    fun getErrorCount(errorEnum: Int) = nativeSdk.cLKkMqRDpCECs(errorEnum)
    fun getSetting(settingEnum: Int) = nativeSdk.eqtkqNlrbznoO(settingEnum)

    /**
     * Registration passes straight through, so a later call replaces the listener in the wrapped
     * instance.
     */
    fun registerSendListener(onSentCallback: (ByteArray?, Int) -> Unit) {
        nativeSdk.registerSendListener(onSentCallback)
    }

    fun registerReceiveListener(onReceivedCallback: (ByteArray, Int) -> Unit) {
        nativeSdk.registerReceiveListener(onReceivedCallback)
    }

    fun registerEventListener(eventCallback: (Int, Int) -> Unit) {
        nativeSdk.registerEventListener(eventCallback)
    }

    fun registerStateListener(stateCallback: (Int) -> Unit) {
        nativeSdk.registerStateListener(stateCallback)
    }

    fun registerDecodeListener(decodeCallback: (ByteArray, Int) -> Unit) {
        nativeSdk.registerDecodeListener(decodeCallback)
    }
}
