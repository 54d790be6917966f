/*
 * Handles a network result like ConfigListenerCallback but reports to a two-argument lambda: false
 * with the network error, or start's outcome.
 */
package io.chirp.chirpsdk

import io.chirp.chirpsdk.models.ChirpError
import io.chirp.connect.NetworkResult

internal class ConfigResultCallback(private val chirpSdk: ChirpSDK2, private val callback: (Boolean, ChirpError) -> Unit): (NetworkResult) -> Unit {
    override fun invoke(result: NetworkResult) {
        if (result.hasError) {
            callback(false, ChirpError(result.error.code, result.error.message))
        } else {
            val config = ChirpSDK2.parseConfig(result.responseBody)
            val cc = chirpSdk.start(config)
            // Success requires exactly 0, so a negative code is reported as failure.
            val success = cc.code == 0

            callback(success, cc)
        }
    }
}
