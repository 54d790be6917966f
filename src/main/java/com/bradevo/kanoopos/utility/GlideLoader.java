/*
 * Wraps Glide image loading in static helpers. Each helper builds a RequestOptions, loads a URL,
 * resource id or Bitmap, and either draws the result into an ImageView or hands the decoded Bitmap
 * to a listener. Most helpers cache the transformed resource on disk and fall back to a shared
 * thumbnail drawable for placeholder or error; others take their own default drawable. Rounded
 * variants apply a corner radius in pixels, either to all corners or to chosen ones. Every request
 * is tied to the given Context's lifecycle through Glide.with.
 */
package com.bradevo.kanoopos.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.bradevo.kanoopos.R;

public class GlideLoader {

    /**
     * Uses the caller's drawable for both placeholder and error, so the view shows the same image
     * while loading and after a failed load.
     */
    public static void loadView(Context context, String url, int defaultImg, ImageView target) {
        RequestOptions options = new RequestOptions()
                .placeholder(defaultImg)
                .error(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(options).into(target);
    }

    public static void loadView(Context context, String url, ImageView target) {
        RequestOptions options = new RequestOptions()
                .placeholder(getDefaultImage())
                .error(getDefaultImage())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(options).into(target);
    }

    /**
     * Unlike the overload taking defaultImg before target, this one keeps the shared thumbnail as
     * placeholder and uses the caller's drawable only when loading fails.
     */
    public static void loadView(Context context, String url, ImageView target, int defaultImg) {
        RequestOptions options = new RequestOptions()
                .placeholder(getDefaultImage())
                .error(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(options).into(target);
    }

    /**
     * Sets no placeholder, so the view keeps its current content until the image or the error logo
     * arrives; the listener sees success or failure before the target is updated.
     */
    public static void loadViewMOF(Context context, String url, ImageView target, RequestListener<Drawable> requestListener) {
        RequestOptions options = new RequestOptions()
                .error(getDefaultImageMOF())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(options).listener(requestListener).into(target);
    }

    /**
     * Loads a drawable resource id rather than a URL, through the same options as loadView.
     */
    public static void loadViewDrawable(Context context, int url, ImageView target) {
        RequestOptions options = new RequestOptions()
                .placeholder(getDefaultImage())
                .error(getDefaultImage())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(options).into(target);
    }

    public static void loadViewAsBitmap(Context context, String url, RequestListener<Bitmap> requestListener) {
        RequestOptions options = new RequestOptions()
                .error(getDefaultImage())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // submit() starts the load without a view target; the returned future is discarded, so the
        // Bitmap reaches the caller only through the listener's callbacks.
        Glide.with(context).asBitmap().load(url).apply(options).listener(requestListener).submit();
    }

    public static void loadViewAsBitmap(Context context, String url, int defaultImg, RequestListener<Bitmap> requestListener) {
        RequestOptions options = new RequestOptions()
                .error(defaultImg)
                .placeholder(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).asBitmap().load(url).apply(options).listener(requestListener).submit();
    }

    public static void loadCircleViewAsBitmap(Context context, int url, int size, int radius, RequestListener<Bitmap> requestListener) {
        RequestOptions options = new RequestOptions()
                .transforms(new RoundedCorners(radius))
                .error(getDefaultImage())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The resource id is decoded as a Bitmap with rounded corners and, as with the other
        // submit() calls, is delivered only to the listener.
        Glide.with(context).asBitmap().load(url).apply(options).listener(requestListener).submit();
    }

    /**
     * Passes an in-memory Bitmap through Glide so the error fallback and request lifecycle still
     * apply.
     */
    public static void loadViewBitmap(Context context, Bitmap url, ImageView target) {
        RequestOptions options = new RequestOptions()
                .error(getDefaultImage())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).asBitmap().load(url).apply(options).into(target);
    }

    public static void loadThumbnailView(Context context, String url, ImageView target) {
        RequestOptions options = new RequestOptions()
                .error(getDefaultImage())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // thumbnail(0.5f) first shows a copy at half the target size, then replaces it with the
        // full-size image.
        Glide.with(context).load(url).apply(options).thumbnail(0.5f).into(target);
    }

    /**
     * RoundedCorners rounds every corner by radius pixels; the image looks circular only when
     * radius reaches half of its smaller side, for example 50 on a 100 by 100 image.
     */
    public static void loadCircleView(Context context, String url, ImageView target, int radius) {
        RequestOptions options = new RequestOptions()
                .transforms(new RoundedCorners(radius))
                .error(getDefaultImage())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(options).into(target);
    }

    public static void loadCircleViewAsBitmap(Context context, Bitmap bitmap, int def, ImageView target, int radius) {
        RequestOptions options = new RequestOptions()
                .transforms(new RoundedCorners(radius))
                .placeholder(def)
                .error(getDefaultImage())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).asBitmap().load(bitmap).apply(options).into(target);
    }

