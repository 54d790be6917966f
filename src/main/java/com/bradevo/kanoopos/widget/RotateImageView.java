/*
 * An ImageView that, unless default drawing is on, draws its drawable itself: centred in the
 * padded area, shifted by a drag offset, sized by a base size times a live pinch factor, and
 * turned by an animated angle. With editing enabled, onTouchEvent turns one-finger moves into an
 * offset and two-finger moves into a scale factor and a target angle. When fingers lift, it folds
 * these into the base size, committed offset and base angle that the next gesture builds on.
 * setDegree only sets a target; onDraw steps the drawn angle toward it at ANIMATION_SPEED,
 * invalidating each frame until it arrives. A base size of -1 means onDraw must fit the image to
 * the view on its next pass, which reset() forces.
 */
package com.bradevo.kanoopos.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.ArrayList;

public class RotateImageView extends ImageView {

	/**
	 * Rounded-corner clip, built on the first rounded draw from the view size at that moment and
	 * reused afterwards.
	 */
	Path clipPath = null;

	/**
	 * Rotation speed in degrees per second.
	 */
	private static final int ANIMATION_SPEED = 360;

	/**
	 * Angle actually drawn, kept in 0..359 and moved toward mTargetDegree by onDraw.
	 */
	private int mCurrentDegree = 0;
	/**
	 * Angle at which the running animation began; onDraw measures elapsed rotation from here.
	 */
	private int mStartDegree = 0;
	private int mTargetDegree = 0;

	/**
	 * True when the shortest path increases the angle; onDraw rotates the canvas by the negated
	 * angle.
	 */
	private boolean mClockwise = false;

	/**
	 * Times use the AnimationUtils clock; the end is start + |diff| * 1000 / 360 ms, e.g. 90
	 * degrees takes 250 ms.
	 */
	private long mAnimationStartTime = 0;
	private long mAnimationEndTime = 0;

	private static final String TAG = "RotateImageView";
	private ArrayList touchPoints = null;

	/** 是否為手勢事件 */
	private boolean isMultiTouch = false;
	// 當由按住移動圖片變成多點觸控換圖,所需要的移動量
	private int deltaX = 0;
	private int deltaY = 0;
	/**
	 * Offsets committed when all fingers lifted; a new drag adds the finger displacement to them.
	 */
	private int lastDeltaX = 0;
	private int lastDeltaY = 0;

	private int pathEffectPhase = 0;
	private boolean swipeEnable = false;
	/**
	 * (-1, -1) means no two-finger move has been seen since the last lift; the stored separation
	 * serves only as that flag.
	 */
	private PointF lastPoint;
	/**
	 * Anchor of the one-finger drag; (-1, -1) means the next move re-anchors instead of moving.
	 */
	private PointF lastPointPress;
	/**
	 * Finger spacing at the second finger's press; the live scale is current spacing / oldDist.
	 */
	private float oldDist = 0;
	private float newDist = 0;
	/**
	 * Pinch factor of the current gesture only; it is multiplied into scaleW/scaleH on lift and
	 * reset to 1.
	 */
	private float scaleFactor = 1;
	/**
	 * Base drawn size in pixels; -1 makes onDraw compute it from the view size.
	 */
	private int scaleW = -1, scaleH = -1;
	/**
	 * Target angle at the end of the last gesture; two-finger rotation adds to it.
	 */
	private int lastTouchDegree = 0;

	// 修圖功能是否啟動
	private boolean editEnable = false;
	// 是否為對照模式，對照模式時，使用原生control onDraw繪出，而非修圖事件判斷繪出
	private boolean defaultDrawing = false;

	public RotateImageView(Context context, int resourceId) {
		// resourceId goes to ImageView as the default style, with no attribute set.
		super(context, null, resourceId);

		initialize(context);
	}

	public RotateImageView(Context context) {
		super(context);

		initialize(context);
	}

	public RotateImageView(Context context, AttributeSet ats, int defStyle) {
		super(context, ats, defStyle);

		initialize(context);
	}

	public RotateImageView(Context context, AttributeSet ats) {
		super(context, ats);

		initialize(context);
	}

	private boolean isPressed = false;
	private boolean isMoved = false;
	private PointF lastPointPressSwipe = new PointF();

