package io.chirp.audio

/**
 * Size of one playback write, in frames: 1/20 s of audio rounded up to a power of two. For
 * example, 44100 Hz gives 4096.
 */
class BufferSizer(private val sampleRate: Int) {

    fun size(): Int {
        val frames = sampleRate / 20
        return Integer.highestOneBit(frames - 1) shl 1
    }
}
