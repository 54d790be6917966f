package com.bradevo.kanoopos.utility;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores taps coming less than MIN_CLICK_INTERVAL after the last accepted
 * one, so a double tap does not start the same action twice. One instance may serve several
 * views; the interval is then shared between them.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private long mLastClickTime = 0;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long currentClickTime = SystemClock.elapsedRealtime();
        if (currentClickTime - mLastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = currentClickTime;
        onSingleClick(v);
    }
}
