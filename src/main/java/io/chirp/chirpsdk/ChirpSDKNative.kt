/*
 * Declares the JNI bridge to the chirp-sdk-native library and turns its upcalls into Kotlin lambda
 * calls. The library loads in the companion initializer, which runs once when the class is first
 * initialized, and only if SdkFlags.isEnabled() returns true. Callers register each listener
 * first. The native side then calls the five upcall methods, which pass their arguments unchanged
 * to the matching listener.
 */
package io.chirp.chirpsdk

internal class ChirpSDKNative {
    companion object {
        /**
         * Runs once per class load, before any instance exists, so the external methods below can
         * bind once the library is loaded.
         */
        init {
            if (SdkFlags.isEnabled()) {
                System.loadLibrary("chirp-sdk-native")
            }
        }
    }

    // Native entry points keep the names bound by the chirp-sdk-native library.
    external fun HQMmCQksNgZTT(): Int
    external fun TZXlTXdLktUvZ(): Int
    external fun bTCdweQHkEWHP(bufferLength: Int): ByteArray?
    external fun wKiRqKdIHVYtD(bufferLength: Int): ByteArray?
    external fun fdSoWHIycIStA(): Int
    external fun ZNUdyOUmyvHMT(key: String?): Int
    external fun mwhGikXHUYseQ(key: String?, value: String?): Int
    external fun kpmwhqIdxmkqP(): Int
    external fun XpxNuGHRuqVCv(): String?
    external fun nQmTwmjZViatG(): Int
    external fun vVKEyksffPfzH(): Int
    external fun HpAATVKPchlOm(): Boolean
    external fun setListenToSelf(value: Boolean): Int
    external fun oDSNkMoFhOoTB(volume: Float): Int
    external fun PzfepgyfisJBw(meter: Int): Float
    external fun eeaWSMEQxZhOF(sampleRate: Int): Int
    external fun pALkQlLjFyHdL(sampleRate: Int): Int
    external fun wVBZclQuHBffH(): Int
    external fun getMaxPayloadLength(): Int
    external fun isValidPayload(data: ByteArray?, length: Int): Int
    external fun wxLlsQPSPpdtW(data: ByteArray?, length: Int): Int
    external fun zIBOxdzuetcdi(data: ByteArray?, length: Int): Int
    external fun FBFKeSDylOBYP(parameterEnum: Int): Int
    external fun cLKkMqRDpCECs(errorEnum: Int): Int
    external fun eqtkqNlrbznoO(settingEnum: Int): Int

    /**
     * Each listener is unset until its register method runs, and reading it earlier throws
     * UninitializedPropertyAccessException, so registration must come before any native upcall.
     * Only the send listener accepts a null array.
     */
    lateinit var sendListener: (ByteArray?, Int) -> Unit
    lateinit var receiveListener: (ByteArray, Int) -> Unit
    lateinit var eventListener: (Int, Int) -> Unit
    lateinit var stateListener: (Int) -> Unit
    lateinit var decodeListener: (ByteArray, Int) -> Unit

    /**
     * Registering again replaces the previous lambda, so only one listener of each kind is kept.
     */
    fun registerSendListener(onSentCallback: (ByteArray?, Int) -> Unit) {
        sendListener = onSentCallback
    }

    fun registerReceiveListener(onReceivedCallback: (ByteArray, Int) -> Unit) {
        receiveListener = onReceivedCallback
    }

    fun registerEventListener(eventCallback: (Int, Int) -> Unit) {
        eventListener = eventCallback
    }

    fun registerStateListener(stateCallback: (Int) -> Unit) {
        stateListener = stateCallback
    }

    fun registerDecodeListener(decodeCallback: (ByteArray, Int) -> Unit) {
        decodeListener = decodeCallback
    }

    // Callbacks invoked by the native library; their names are bound by it.
    fun JmeZxdAzcxndD(data: ByteArray?, length: Int) {
        sendListener.invoke(data, length)
    }

    fun mNAXRkLPDNQJD(data: ByteArray, length: Int) {
        receiveListener.invoke(data, length)
    }

    fun BNTLtDbiLuobb(state: Int) {
        stateListener.invoke(state)
    }

    fun ewffGQILCXaMi(eventType: Int, eventValue: Int) {
        eventListener.invoke(eventType, eventValue)
    }

    fun olynhmigoVGiT(data: ByteArray, length: Int) {
        decodeListener.invoke(data, length)
    }
}
