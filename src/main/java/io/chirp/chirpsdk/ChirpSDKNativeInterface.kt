/*
 * Wraps one private ChirpSDKNative instance and exposes its native calls and listener registration
 * to the rest of the package with non-null parameter types. Creating the wrapper constructs that
 * instance, which triggers the library-loading companion initializer. The notify methods invoke
 * the registered listeners directly from Kotlin and skip the native upcalls. The methods here that
 * share the upcalls' names store listeners instead.
 */
package io.chirp.chirpsdk

internal class ChirpSDKNativeInterface {
    /**
     * Each wrapper owns its own instance, so listeners registered through one wrapper are not seen
     * by another.
     */
    private val nativeSdk = ChirpSDKNative()

    /**
     * Like the native upcalls, these throw UninitializedPropertyAccessException if the matching
     * listener was never registered.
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
     * These only pass calls through: return values and nullability come straight from the external
     * declarations, for example a ByteArray? that may be null.
     */
    fun HQMmCQksNgZTT() = nativeSdk.HQMmCQksNgZTT()
    fun TZXlTXdLktUvZ() = nativeSdk.TZXlTXdLktUvZ()
    fun bTCdweQHkEWHP(inputLength: Int) = nativeSdk.bTCdweQHkEWHP(inputLength)
    fun wKiRqKdIHVYtD(inputLength: Int) = nativeSdk.wKiRqKdIHVYtD(inputLength)
    fun fdSoWHIycIStA() = nativeSdk.fdSoWHIycIStA()
    /**
     * The non-null String and ByteArray parameters here narrow the nullable native signatures, so
     * Kotlin callers can't pass null to the library through this class.
     */
    fun ZNUdyOUmyvHMT(key: String) = nativeSdk.ZNUdyOUmyvHMT(key)
    fun mwhGikXHUYseQ(key: String, value: String) = nativeSdk.mwhGikXHUYseQ(key, value)
    fun kpmwhqIdxmkqP() = nativeSdk.kpmwhqIdxmkqP()
    fun XpxNuGHRuqVCv() = nativeSdk.XpxNuGHRuqVCv()
    fun nQmTwmjZViatG() = nativeSdk.nQmTwmjZViatG()
    fun vVKEyksffPfzH() = nativeSdk.vVKEyksffPfzH()
    fun HpAATVKPchlOm() = nativeSdk.HpAATVKPchlOm()
    fun setListenToSelf(value: Boolean) = nativeSdk.setListenToSelf(value)
    fun oDSNkMoFhOoTB(volume: Float) = nativeSdk.oDSNkMoFhOoTB(volume)
    fun PzfepgyfisJBw(meter: Int) = nativeSdk.PzfepgyfisJBw(meter)
    fun eeaWSMEQxZhOF(sampleRate: Int) = nativeSdk.eeaWSMEQxZhOF(sampleRate)
    fun pALkQlLjFyHdL(sampleRate: Int) = nativeSdk.pALkQlLjFyHdL(sampleRate)
    fun wVBZclQuHBffH() = nativeSdk.wVBZclQuHBffH()
    fun getMaxPayloadLength() = nativeSdk.getMaxPayloadLength()
    fun isValidPayload(data: ByteArray, length: Int) = nativeSdk.isValidPayload(data, length)
    fun wxLlsQPSPpdtW(data: ByteArray, length: Int) = nativeSdk.wxLlsQPSPpdtW(data, length)
    fun zIBOxdzuetcdi(buffer: ByteArray, length: Int) = nativeSdk.zIBOxdzuetcdi(buffer, length)
    fun FBFKeSDylOBYP(parameterEnum: Int) = nativeSdk.FBFKeSDylOBYP(parameterEnum)
    fun cLKkMqRDpCECs(errorEnum: Int) = nativeSdk.cLKkMqRDpCECs(errorEnum)
    fun eqtkqNlrbznoO(settingEnum: Int) = nativeSdk.eqtkqNlrbznoO(settingEnum)

    /**
     * These five share names with ChirpSDKNative's upcalls, but they register the listener rather
     * than invoke it.
     */
    fun JmeZxdAzcxndD(onSentCallback: (ByteArray?, Int) -> Unit) {
        nativeSdk.registerSendListener(onSentCallback)
    }

    fun mNAXRkLPDNQJD(onReceivedCallback: (ByteArray, Int) -> Unit) {
        nativeSdk.registerReceiveListener(onReceivedCallback)
    }

    fun ewffGQILCXaMi(eventCallback: (Int, Int) -> Unit) {
        nativeSdk.registerEventListener(eventCallback)
    }

    fun BNTLtDbiLuobb(stateCallback: (Int) -> Unit) {
        nativeSdk.registerStateListener(stateCallback)
    }

    fun olynhmigoVGiT(decodeCallback: (ByteArray, Int) -> Unit) {
        nativeSdk.registerDecodeListener(decodeCallback)
    }
}
