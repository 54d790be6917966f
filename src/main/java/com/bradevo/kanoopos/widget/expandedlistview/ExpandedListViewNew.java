package com.bradevo.kanoopos.widget.expandedlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that, once expanded, measures all its rows and takes their full height, so it can sit
 * inside a scrolling parent without scrolling itself. Not expanded, it is a plain ListView.
 */
public class ExpandedListViewNew extends ListView {

    private boolean mExpanded = false;

    public ExpandedListViewNew(Context context) {
        super(context);
    }

    public ExpandedListViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandedListViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mExpanded) {
            // AT_MOST with the largest size a spec can carry makes ListView measure every row.
            int expandSpec = View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
