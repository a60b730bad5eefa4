/*
 * Full-view overlay that shows a countdown of digit icons, one per second, and calls a listener
 * when the count reaches zero. start sets running and the rotation, then triggers a draw. Each
 * draw paints the icon for count and, at most once per second, posts step, which decrements count
 * and redraws. setDelaySec and resetCount put count back to delaySec and stop the sequence. The
 * running flag is static, so every instance shares it.
 */
package com.torbelio.cameraview.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbelio.cameraview.R;

/**
 * 倒计时界面
 */
public class CountDownLayout extends View {
    /**
     * Starts at 3 until setDelaySec is called. While drawing it indexes iconIds as count - 1, so
     * it must lie in 1..10 then.
     */
    private int count = 3;
    private Paint paint;
    private int centerX;
    private int centerY;
    /**
     * Static, so it is shared by all instances. onDraw draws nothing while it is false.
     */
    public static boolean running;
    private int delaySec = 0;
    private int rotateAngle = 0;
    /** Uptime from which a draw may schedule the next step of the count. */
    private long nextTick;
    /** One step of the count, a second after the draw that schedules it. */
    private final Runnable step = () -> {
        count--;
        postInvalidate();
    };

    /**
     * Entry i holds the icon for digit i + 1.
     */
    private final int[] iconIds = {R.drawable.icon_timer_index_1, R.drawable.icon_timer_index_2,
            R.drawable.icon_timer_index_3, R.drawable.icon_timer_index_4,
            R.drawable.icon_timer_index_5, R.drawable.icon_timer_index_6,
            R.drawable.icon_timer_index_7, R.drawable.icon_timer_index_8,
            R.drawable.icon_timer_index_9, R.drawable.icon_timer_index_10};

    public CountDownLayout(Context context) {
        this(context, null);
    }

    /**
     * Each call draws the current digit; a step a second later decrements count and redraws, giving
     * one digit per second while running, however often the view is drawn meanwhile.
     */
    private void drawCountDown(Canvas canvas) {
        // On the first digit of a run, the centre is cleared so it is recomputed from the current
        // view size.
        if (count >= delaySec) {
            centerX = 0;
            centerY = 0;
        }
        if (count > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    iconIds[count - 1]);
            // Both branches size and position the icon the same way. For 90 and 270 degrees the
            // canvas is also rotated about the icon centre so the digit is drawn turned by 360 -
            // rotateAngle.
            if (rotateAngle == 90 || rotateAngle == 270) {
                // The icon's longer side becomes 38% of the view's shorter side. Example: a
                // 1080x1920 view gives (int) 410.4 = 410 px.
                int toSize = (int) (0.38 * Math.min(getWidth(), getHeight()));
                bitmap = scaleBitmap(bitmap, toSize);
                if (centerX == 0) {
                    centerX = getWidth() / 2;
                }
                if (centerY == 0) {
                    // Centred horizontally and 40% of the way down, above the middle of the view.
                    centerY = getHeight() * 4 / 10;
                }
                //旋转画布
                canvas.rotate(360 - rotateAngle, centerX, centerY);
                canvas.drawBitmap(bitmap, centerX - bitmap.getWidth() / 2f,
                        centerY - bitmap.getHeight() / 2f, paint);
            } else {
                int toSize = (int) (0.38 * Math.min(getHeight(), getWidth()));
                bitmap = scaleBitmap(bitmap, toSize);
                if (centerX == 0) {
                    centerX = getWidth() / 2;
                }
                if (centerY == 0) {
                    centerY = getHeight() * 4 / 10;
                }
                canvas.drawBitmap(bitmap, centerX - bitmap.getWidth() / 2f,
                        centerY - bitmap.getHeight() / 2f, paint);
            }

        }
        // A redraw for another reason within the second schedules no second step.
        if (count > 0 && SystemClock.uptimeMillis() >= nextTick) {
            nextTick = SystemClock.uptimeMillis() + 1000;
            // Posted on the view's own queue; resetCount removes it with removeCallbacks.
            postDelayed(step, 1000);
        }
        // At zero the centre is cleared and the listener is called from inside this draw. Clearing
        // running stops later draws, and count stays at 0 until resetCount or setDelaySec.
        if (count <= 0) {
            centerX = 0;
            centerY = 0;
            if (finishListener != null) {
                finishListener.onFinished();
            }
            running = false;
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public Bitmap scaleBitmap(Bitmap origin, int maxMeasure) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        // Scale so that the longer side equals maxMeasure
        float scale = (float) Math.max(width, height) / maxMeasure;
        // Example: a 200x300 icon with maxMeasure 410 gives scale 300/410 ≈ 0.732, which yields
        // 273x410.
        Bitmap newBM = Bitmap.createScaledBitmap(origin, Math.round(width/scale),
                Math.round(height/scale), true);
        return newBM;
    }

    /**
     * Redraws already posted stay queued but draw nothing while running is false; a pending step is
     * dropped.
     */
    public void resetCount() {
        count = delaySec;
        running = false;
        removeCallbacks(step);
        nextTick = 0;
    }

    private CountDownListener finishListener;

    /**
     * count is not reset here, so the countdown continues from whatever count holds. Call
     * setDelaySec or resetCount first for a full run.
     */
    public void start(CountDownListener finishListener, int rotateAngle) {
        this.finishListener = finishListener;
        running = true;
        this.rotateAngle = rotateAngle;
        postInvalidate();
    }

    public int getIndex() {
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running) {
            drawCountDown(canvas);
        }
    }

    public void setDelaySec(int delaySec) {
        this.delaySec = delaySec;
        resetCount();
    }

    public CountDownLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
        initPaint();
    }

    public interface CountDownListener {
        void onFinished();
    }
}
