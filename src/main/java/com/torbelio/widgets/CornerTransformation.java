/*
 * Draws the source bitmap through a shader into a pooled bitmap of the same size, masked by a
 * rounded rectangle, then squares the corners that the type excludes. The disk cache key, equals
 * and hashCode all combine radius and type, so Glide treats differing settings as distinct
 * transformations.
 */
package com.torbelio.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of the image by radius pixels; the type chooses
 * which corners.
 */
public class CornerTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL,
        TOP,
        BOTTOM
    }

    private final int radius;
    private final CornerType type;

    public CornerTransformation(int radius, @NonNull CornerType type) {
        this.radius = radius;
        this.type = type;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The output keeps the source size; outWidth and outHeight are not used.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // The corners left square are painted over again without rounding.
        if (type == CornerType.TOP) {
            // Example: with radius 20 and height 100, repainting rows 80 to 100 squares the bottom
            // corners, leaving only the top ones round.
            canvas.drawRect(0, height - radius, width, height, paint);
        } else if (type == CornerType.BOTTOM) {
            canvas.drawRect(0, 0, width, radius, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("CornerTransformation" + radius + type).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Must agree with hashCode and the disk key, which Glide uses to match cached results; two
        // instances with the same radius and type are interchangeable.
        return o instanceof CornerTransformation && ((CornerTransformation) o).radius == radius
                && ((CornerTransformation) o).type == type;
    }

    @Override
    public int hashCode() {
        return ("CornerTransformation" + radius + type).hashCode();
    }
}