	/**
	 * @param useRoundCorner
	 *            whether to clip the view with rounded corners
	 */
	public void setUseRoundCorner(boolean useRoundCorner) {
		this.useRoundCorner = useRoundCorner;
	}

	/**
	 * @param useRotateMode
	 *            whether two-finger rotation is enabled
	 */
	public void setUseRotateMode(boolean useRotateMode) {
		this.useRotateMode = useRotateMode;
	}

	/**
	 * @param useZoomMode
	 *            whether to use pinch point to zoom mode
	 */
	public void setUseZoomMode(boolean useZoomMode) {
		this.useZoomMode = useZoomMode;
	}

	/**
	 * 保持圖片在視窗範圍
	 * 
	 * @param useFitBoundMode
	 *            whether to use fit bound mode, all photo get in frame
	 */
	public void setUseFitBoundMode(boolean useFitBoundMode) {
		this.useFitBoundMode = useFitBoundMode;
	}

	/**
	 * Normalises the angle first, e.g. -90 becomes 270 and 450 becomes 90. A target equal to the
	 * current one returns early, so a running animation is not restarted.
	 */
	protected void setDegree(int degree) {
		if (degree >= 0) {
			degree %= 360;
		} else {
			degree = degree % 360 + 360;
		}
		if (degree == mTargetDegree) {
			return;
		}

		mTargetDegree = degree;
		// Starting from the displayed angle lets a retarget during an animation continue from
		// where the image is.
		mStartDegree = mCurrentDegree;
		mAnimationStartTime = AnimationUtils.currentAnimationTimeMillis();

		// Picks the shorter turn: current 350, target 10 gives -340, then 20, so 20 degrees
		// increasing over 55 ms; current 10, target 350 gives 340, then -20.
		int diff = mTargetDegree - mCurrentDegree;
		diff = diff >= 0 ? diff : 360 + diff; // make it in range [0, 359]
		// Make it in range [-179, 180]. That's the shorted distance between the
		// two angles
		diff = diff > 180 ? diff - 360 : diff;

		mClockwise = diff >= 0;
		mAnimationEndTime = mAnimationStartTime
				+ Math.abs(diff) * 1000 / ANIMATION_SPEED;

		invalidate();
	}

	/**
	 * Size produced by the last onDraw, read by the fit-bound checks in onTouchEvent.
	 */
	int scaledWidth;
	int scaledHeight;

	/**
	 * 是否要求製作特效
	 */
	private boolean isRequestEffect = false;
	private boolean useRoundCorner = false;
	private boolean useRotateMode = false;
	private boolean useZoomMode = true;
	private boolean useFitBoundMode = false;
	/**
	 * Angle of the finger line when the second finger went down.
	 */
	private int beginAngle = 0;

