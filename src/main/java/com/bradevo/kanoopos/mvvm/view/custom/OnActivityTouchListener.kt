/*
 * Single-method callback interface that hands an implementer a MotionEvent.
 */
package com.bradevo.kanoopos.mvvm.view.custom

import android.view.MotionEvent

interface OnActivityTouchListener {
    fun getTouchCoordinates(ev: MotionEvent)
}
