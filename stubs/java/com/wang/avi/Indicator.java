// Stand-in for AVLoadingIndicatorView's Indicator (com.wang.avi:library, not served): the Drawable an
// AVLoadingIndicatorView shows, in one colour.
package com.wang.avi;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Unlike the library's Animatable Indicator, this stub runs no animators, so every frame is drawn
 * the same.
 */
public abstract class Indicator extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Indicator() {
        paint.setColor(0xFFFFFFFF);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, paint);
    }

    /** Draws the indicator within getBounds(). */
    protected abstract void draw(Canvas canvas, Paint paint);

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
