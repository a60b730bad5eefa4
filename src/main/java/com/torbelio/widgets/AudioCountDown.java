/*
 * Draws a three-step countdown, one image per second, then a recording image. startCountdown(true)
 * sets index to 3, and each onDraw draws iconIds[index - 1], lowers index and posts the next
 * redraw a second later, so images 3, 2 and 1 appear in turn. At 0 the countdown flag clears, the
 * next redraw shows the record image, and onCountdownFinished clears the cached centre and calls
 * the listener.
 */
package com.torbelio.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbelio.R;
import com.torbelio.common.utils.DensityUtils;
import com.torbelio.common.callback.Callback2;
import com.torbelio.common.utils.BitmapUtils;

import java.util.Objects;

public class AudioCountDown extends View {
    /**
     * Static, so one value is shared by every instance: true while a countdown frame is drawn,
     * false once the record image is drawn.
     */
    public static boolean counting = false;
    private Paint paint;
    private final int[] iconIds = new int[]{
            R.drawable.icon_timer_index_1,
            R.drawable.icon_timer_index_2,
            R.drawable.icon_timer_index_3
    };
    private int centerX;
    private int centerY;
    private Callback2 timerListener;
    private final int startIndex = 0;
    /**
     * 0 means idle with the record image shown; 1 to 3 select iconIds[index - 1] during the
     * countdown.
     */
    private int index = startIndex;
    private boolean startCountDown = false;

    public AudioCountDown(Context context) {
        super(context);
        initPaint();
    }

    public AudioCountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AudioCountDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void drawRecordIcon(Canvas canvas) {
        if (index == 0 || index == 4) {
            Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_audio_record_content);
            bitmap2 = BitmapUtils.scaleBitmap(bitmap2, getWidth());
            // The centre is computed once from the view size, with centerY at 40% of the height,
            // e.g. 400 px on a 1000 px tall view, and is cleared only in onCountdownFinished.
            if (centerX == 0) {
                centerX = getWidth() / 2;
            }
            if (centerY == 0) {
                centerY = getHeight() * 4 / 10;
            }
            canvas.drawBitmap(bitmap2, centerX - (bitmap2.getWidth() / 2f), centerY - (bitmap2.getHeight() / 2f), paint);
        }
    }

    private void drawCountdownIcon(Canvas canvas) {
        if (index > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconIds[index - 1]);
            // One fifth of the smaller side is passed to scaleBitmap, e.g. 200 for a 1000 by 1200
            // view.
            int radius = Math.min(this.getHeight(), this.getWidth()) / 5;
            bitmap = BitmapUtils.scaleBitmap(bitmap, radius);
            if (centerX == 0) {
                centerX = getWidth() / 2;
            }
            if (centerY == 0) {
                centerY = getHeight() * 4 / 10;
            }
            canvas.drawBitmap(bitmap, centerX - (bitmap.getWidth() / 2f), centerY - (bitmap.getHeight() / 2f), paint);

        }

        // The delayed redraw posted here is what moves the countdown to its next image.
        index--;
        postInvalidateDelayed(1000);
        if (index <= 0) {
            postDelayed(this::onCountdownFinished, 1000);
            startCountDown = false;
        }
    }

    private void drawContent(Canvas canvas) {
        if (startCountDown && getIndex() > 0) {
            counting = true;
            drawCountdownIcon(canvas);
        } else if (getIndex() == 0) {
            counting = false;
            drawRecordIcon(canvas);
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4);
        paint.setTextSize(DensityUtils.dpToPx(80));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private void onCountdownFinished() {
        centerX = 0;
        centerY = 0;
        if (!Objects.isNull(timerListener))
            timerListener.run();
    }

    public void reset() {
        setIndex(startIndex);
        postInvalidate();
    }

    public void startCountdown(boolean startTimer) {
        startCountDown = true;
        // A false argument skips the countdown: index returns to 0 and the listener runs at once.
        index = 3;
        if (!startTimer) {
            index = startIndex;
            if (!Objects.isNull(timerListener))
                timerListener.run();
        }
        postInvalidate();
    }

    public int getIndex() {
        return index;
    }

    public int getIndexValue() {
        return index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTimerListener(Callback2 timerListener) {
        this.timerListener = timerListener;
    }
}
