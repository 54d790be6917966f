/*
 * Turns a network result into ChirpSetConfigListener calls. An error result is reported with its
 * code and message. Otherwise the config parsed from the response body starts chirpSdk, and the
 * ChirpError that start returns decides between onError and onSuccess.
 */
package io.chirp.chirpsdk

import io.chirp.chirpsdk.interfaces.ChirpSetConfigListener
import io.chirp.chirpsdk.models.ChirpError
import io.chirp.connect.NetworkResult

internal class ConfigListenerCallback(private val chirpSdk: ChirpSDK2, private val listener: ChirpSetConfigListener): (NetworkResult) -> Unit {
    override fun invoke(result: NetworkResult) {
        if (result.hasError) {
            listener.onError(ChirpError(result.error.code, result.error.message))
        } else {
            val config = ChirpSDK2.parseConfig(result.responseBody)
            val cc = chirpSdk.start(config)

            // Only positive codes count as failures, the same test start applies internally.
            if (cc.code > 0) {
                listener.onError(cc)
            } else {
                listener.onSuccess()
            }
        }
    }
}
