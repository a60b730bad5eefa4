package com.torbelio.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** Vertical bars that rise and fall on their own while the view is on screen. */
public class SoundDanceView extends View {
    private static final int BARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SoundDanceView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public SoundDanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) BARS;
        // Each bar takes 60% of its slot and is centred in it: a width of 100 gives slots of 20,
        // bars of 12 and 4 on each side.
        float barWidth = slot * 0.6f;
        int height = getHeight();
        // Time runs in steps of 150 ms, so one rise and fall takes about 942 ms.
        double time = SystemClock.uptimeMillis() / 150.0;
        for (int i = 0; i < BARS; i++) {
            // Each bar runs on its own phase, between a fifth and the full height.
            float level = 0.2f + 0.8f * (float) (0.5 + 0.5 * Math.sin(time + i * 1.3));
            float left = i * slot + (slot - barWidth) / 2f;
            canvas.drawRect(left, height * (1 - level), left + barWidth, height, paint);
        }
        // The frame loop keeps itself going only while the view is shown. onVisibilityChanged
        // invalidates to restart it.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        invalidate();
    }
}