    public static void loadCircleViewAsBitmap(Context context, String url, int defaultImg, ImageView target, int radius, RequestListener<Bitmap> requestListener) {
        RequestOptions options = new RequestOptions()
                .transforms(new RoundedCorners(radius))
                .error(defaultImg)
                .placeholder(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Unlike the other Bitmap helpers, this one both draws into the target and notifies the
        // listener.
        Glide.with(context).asBitmap().load(url).apply(options).listener(requestListener).into(target);

    }

    public static void loadCircleView(Context context, String url, int defaultImg, ImageView target, int radius) {
        RequestOptions options = new RequestOptions()
                .transforms(new RoundedCorners(radius))
                .error(defaultImg)
                .placeholder(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(options).into(target);
    }

    /**
     * Here the resource id being loaded is itself the image to show, not a fallback; the shared
     * thumbnail is used only if that load fails.
     */
    public static void loadCircleView(Context context, int defaultImg, ImageView target, int radius) {
        RequestOptions options = new RequestOptions()
                .transforms(new RoundedCorners(radius))
                .error(getDefaultImage())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(defaultImg).apply(options).into(target);
    }

    public static void loadCircleView(Context context, String url, RoundedBitmapDrawable target, ImageView view) {
        // A null URL returns before any request is made, so the view keeps whatever it showed and
        // the error drawable is never set.
        if (url == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .transforms(new RoundedCorners(20))
                .error(target)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // thumbnail(0.6f) shows a copy at 60 percent of the target size before the full image.
        Glide.with(context).load(url).apply(options).thumbnail(0.6f).into(view);
    }

    public static void loadCircleView(Context context, String url, ImageView target, int radius, RoundedCornersTransformation.CornerType cornerType) {
        RequestOptions options = new RequestOptions()
                .transforms(new RoundedCornersTransformation(radius, 0, cornerType))
                .error(getDefaultImage())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(options).into(target);
    }

    public static void loadCircleView(Context context, String url, int defaultImg, ImageView target, int radius, RoundedCornersTransformation.CornerType cornerType) {
        RequestOptions options = new RequestOptions()
                .transforms(new RoundedCornersTransformation(radius, 0, cornerType))
                .error(defaultImg)
                .placeholder(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(options).into(target);
    }

    public static void loadThumbnailVideo(Context context, String url, int defaultImg, ImageView target) {
        RequestOptions options = new RequestOptions()
                .frame(1000)
                .placeholder(defaultImg)
                .override(90, 90);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * centerCrop scales the image to fill the view and trims the overflow, so the aspect ratio is
     * kept with no empty bands.
     */
    public static void loadViewCenterCrop(Context context, String url, ImageView target) {
        RequestOptions options = new RequestOptions()
                .placeholder(getDefaultImage())
                .error(getDefaultImage())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(options).into(target);
    }

    public static void loadFullCircleView(Context context, int defaultImg, String url, ImageView target) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .error(defaultImg)
                .placeholder(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url)
                .apply(options)
                .into(target);
    }


    /**
     * The shared fallback drawable used as placeholder and error by most helpers.
     */
    private static int getDefaultImage() {
        return R.drawable.loading_rect_thumb;
    }

    /**
     * Error-only fallback used by loadViewMOF.
     */
    private static int getDefaultImageMOF() {
        return R.drawable.ic_logo_mof;
    }
}
