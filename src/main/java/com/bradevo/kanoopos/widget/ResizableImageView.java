package com.bradevo.kanoopos.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView that follows the drawable's aspect ratio, or stays square
 * when its scale type is CENTER_CROP.
 */
public class ResizableImageView extends ImageView {

	public ResizableImageView(Context context) {
		this(context, null);
	}

	public ResizableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ResizableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();

		// Without a drawable there is no ratio to follow, so ImageView measures normally.
		if (drawable != null) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = MeasureSpec.getSize(heightMeasureSpec);

			if(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
				// set height depending on its width
				int h = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
				// CENTER_CROP takes a square and crops the drawable instead of keeping its ratio.
				if(this.getScaleType() != ScaleType.CENTER_CROP)
					setMeasuredDimension(width, h);
				else
					setMeasuredDimension(width, width);

			} else {
				// an unspecified height carries no size, so start from the drawable's own height
				if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
					height = drawable.getIntrinsicHeight();
				boolean widthLimited = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST;
				// set width depending on its height
				int w = (int) Math.ceil((float) height * (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight());
				if(this.getScaleType() != ScaleType.CENTER_CROP) {
					// keep within the width limit, scaling the height to match
					if(widthLimited && w > width) {
						w = width;
						height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
					}
					setMeasuredDimension(w, height);
				} else {
					if(widthLimited && height > width)
						height = width;
					setMeasuredDimension(height, height);
				}
			}
		}
		else super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