	@Override
	protected void onDraw(Canvas canvas) {
		// In default drawing only the clip applies; offset, scale and rotation are not used.
		if (defaultDrawing) {
			if (useRoundCorner) {
				if (clipPath == null) {
					clipPath = new Path();
					// Each corner takes an x and a y radius of 8% of the width in integer math,
					// e.g. width 250 gives 20.
					float[] radius = new float[] { 8 * getWidth() / 100,
							8 * getWidth() / 100, 8 * getWidth() / 100,
							8 * getWidth() / 100, 8 * getWidth() / 100,
							8 * getWidth() / 100, 8 * getWidth() / 100,
							8 * getWidth() / 100 };
					clipPath.addRoundRect(
							new RectF(0, 0, getWidth(), getHeight()), radius,
							Path.Direction.CW);
				}
				canvas.clipPath(clipPath);
			}
			super.onDraw(canvas);
		} else {
			Drawable drawable = getDrawable();

			if (drawable == null) {
				return; // nothing to draw
			}

			if (isRequestEffect && drawable != null) {
				isRequestEffect = false;
			}

			if (useRoundCorner) {
				if (clipPath == null) {
					clipPath = new Path();
					float[] radius = new float[] { 8 * getWidth() / 100,
							8 * getWidth() / 100, 8 * getWidth() / 100,
							8 * getWidth() / 100, 8 * getWidth() / 100,
							8 * getWidth() / 100, 8 * getWidth() / 100,
							8 * getWidth() / 100 };
					clipPath.addRoundRect(
							new RectF(0, 0, getWidth(), getHeight()), radius,
							Path.Direction.CW);
				}
				canvas.clipPath(clipPath);
			}

			Rect bounds = drawable.getBounds();

			// Fits so the image covers the view. For view 400x300 and bounds 0,0,200,100: scaleH =
			// 400*100/200 = 200 < 300, so scaleH becomes 300 and scaleW = 300*200/100 = 600.
			if (scaleW == -1) {
				scaleW = getWidth();
				scaleH = Math.round(getWidth() * (bounds.bottom + bounds.top)
						/ (bounds.right + bounds.left));

				if (getHeight() > scaleH) {
					scaleH = getHeight();
					scaleW = Math.round(getHeight() * (bounds.right + bounds.left)
							/ (bounds.bottom + bounds.top));
				}
			}

			Rect bounds2 = drawable.getBounds();

			// Applies the live pinch factor, e.g. scaleW 600 at factor 1.5 with left 0 gives a
			// right edge of 900.
			scaledWidth = Math.round((float) (bounds2.left + scaleW)
					* scaleFactor);
			scaledHeight = Math.round((float) (bounds2.top + scaleH)
					* scaleFactor);

			drawable.setBounds(bounds2.left, bounds2.top, scaledWidth,
					scaledHeight);

			if (scaledWidth == 0 || scaledHeight == 0) {
				return;
			}

			// Angle = start ± elapsed ms * 360 / 1000, e.g. 125 ms from 0 increasing gives 45. It
			// is wrapped into 0..359 and redrawn until the end time, then set exactly to the
			// target.
			if (mCurrentDegree != mTargetDegree) {
				long time = AnimationUtils.currentAnimationTimeMillis();
				if (time < mAnimationEndTime) {
					int deltaTime = (int) (time - mAnimationStartTime);
					int degree = mStartDegree
							+ (mClockwise ? deltaTime : -deltaTime)
							* ANIMATION_SPEED / 1000;
					degree = degree < 0 ? degree % 360 + 360 : degree % 360;

					mCurrentDegree = degree;
					invalidate();
				} else {
					mCurrentDegree = mTargetDegree;
				}
			}

			int left = getPaddingLeft();
			int top = getPaddingTop();
			int right = getPaddingRight();
			int bottom = getPaddingBottom();

			int width = getWidth() - left - right;
			int height = getHeight() - top - bottom;

			int saveCount = canvas.getSaveCount();
			// Moves the origin to the content centre plus the drag offset, rotates about it, then
			// shifts by half the scaled size so the drawable's centre lands there.
			canvas.translate(left + width / 2 + deltaX, top + height / 2
					+ deltaY);

			canvas.rotate(-mCurrentDegree);

			canvas.translate(-scaledWidth >> 1, -scaledHeight >> 1);

			drawable.draw(canvas);
			// Undoes both translations and the rotation so later drawing is unaffected.
			canvas.restoreToCount(saveCount);

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		// In swipe mode it only tracks press and movement, consumes every event and clears the
		// anchor on lift.
		if (swipeEnable) {
			int cnt = event.getAction() & MotionEvent.ACTION_MASK;
			switch (cnt) {
			case MotionEvent.ACTION_DOWN: // 第一隻手指按下
				isPressed = true;
				lastPointPressSwipe.set(event.getX(0), event.getY(0));
				break;
			case MotionEvent.ACTION_MOVE: {
				isMoved = true;
			}
				break;

			case MotionEvent.ACTION_UP: // 第二隻手指也放開,全部放下
				if (lastPointPressSwipe.x != -1 && isMoved) {
					float fDelta = event.getX(0) - lastPointPressSwipe.x;
				}

				if (lastPointPressSwipe.x != -1 && isMoved) {
					float fDeltaX = event.getX(0) - lastPointPressSwipe.x;
				}

				isPressed = false;
				isMoved = false;
				lastPointPressSwipe.set(-1, -1);
				break;
			} // end switch

			return true;
		} else {
			// Returning false leaves the event unconsumed while editing is off.
			if (!editEnable) {
				return false;
			} else {
				int cnt = event.getAction() & MotionEvent.ACTION_MASK;

				try {
					switch (cnt) {
					case MotionEvent.ACTION_DOWN: // 第一隻手指按下
						lastPointPress.set(event.getX(0), event.getY(0));
						invalidate();

						break;
					case MotionEvent.ACTION_MOVE: // 处理多点触屏
						if (event.getPointerCount() > 1) {
							// 第二隻後的手指按下
							if (lastPoint.x == -1) {
								lastPoint
										.set(Math.abs(event.getX(0)
												- event.getX(1)), Math
												.abs(event.getY(0)
														- event.getY(1)));
							} else {
								int FrameW = getWidth() - getPaddingLeft()
										- getPaddingRight();
								int FrameH = getHeight() - getPaddingTop()
										- getPaddingBottom();
								// && binds tighter than ||, so the scale is applied whenever
								// fit-bound mode is off. Otherwise it is applied only if the new
								// half-size covers half the frame plus the offset on both axes;
								// for a 400 px frame, offset 50 and scaleW 600, the factor must
								// reach about 0.83.
								if (FrameW / 2 + Math.abs(deltaX) <= Math
										.round((float) spacing(event)
												/ oldDist
												* (getDrawable().getBounds().left + scaleW)) >> 1
										&& FrameH
												/ 2
												+ Math.abs(deltaY) <= Math
												.round((float) spacing(event)
														/ oldDist
														* (getDrawable()
																.getBounds().top + scaleH)) >> 1
										|| !useFitBoundMode) {
									if (useZoomMode) {
										scaleFactor = spacing(event) / oldDist;
									}
								}
								if (useRotateMode) {
									// The change of finger-line angle since the second press is
									// subtracted from the base angle; setDegree normalises the
									// sum.
									setDegree(beginAngle - rotation(event)
											+ lastTouchDegree);
								}
							}
						} else {
							// After a lift the remaining finger re-anchors here, so the image does
							// not jump to it.
							if (lastPointPress.x == -1) {
								lastPointPress.set(event.getX(0),
										event.getY(0));
							} else {
								int FrameW = getWidth() - getPaddingLeft()
										- getPaddingRight();
								int FrameH = getHeight() - getPaddingTop()
										- getPaddingBottom();
								// Each axis moves independently; with fit bounds on, an axis is
								// frozen once its edge would enter the frame.
								if (FrameW / 2
										+ Math.abs(getDeltaX(event)
												+ lastDeltaX) <= scaledWidth >> 1
										|| !useFitBoundMode) {
									deltaX = getDeltaX(event) + lastDeltaX;
								}
								if (FrameH / 2
										+ Math.abs(getDeltaY(event)
												+ lastDeltaY) <= scaledHeight >> 1
										|| !useFitBoundMode) {
									deltaY = getDeltaY(event) + lastDeltaY;
								}
							}
						}
						invalidate();
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						isMultiTouch = true;
						// Baselines for this two-finger gesture; moves measure rotation and scale
						// against them.
						beginAngle = rotation(event);
						oldDist = spacing(event);
						invalidate();
						break;
					case MotionEvent.ACTION_UP: // 第二隻手指也放開,全部放下
					case MotionEvent.ACTION_POINTER_UP:
						isMultiTouch = false;
						lastPoint.set(-1, -1);
						lastPointPress.set(-1, -1);
						// Folds the pinch into the base size, keeping the shorter side above 10
						// px. At 10 or less it becomes 10, and the other side is derived from the
						// view's aspect ratio; 600x300 at 0.5 becomes 300x150.
						if (scaleW > -1) {
							if (scaleW > scaleH) {
								scaleW = Math.round(scaleH * scaleFactor) > 10 ? Math
										.round(scaleW * scaleFactor) : getWidth() * 10
										/ getHeight();
										scaleH = Math.round(scaleH * scaleFactor) > 10 ? Math
												.round(scaleH * scaleFactor) : 10;
							} else {
								scaleW = Math.round(scaleW * scaleFactor) > 10 ? Math
										.round(scaleW * scaleFactor)
										: 10;
								scaleH = scaleW > 10 ? Math
										.round(scaleH * scaleFactor) : getHeight() * 10
										/ getWidth();
							}
						}
						// Reset so the folded size is not scaled a second time on the next draw.
						scaleFactor = 1;
						lastTouchDegree = mTargetDegree;
						// 只有全部手指放開時才記錄移動量
						if (cnt == MotionEvent.ACTION_UP) {
							lastDeltaX = deltaX;
							lastDeltaY = deltaY;
						}
						break;
					}
				} catch (Exception e) {
					// ignored
				}
			}
			return true;
		}
	}

	// 初始化
	private void initialize(Context context) {
		// -1 marks both points as unset; the touch handler calls set on them, so they must exist.
		touchPoints = new ArrayList();
		lastPoint = new PointF();
		lastPoint.set(-1, -1);
		lastPointPress = new PointF();
		lastPointPress.set(-1, -1);
		editEnable = false;
	}

	/**
	 * 設置多個觸控點
	 * 
	 * @param event
	 */
	private void setPoints(MotionEvent event) {
		// Rebuilds touchPoints with one PointF per pointer in the event.
		touchPoints.clear();
		for (int i = 0; i < event.getPointerCount(); i++) {
			int pointerId = event.getPointerId(i);

			touchPoints.add(new PointF(event.getX(pointerId), event
					.getY(pointerId)));
		}
	}

	/**
	 * 取得兩指觸控位置之旋轉角度
	 * 
	 * @param event
	 * @return
	 */
	private int rotation(MotionEvent event) {
		// Angle of the line between the first two pointers, in degrees, with y pointing down. It
		// returns 0 outright when the two pointers coincide.
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = 0;
		if (delta_x != 0 || delta_y != 0) {
			radians = Math.atan2(delta_y, delta_x);
		} else {
			return 0;
		}
		return (int) Math.round(Math.toDegrees(radians));
	}

	/**
	 * 功能:兩指觸控距離
	 * 
	 * @param event
	 * @return
	 */

	private float spacing(MotionEvent event) {
		// Straight-line distance between the first two pointers, e.g. offsets 30 and 40 give 50.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private int getDeltaX(MotionEvent event) {
		// Finger displacement from the drag anchor, rounded to whole pixels.
		return Math.round(event.getX(0) - lastPointPress.x);
	}

	private int getDeltaY(MotionEvent event) {
		return Math.round(event.getY(0) - lastPointPress.y);
	}

	/**
	 * 取得兩點之中間點
	 * 
	 * @param startX
	 * @param startY
	 * @param endX
	 * @param endY
	 * @return
	 */
	private PointF getMidPoint(float startX, float startY, float endX,
			float endY) {
		// Returns a new point halfway between the two given points.
		PointF pointf = new PointF();
		pointf.set((startX + endX) / 2, (startY + endY) / 2);

		return pointf;
	}

	public void setEdit(boolean isEdit) {
		editEnable = isEdit;

	}

	public boolean getSwipeEnable() {
		return this.swipeEnable;
	}

	public void setDefaultDrawing(boolean defaultDrawing) {
		this.defaultDrawing = defaultDrawing;
	}

	public void reset() {
		// -1 makes the next draw refit the image; setDegree(0) animates back to 0 from the current
		// angle.
		scaleW = -1;
		scaleH = -1;
		setDegree(0);
		scaleFactor = 1;
		lastTouchDegree = 0;
		lastDeltaX = 0;
		lastDeltaY = 0;
		deltaX = 0;
		deltaY = 0;
	}

	public int getImageX() {
		// Reports the committed offset, not one mid-drag, with -1 reported as 0.
		return lastDeltaX != -1 ? lastDeltaX : 0;
	}

	public void setImageX(int x) {
		// Sets both the live and committed offsets so the next drag continues from x.
		this.deltaX = x;
		this.lastDeltaX = x;
	}

	public int getImageY() {
		return lastDeltaY != -1 ? lastDeltaY : 0;
	}

	public void setImageY(int y) {
		this.deltaY = y;
		this.lastDeltaY = y;
	}

	public int getImageWidth() {
		// Base size without the live pinch factor; -1 until the first draw or after reset().
		return scaleW;
	}

	public void setImageWidth(int width) {
		scaleW = width;
	}

	public int getImageHeight() {
		return scaleH;
	}

	public void setImageHeight(int height) {
		scaleH = height;
	}
}
