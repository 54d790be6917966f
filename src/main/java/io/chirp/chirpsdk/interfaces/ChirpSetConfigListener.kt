package io.chirp.chirpsdk.interfaces

import io.chirp.chirpsdk.models.ChirpError

/**
 * Result of setConfigFromNetwork: the config was fetched and applied, or the error that stopped it.
 */
interface ChirpSetConfigListener {
    fun onSuccess()

    fun onError(error: ChirpError)
}
