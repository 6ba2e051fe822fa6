/*
 * Wraps Glide image loading into a few fixed styles: center-cropped banners, circular avatars from
 * a URL or a resource, fit-center images, and center-cropped images with rounded corners. Each
 * call starts a request tied to the given context and writes the result into the image view.
 */
package com.garteno.alphay.pop.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    public static void loadBannerImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView, int placeholder) {
        // The same placeholder drawable shows while the image loads and also when loading fails.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadCircleImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadFitImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.fitCenterTransform()).into(imageView);
    }

    public static void loadRoundBannerCornerImage(Context context, String url, ImageView imageView, int radius) {
        // The crop runs before the rounding, so the corners are cut from the already filled frame;
        // radius is in pixels.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }
}
