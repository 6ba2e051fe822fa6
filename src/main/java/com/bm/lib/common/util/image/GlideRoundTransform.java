/*
 * Glide transformation that redraws a bitmap with rounded corners. The corner radius is fixed in
 * pixels at construction. The radius also feeds the disk cache key, equals and hashCode, so Glide
 * treats two instances with the same radius as the same transform and shares their cached results.
 */
package com.bm.lib.common.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transform drawing the bitmap with rounded corners (radius in dp).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.bm.lib.common.util.image.GlideRoundTransform";

    private final float radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        // Converts dp to px: a radius of 8 dp at density 2.0 gives 16 px.
        this.radius = context.getResources().getDisplayMetrics().density * radiusDp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output has the source bitmap's size and comes from Glide's bitmap pool.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP fills the shape from the bitmap's own pixels, so the rounded rect drawn next
        // paints the image and leaves the cut corners transparent.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is built from ID and radius, so a cached result made with a different radius
        // does not match.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    /**
     * Uses the same ID-plus-radius text as the cache key, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return (ID + radius).hashCode();
    }
}
