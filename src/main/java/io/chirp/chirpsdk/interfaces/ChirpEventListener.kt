package io.chirp.chirpsdk.interfaces

/**
 * Receives every SDK event, for callers that prefer one listener to the separate callbacks. The
 * payloads are those of the callbacks; states are the raw ChirpSDKState codes.
 */
interface ChirpEventListener {
    fun onSending(payload: ByteArray, channel: Int)

    fun onSent(payload: ByteArray, channel: Int)

    fun onReceiving(channel: Int)

    /**
     * payload is null when a transmission was heard but could not be decoded.
     */
    fun onReceived(payload: ByteArray?, channel: Int)

    fun onStateChanged(oldState: Int, newState: Int)

    /**
     * Volumes are fractions of the maximum system volume.
     */
    fun onSystemVolumeChanged(oldVolume: Float, newVolume: Float)
}
