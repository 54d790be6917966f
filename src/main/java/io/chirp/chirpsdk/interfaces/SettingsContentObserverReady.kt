package io.chirp.chirpsdk.interfaces

/**
 * Called once the SDK's settings content observer exists, after which the volume and audio focus
 * accessors can be used.
 */
interface SettingsContentObserverReady {
    fun onReady()
}
