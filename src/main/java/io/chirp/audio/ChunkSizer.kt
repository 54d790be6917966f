package io.chirp.audio

/**
 * Size of one recorded chunk, in frames: 1/100 s of audio rounded up to a power of two. For
 * example, 44100 Hz and 48000 Hz both give 512.
 */
class ChunkSizer(private val sampleRate: Int) {

    fun size(): Int {
        val frames = sampleRate / 100
        return Integer.highestOneBit(frames - 1) shl 1
    }
}
