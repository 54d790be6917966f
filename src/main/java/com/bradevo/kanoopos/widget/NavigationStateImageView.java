/*
 * ImageView with a checked state that flips on each click and is added to the drawable state as
 * state_checked. A state-list drawable can then show a different image for checked and unchecked.
 */
package com.bradevo.kanoopos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

public class NavigationStateImageView extends ImageView implements Checkable {
    private static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};

    private boolean mChecked;

    public NavigationStateImageView(Context context) {
        this(context, null);
    }

    public NavigationStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationStateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the checked state merged in below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
        }
        // The drawable state is refreshed even when the value is unchanged, so it is recomputed on
        // every call.
        refreshDrawableState();
    }

    @Override
    public boolean performClick() {
        // The state is toggled before super so click listeners already see the new checked value.
        toggle();
        return super.performClick();
    }
}
