/*
 * A Gallery that consumes leftward drags and flings without scrolling once the selected item is
 * close to the adapter's end. The cutoff comes from visibleChildCount.
 */
package com.bradevo.kanoopos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class UnscrollGallery extends Gallery {
	/**
	 * A value of -1 turns the end-of-list check off. Any other value sets how many trailing items
	 * the check reserves.
	 */
	private int visibleChildCount = -1;

	public UnscrollGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public UnscrollGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UnscrollGallery(Context context) {
		super(context);
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		boolean b = super.onSingleTapUp(e);
		onDown(e);
		return b;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A leftward fling is consumed without scrolling when the selection is past count minus
		// (visibleChildCount + 1). For example, with 10 items and 3 visible, positions 7 to 9
		// block it.
		if (visibleChildCount != -1 && e2.getX() < e1.getX()
				&& getSelectedItemPosition() > getAdapter().getCount() - (visibleChildCount + 1))
			return true;
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Same end-of-list check as onFling, applied to drags.
		if (visibleChildCount != -1 && e2.getX() < e1.getX()
				&& getSelectedItemPosition() > getAdapter().getCount() - (visibleChildCount + 1))
			return true;

		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	public int getVisibleChildCount() {
		return visibleChildCount;
	}

	public void setVisibleChildCount(int visibleChildCount) {
		this.visibleChildCount = visibleChildCount;
	}

}
