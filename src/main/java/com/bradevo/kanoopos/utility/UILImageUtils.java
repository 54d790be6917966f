package com.bradevo.kanoopos.utility;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Loads images through Universal Image Loader, which VKRegApplication configures at start-up.
 * Images are cached in memory and on disk. A drawable id of 0 means "no drawable" for that state.
 */
public class UILImageUtils {

    /**
     * Same as the 10-argument form, with one drawable for both an empty URL and a failed load.
     */
    public static void loadImage(ImageView imageView, String url, int width, int height,
                                 int cornerRadius, int marginPixels, int fadeInMillis,
                                 int emptyOrFailRes, int loadingRes) {
        loadImage(imageView, url, width, height, cornerRadius, marginPixels, fadeInMillis,
                emptyOrFailRes, emptyOrFailRes, loadingRes);
    }

    /**
     * width and height are the size the bitmap is decoded for; a value of 1 or less in either
     * leaves the size to the view. A corner radius above 0 rounds the corners (the margin is kept
     * free around the image), otherwise a fade-in above 0 milliseconds fades the image in.
     */
    public static void loadImage(ImageView imageView, String url, int width, int height,
                                 int cornerRadius, int marginPixels, int fadeInMillis,
                                 int emptyUriRes, int failRes, int loadingRes) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true);
        if (loadingRes != 0) {
            builder.showImageOnLoading(loadingRes);
        }
        if (emptyUriRes != 0) {
            builder.showImageForEmptyUri(emptyUriRes);
        }
        if (failRes != 0) {
            builder.showImageOnFail(failRes);
        }
        if (cornerRadius > 0) {
            builder.displayer(new RoundedBitmapDisplayer(cornerRadius, marginPixels));
        } else if (fadeInMillis > 0) {
            builder.displayer(new FadeInBitmapDisplayer(fadeInMillis));
        } else {
            builder.displayer(new SimpleBitmapDisplayer());
        }

        ImageSize targetSize = null;
        if (width > 1 && height > 1) {
            targetSize = new ImageSize(width, height);
        }

        ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), builder.build(),
                targetSize, null, null);
    }
}
