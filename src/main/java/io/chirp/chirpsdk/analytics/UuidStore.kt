package io.chirp.chirpsdk.analytics

import android.content.Context
import java.io.BufferedReader
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.util.UUID

/**
 * Manages Chirp UUID
 *
 * @hide
 */
internal class UuidStore constructor(context: Context) {

    /**
     * Name of UUID private file name
     */
    private val uuidFileName = "chirp-uuid"

    /**
     * Current Chirp UUID
     */
    internal lateinit var uuid: String

    /**
     * Creates and stores a UUID if one is not already set. Reads
     * UUID if one exists
     *
     * @param context Application context
     */
    init {
        // Only the file's existence decides between creating and reading, so an existing empty
        // file yields an empty uuid.
        val file = context.getFileStreamPath(uuidFileName)

        if (!file.exists()) {
            // Create and store new UUID
            uuid = UUID.randomUUID().toString()
            val outputStream: FileOutputStream = context.openFileOutput(uuidFileName, Context.MODE_PRIVATE)
            outputStream.write(uuid.toByteArray())
            outputStream.close()
        } else {
            // readUuidFile also assigns uuid itself, so the lateinit property is set before init
            // finishes either way.
            uuid = this.readUuidFile(context)
        }
    }

    /**
     * Reads file containing UUID
     *
     * @param context Application context
     * @return UUID string
     */
    private fun readUuidFile(context: Context) : String {

        val inputStream : InputStream = context.openFileInput(uuidFileName)
        inputStream.read(ByteArray(0))

        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        val stringBuilder = StringBuilder()

        while (true) {
            // Line breaks are dropped, so a value spread over several lines is joined into one
            // string.
            val receiveString = bufferedReader.readLine() ?: break
            stringBuilder.append(receiveString)
        }

        bufferedReader.close()

        uuid = stringBuilder.toString()

        return uuid
    }
}
