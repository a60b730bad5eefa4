/*
 * Glide bitmap transformation that cuts the centered square out of the loaded bitmap and draws it
 * as a filled circle, optionally ringed by a stroke. Glide calls transform, which ignores the
 * requested output size and hands off to cropCircle. The ring and its inset appear only when the
 * three-argument constructor has set borderPaint and borderWidth.
 */
package com.torbelio.effects;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleTransformation extends BitmapTransformation {

    private Paint borderPaint;
    private float borderWidth;

    /**
     * Leaves borderPaint null and borderWidth 0, so the circle spans the full square with no ring.
     */
    public CircleTransformation(Context context) {
    }

    public CircleTransformation(Context context, int dp, int borderColor) {
        // Converts dp to pixels with the system density: 2 dp at density 3 gives 6 px.
        borderWidth = Resources.getSystem().getDisplayMetrics().density * dp;
        borderPaint = new Paint();
        borderPaint.setDither(true);  // 设置防抖动
        borderPaint.setAntiAlias(true);  // 平滑
        borderPaint.setColor(borderColor);  // 边框颜色
        borderPaint.setStyle(Paint.Style.STROKE);  // 边框样式，镂空
        borderPaint.setStrokeWidth(borderWidth);  // 边框宽度
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Shorter side minus half the border: 300x400 with a 6 px border gives 297, so the crop
        // starts at x = 1, y = 51.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Reuses a bitmap from Glide's pool when one fits, otherwise allocates one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderPaint != null) {
            // Inset by half the stroke because a stroke is centered on its path, which keeps the
            // ring inside the bitmap.
            canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
        }
        return result;
    }

}
