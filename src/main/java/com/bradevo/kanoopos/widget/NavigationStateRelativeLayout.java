package com.bradevo.kanoopos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout with a checked state, used for tabs and menu rows. The state is added to the
 * drawable state, so a state-list background (and children with duplicateParentState) show it.
 * Callers set it explicitly; a click does not change it.
 */
public class NavigationStateRelativeLayout extends RelativeLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};

    private boolean mChecked;

    public NavigationStateRelativeLayout(Context context) {
        this(context, null);
    }

    public NavigationStateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationStateRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot for state_checked, as in NavigationStateImageView.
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
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        // Rebuilt on every call, so the background always follows mChecked.
        refreshDrawableState();
    }
}
