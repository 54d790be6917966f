package com.bradevo.kanoopos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off, so that only setCurrentItem changes the page. The
 * pages themselves still get their touches.
 */
public class CustomViewPager extends ViewPager {

    private boolean mEnable = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mEnable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mEnable && super.onInterceptTouchEvent(ev);
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }
}
