// Stand-in for PictureSelector's SubsamplingScaleImageView (io.github.lucksiege:pictureselector, not
// usable here): a View that shows a tall image scaled to its width. Zoom and pan gestures are not
// modelled, so their settings are taken and ignored.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class SubsamplingScaleImageView extends View {
    private Bitmap bitmap;

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(e_2 imageSource, f_2 state) {
        bitmap = imageSource.bitmap;
        invalidate();
    }

    public void setQuickScaleEnabled(boolean enabled) {
    }

    public void setZoomEnabled(boolean enabled) {
    }

    public void setPanEnabled(boolean enabled) {
    }

    public void setDoubleTapZoomDuration(int durationMs) {
    }

    public void setMinimumScaleType(int scaleType) {
    }

    public void setDoubleTapZoomDpi(int dpi) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && bitmap.getWidth() > 0) {
            // Fills the view's width and keeps the aspect ratio, with no tiling: a 500x3000 bitmap
            // in a 1000-wide view draws 6000 high. The long product keeps large sizes from
            // overflowing.
            int height = (int) ((long) bitmap.getHeight() * getWidth() / bitmap.getWidth());
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), height), null);
        }
    }
}
