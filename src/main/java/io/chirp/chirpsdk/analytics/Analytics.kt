package io.chirp.chirpsdk.analytics

import android.content.Context
import android.os.Build
import io.chirp.connect.ApiClient
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Posts usage events through the credentials' ApiClient. Every event carries genericPostData;
 * send and receive events add the payload length and the protocol.
 *
 * @hide
 */
internal class Analytics(context: Context, version: String, private val client: ApiClient, val protocolName: String?, val protocolVersion: Int) {

    /**
     * Fields common to every event: the install's UUID, the SDK version and the device.
     */
    val genericPostData: JSONObject? = JSONObject()
            .put("uuid", UuidStore(context).uuid)
            .put("sdk_version", version)
            .put("platform", "android")
            .put("os_version", Build.VERSION.RELEASE)
            .put("device", Build.MANUFACTURER + " " + Build.MODEL)

    /**
     * Sends one event; action is "instantiate", "send" or "receive". Failures are dropped.
     */
    fun post(action: String, body: String) {
        client.sendEvent(action, body)
    }

    /**
     * Posts a receive event. The fields match the send event built by ChirpSDK2.
     */
    fun postReceive(payloadLength: Int) {
        val requestObject = JSONObject(genericPostData!!.toString())

        requestObject.put("payload_length", payloadLength)
        requestObject.put("protocol_name", protocolName)
        requestObject.put("protocol_version", protocolVersion)
        requestObject.put("timestamp", timestamp())

        post("receive", requestObject.toString())
    }

    companion object {

        /**
         * The current time in UTC, in ISO 8601 with milliseconds.
         */
        fun timestamp(): String {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(Date())
        }
    }
}
