/*
 * Draws the children, then stretches a shadow bitmap over the leftmost tenth of the measured width
 * at full height. The bitmap is decoded on the first draw and reused.
 */
package com.bradevo.kanoopos.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bradevo.kanoopos.R;

public class ShadowOnLeftLinearLayout extends LinearLayout {

	private Bitmap _shadowBmp = null;
	private Rect _shadowBounds = new Rect();
	
	public ShadowOnLeftLinearLayout(Context c) {
		super(c);
	}

	public ShadowOnLeftLinearLayout(Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		
		if(_shadowBmp == null) {
			_shadowBmp = BitmapFactory.decodeResource(getResources(), R.drawable.act_swip_bg_shadow_left);
		}
		
		_shadowBounds.left = 0;
		_shadowBounds.top = 0;
		_shadowBounds.right = getMeasuredWidth() / 10; // shadow covers 1/10 of the width
		_shadowBounds.bottom = getMeasuredHeight();
		
		// A null source rectangle scales the whole bitmap into the bounds.
		canvas.drawBitmap(_shadowBmp, null, _shadowBounds, null);
	}

}
