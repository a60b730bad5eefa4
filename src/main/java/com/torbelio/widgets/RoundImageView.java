/*
 * Clips the normal ImageView drawing to a circle centred in the padded content area, recomputed on
 * every draw so size and padding changes are followed.
 */
package com.torbelio.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView drawn inside the largest circle that fits its content area (avatars). */
public class RoundImageView extends ImageView {
    private final Path clip = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        clip.reset();
        // Example: a 100 by 80 view with 10 px padding on each side has an 80 by 60 content area,
        // so the circle is centred at 50, 40 with radius 30.
        clip.addCircle(left + width / 2f, top + height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // save and restore limit the clip to the image drawing alone.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
