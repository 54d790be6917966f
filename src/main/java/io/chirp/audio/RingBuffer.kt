package io.chirp.audio

/**
 * Fixed-size byte queue between the recording thread, which writes, and the processing thread,
 * which reads. When it is full, a write overwrites the oldest bytes, so a slow reader loses old
 * audio rather than blocking the recorder.
 */
class RingBuffer(private val capacity: Int) {

    private val data = ByteArray(capacity)
    private var readPosition = 0
    private var count = 0

    /**
     * Number of bytes waiting to be read.
     */
    @Synchronized
    fun available(): Int {
        return count
    }

    @Synchronized
    fun write(source: ByteArray, length: Int) {
        for (i in 0 until length) {
            data[(readPosition + count) % capacity] = source[i]
            if (count == capacity) {
                // The byte just written replaced the oldest one
                readPosition = (readPosition + 1) % capacity
            } else {
                count++
            }
        }
    }

    /**
     * Moves up to length bytes into destination and returns how many were moved.
     */
    @Synchronized
    fun read(destination: ByteArray, length: Int): Int {
        val size = minOf(length, count)
        for (i in 0 until size) {
            destination[i] = data[(readPosition + i) % capacity]
        }
        readPosition = (readPosition + size) % capacity
        count -= size
        return size
    }
}
