/*
 * Draws the children, then stretches a shadow bitmap over the rightmost tenth of the measured
 * width at full height. The bitmap is decoded once and kept.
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

public class ShadowOnRightLinearLayout extends LinearLayout {

	private Rect mShadowRect = new Rect(); // 陰影圖片的位置
	private Bitmap mShadowBitmap; // 陰影圖片
	

	public ShadowOnRightLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		
		if(mShadowBitmap == null) {
			mShadowBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.home_setting_swipe_menu_right_shadow);
		}
		// E.g. width 300 puts the shadow from 270 to 300.
		mShadowRect.left = this.getMeasuredWidth() - this.getMeasuredWidth() / 10;
		mShadowRect.top = 0;
		mShadowRect.right = this.getMeasuredWidth();
		mShadowRect.bottom = this.getMeasuredHeight();
		canvas.drawBitmap(mShadowBitmap, null, mShadowRect, null);
	}

}
