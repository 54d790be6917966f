/*
 * Holds one private flag that stays true, since nothing here changes it.
 */
package io.chirp.chirpsdk

object SdkFlags {
    private var enabled = true

    fun isEnabled(): Boolean {
        return enabled
    }
}
