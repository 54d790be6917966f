package com.bradevo.kanoopos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView that takes over a drag only when it is mostly vertical. Horizontal drags stay with
 * the child that got them, such as the galleries in the home timeline's header.
 */
public class VerticalListView extends ListView {

    private GestureDetector mGestureDetector;

    public VerticalListView(Context context) {
        super(context);
        init(context);
    }

    public VerticalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerticalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return Math.abs(distanceY) > Math.abs(distanceX);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector must see every event, the down included, so it is fed before the list.
        boolean isVertical = mGestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev) && isVertical;
    }
}
