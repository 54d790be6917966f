/*
 * Draws a rating as a grid of star bitmaps, filled up to the current rating, and can animate the
 * last filled star into place. Measuring sizes the grid and scales the star bitmaps, storing
 * width, height and stars per line in fields that drawing and setAnimation read, so setAnimation
 * needs a measure pass first. In animation mode each draw advances an angle, moves that star along
 * a curve toward its cell and posts another redraw until the angle reaches 90.
 */
package com.bradevo.kanoopos.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.utility.BitmapUtils;

public class PuchRatingBar extends View {

	public PuchRatingBar(Context context) {
		super(context);
		mContext = context;
		initilize();
	}

	public PuchRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initilize();
	}
	public PuchRatingBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initilize();
	}
	
	// Field definition
	private Context mContext;
	private float mWidth, mHeight;
	/**
	 * Set only by onMeasure when the height spec is not EXACTLY; until then it stays 0.
	 */
	private int mMaxStarsPerLine;
	Paint mTextPaint = null;
	private int mMaxLines = 1;
	private int mMaxStars = 5;
	private int currentRating = 0;
	private boolean mIsAnimation = false;
	
	Bitmap mNormalStar, mActiveStar, mAnimationStar;

	// animation setting
	private int mFramePerSecond = 24;
	private final static int QUAD_HALF_CIRCLE = 90;
	private float mStarX, mStarY;
	private int mAnglePerFrame;
	private int mAngle;
	private Point mP0, mP1, mP2;
	
	private void initilize() {
		// Setup Fill Paint
		mTextPaint = new Paint();
		mTextPaint.setDither(true);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setFilterBitmap(true);

		mNormalStar = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.wallet_star_medium);
		mActiveStar = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.wallet_star_medium_act);
		mAnimationStar = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.wallet_star_animation);
	}

	public void setMaxLines(int maxLines) {
		mMaxLines = maxLines;
	}

	public void setRating(int rating, int maxRating) {
		// A call with maxRating of zero or less, or a rating above it, is ignored, and this method
		// does not redraw.
		if (maxRating > 0 && rating <= maxRating) {
			mMaxStars = maxRating;
			currentRating = rating;
		}
	}
	
	public int getRating(){
		return currentRating;
	}
	
	public int getMaxRating(){
		return mMaxStars;
	}
	
	public void setAnimation(boolean isAnimation){
		mIsAnimation = isAnimation;
		mAnglePerFrame = QUAD_HALF_CIRCLE / mFramePerSecond;
		// Starts one step below zero so the first draw's increment gives angle 0; with steps of 90
		// / 24 = 3 the animation runs angles 0 to 90, which is 31 frames.
		mAngle = -mAnglePerFrame;
				
		// Center of the last filled star's cell: with width 500 and 5 per line, rating 3 gives
		// column 2 and x = 100 * 2.5 = 250. The integer % and / by mMaxStarsPerLine throw while it
		// is still 0.
		mStarX = mWidth / mMaxStarsPerLine * ((currentRating - 1) % mMaxStarsPerLine + 0.5f);
		mStarY = mHeight / mMaxLines * ((currentRating - 1) / mMaxStarsPerLine + 0.5f);
		
		// The curve starts half the width below the star, bends left, and ends at the star's
		// center, where the settled star is drawn.
		mP0 = new Point((int) mStarX, (int) (mStarY + mWidth/2));
		mP1 = new Point((int) (mStarX - mWidth/8), (int) (mStarY + mWidth/4));
		mP2 = new Point((int) mStarX, (int) mStarY);
		requestLayout();
		invalidate();
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
        	// getting size and resize the height depending on number of lines
            mWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Rounds up when stars don't divide evenly over several lines: 5 stars on 2 lines
            // gives 3 per line.
            if(mMaxStars % mMaxLines > 0 && mMaxLines > 1)
            	mMaxStarsPerLine = mMaxStars / mMaxLines + 1;
            else
            	mMaxStarsPerLine = mMaxStars / mMaxLines;
            mHeight = mContext.getResources().getDimension(R.dimen.top_menu_bar_height) * mMaxLines;
            
        	// Each star is square and takes the smaller of its cell width and one bar height.
        	float iconSize = mWidth/mMaxStarsPerLine > mContext.getResources().getDimension(R.dimen.top_menu_bar_height) ? 
    				mContext.getResources().getDimension(R.dimen.top_menu_bar_height) :
    				mWidth/mMaxStarsPerLine;
    		mActiveStar = BitmapUtils.scaleCenterCrop(mTextPaint, mActiveStar, (int)iconSize, (int)iconSize);
    		mNormalStar = BitmapUtils.scaleCenterCrop(mTextPaint, mNormalStar, (int)iconSize, (int)iconSize);
    		
            setMeasuredDimension((int) mWidth, (int) mHeight);
        }
        // While animating, the measured height becomes the width, replacing the line-based height.
        if(mIsAnimation){
        	setMeasuredDimension((int) mWidth, (int) mWidth);
        }
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        drawStarRank(canvas, mIsAnimation);
	}

	private void drawStarRank(Canvas canvas, boolean isAnimation) {
		// Draw all Stars per line, align center and set star color on an index
		// of (rating - 1)
		if (mMaxStarsPerLine == 0) {
			// Nothing is drawn until a non-EXACTLY measure has set the stars per line.
			return;
		}

		for (int i = 0; i < mMaxStars; i++) {
			final float x = mWidth / mMaxStarsPerLine * (i % mMaxStarsPerLine + 0.5f) - mActiveStar.getWidth()/2;
			final float y = mHeight / mMaxLines * ((i / mMaxStarsPerLine) + 0.5f) - mActiveStar.getHeight()/2;
			// Stars before the last filled one are active; the last one is active too unless it is
			// being animated.
			if(i < currentRating - 1 || (i == currentRating - 1 && !isAnimation)){
				canvas.drawBitmap(mActiveStar, x, y, mTextPaint);
			}  else if (i == currentRating - 1 && isAnimation){
				if(mAngle < QUAD_HALF_CIRCLE){
					mAngle += mAnglePerFrame;
					Point p3 = calculateBezierPoint((float)mAngle/(float)QUAD_HALF_CIRCLE, mP0, mP1, mP2);
					canvas.save();
					canvas.rotate(mAngle, p3.x, p3.y);			
					// Scales from twice the active star's size at angle 0 down to its own size at
					// 90, while the alpha rises from 0 to 255.
					mAnimationStar = BitmapUtils.scaleCenterCrop(mTextPaint, mAnimationStar, (int)(mActiveStar.getHeight()*(2- (float)mAngle/(float)QUAD_HALF_CIRCLE)), (int)(mActiveStar.getWidth()*(2- (float)mAngle/(float)QUAD_HALF_CIRCLE)));
					TextPaint alphaPaint = new TextPaint(mTextPaint);
					alphaPaint.setAlpha(255 * mAngle / QUAD_HALF_CIRCLE);
					canvas.drawBitmap(mAnimationStar, p3.x - mAnimationStar.getWidth()/2, p3.y - mAnimationStar.getHeight()/2 ,alphaPaint);
					canvas.restore();
					// 250 / 24 gives 10 ms before the next frame.
					this.postInvalidateDelayed(250/mFramePerSecond);
				}else {
					canvas.drawBitmap(mActiveStar, mStarX - mActiveStar.getWidth()/2, mStarY - mActiveStar.getHeight()/2, mTextPaint);
				}
			} else {
				canvas.drawBitmap(mNormalStar, x, y, mTextPaint);
			}
		}
	}
	
	// Point on the quadratic Bezier curve p0-p1-p2 at t
	Point calculateBezierPoint(float t, Point p0, Point p1, Point p2)
	{
		float u = 1 - t;
		float tt = t*t;
		float uu = u*u;
		 
		Point p = new Point();		
		// Sums (1-t)^2*p0 + 2(1-t)t*p1 + t^2*p2 term by term, truncating to int after each term; t
		// = 1 returns p2.
		p.set((int)(uu * p0.x), (int)(uu * p0.y));
		p.set((int)(p.x + 2 * u * t * p1.x), (int)(p.y + 2 * u * t * p1.y));	 
		p.set((int)(p.x + tt * p2.x), (int)(p.y + tt * p2.y));	 
		
		return p;
	}
}
