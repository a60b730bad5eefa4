// Stand-in for AVLoadingIndicatorView's BallClipRotatePulseIndicator (com.wang.avi:library, not
// served), loaded by name by com.torbelio.common.net.loading.LoadingIndicatorFactory: a ball inside
// two opposite arcs, drawn still.
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.wang.avi.Indicator;

public class BallClipRotatePulseIndicator extends Indicator {
    @Override
    protected void draw(Canvas canvas, Paint paint) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        float stroke = radius / 6f;

        // The library pulses the ball's size and spins the arcs, but here the ball keeps a third
        // of the radius.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, radius / 3f, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        RectF ring = new RectF(cx - radius + stroke, cy - radius + stroke, cx + radius - stroke, cy + radius - stroke);
        canvas.drawArc(ring, 135, 90, false, paint);
        canvas.drawArc(ring, -45, 90, false, paint);
    }
}
