/*
 * Circular progress control with two looks: in normal mode it draws an icon and a small
 * percentage, and while pressed it draws a background ring, a gradient arc for the progress, an
 * ear icon and a larger percentage. A press switches to pressed mode, dragging more than half a
 * second after the press time maps the finger's angle around the centre to a progress value, and
 * release schedules a return to normal mode three seconds later through the handler. The listener
 * gets each drag change with stopTouch false and the value on release with stopTouch true.
 */
package com.torbelio.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelio.R;
import com.torbelio.common.utils.DensityUtils;

public class HearAidProgressView extends View {
    public static final String TAG = HearAidProgressView.class.getSimpleName();

    /**
     * Drawing mode kept in state; pressed mode shows the full ring and goes back to normal through
     * MSG_RESET.
     */
    public final static int MODE_NORMAL = 0x00;
    public final static int MODE_PRESSED = 0x01;
    /**
     * MSG_CANCEL removes a queued MSG_RESET, so a new press is not reverted by the timer of the
     * previous release.
     */
    private final static int MSG_CANCEL = 0;
    private final static int MSG_RESET = 1;

    private Paint ringPaint;
    private Paint progressPaint;
    private CircleProgressListener circleProgressListener;
    private int state = MODE_NORMAL;
    private int maxValue = 100;
    private int progress = 50;
    private TextPaint textPaint;
    /**
     * Degrees the canvas is turned about the view centre before drawing; an int argument picks
     * setRotation(int) here, not View.setRotation(float).
     */
    private int rotation = 0;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RESET:
                    state = MODE_NORMAL;
                    postInvalidate();
                    break;
                case MSG_CANCEL:
                    handler.removeMessages(MSG_RESET);
                    break;
            }
        }
    };

    public HearAidProgressView(Context context) {
        this(context, null);
    }

    public HearAidProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HearAidProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    public HearAidProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    /**
     * Limits a value to 0..maxValue, e.g. 130 becomes 100 and -5 becomes 0 with the default
     * maximum.
     */
    private int clampProgress(int progress) {
        if (progress > maxValue) {
            return maxValue;
        } else {
            return Math.max(progress, 0);
        }
    }

    private void drawProgress(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float centX = (float) width / 2;
        float centY = (float) height / 2;
        float radius;
        float startWidthSweep;
        RectF rectF;
        Bitmap bitmap;
        Bitmap bitmap1;
        // Degrees of the circle to fill: progress 50 of 100 gives 180.
        float sweepValue = (clampProgress(progress) * 1f / maxValue) * 360f;
        if (state == MODE_NORMAL) {
            radius = DensityUtils.dpToPx(37);
            // Normal mode: the icon is drawn with its top on the centre line, and the text
            // baseline sits 37 dp below centre minus 7 dp, shifted left by half the radius.
            startWidthSweep = centY + radius - DensityUtils.dpToPx(7);
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_hearingaid);
            canvas.drawBitmap(bitmap, centX - radius, centY, ringPaint);
            textPaint.setTextSize(DensityUtils.spToPx(10));
            canvas.drawText(clampProgress(progress) + "%", centX - radius / 2, startWidthSweep, textPaint);
        } else {
            int[] colors = {
                    getResources().getColor(R.color.color_hear_aid_progress_1),
                    getResources().getColor(R.color.color_hear_aid_progress_2),
                    getResources().getColor(R.color.color_hear_aid_progress_3),
                    getResources().getColor(R.color.color_hear_aid_progress_4),
                    getResources().getColor(R.color.color_hear_aid_progress_5),
                    getResources().getColor(R.color.color_hear_aid_progress_6)};
            //下面这组渐变设置的关键在于SweepGradient，以及matrix.setRotate，SweepGradient实现了以一个中心点由多条渐变曲线组成的环形渐变
            Matrix matrix = new Matrix();
            // SweepGradient starts at 3 o'clock; rotating it 90 degrees about the centre moves
            // that start to 6 o'clock, where the arc begins with start angle 90.
            matrix.setRotate(90, getWidth() / 2f, getHeight() / 2f);

            // The six color stops are spread over the filled fraction only, so the color changes
            // fall inside the drawn arc: at 180 degrees the stops sit at 0, 1/12, 2/12 up to 5/12
            // of the circle.
            SweepGradient sweepGradient = new SweepGradient(getWidth() / 2f, getHeight() / 2f, colors, new float[]{
                    0, (sweepValue / 360f) / 6f, (sweepValue / 360f) * 2 / 6f,
                    (sweepValue / 360f) * 3 / 6f, (sweepValue / 360f) * 4 / 6f, (sweepValue / 360f) * 5 / 6f
            });
            sweepGradient.setLocalMatrix(matrix);
            progressPaint.setShader(sweepGradient);
            radius = DensityUtils.dpToPx(87) / 2f;
            startWidthSweep = centY + radius;
            // The arc box is an 87 dp circle inset 4 dp on each side, the same as the stroke
            // width.
            rectF = new RectF(centX - radius + DensityUtils.dpToPx(4), centY - radius + DensityUtils.dpToPx(4),
                    centX + radius - DensityUtils.dpToPx(4), startWidthSweep - DensityUtils.dpToPx(4));
            canvas.drawArc(rectF, 0, 360, false, ringPaint); // 绘制背景环

            canvas.drawArc(rectF, 90, sweepValue, false, progressPaint);  //绘制前景环

            bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_hearingaid_ear);
            // The ear icon is stretched into a box 20 dp wide from 17 to 47 dp below the top of
            // the view, independent of centY.
            Rect src = new Rect((int) centX - DensityUtils.dpToPx(10), DensityUtils.dpToPx(17), (int) centX + DensityUtils.dpToPx(10), DensityUtils.dpToPx(47));
            canvas.drawBitmap(bitmap1, null, src, ringPaint);
            textPaint.setTextSize(DensityUtils.spToPx(16));
            canvas.drawText(clampProgress(progress) + "%", centX, startWidthSweep - DensityUtils.dpToPx(20), textPaint);
        }
    }

    /**
     * Returns the touch angle in degrees, clockwise on screen from straight below the centre:
     * below is 0, left 90, above 180, right 270; a point 10 px left and 10 px below gives 45.
     */
    private double angleBetween(Point cen, Point point) {
        float centreDx = point.x - cen.x;
        float centreDy = point.y - cen.y;
        double angleInDegrees = 0;
        if (centreDx < 0 && centreDy > 0) {
            angleInDegrees = Math.toDegrees(Math.atan(Math.abs(centreDx / centreDy)));
        } else if (centreDx < 0 && centreDy < 0) {
            angleInDegrees = Math.toDegrees(Math.atan(Math.abs(centreDy / centreDx))) + 90;
        } else if (centreDx > 0 && centreDy < 0) {
            angleInDegrees = Math.toDegrees(Math.atan(Math.abs(centreDx / centreDy))) + 180;
        } else if (centreDx > 0 && centreDy > 0) {
            angleInDegrees = Math.toDegrees(Math.atan(Math.abs(centreDy / centreDx))) + 270;
        }
        //期望角度
        double desiredAngle = 0;
        // Points exactly on an axis miss every quadrant test and are set here; the dx test runs
        // last, so the centre itself gives 0.
        if (centreDy == 0) {
            desiredAngle = centreDx > 0 ? 270 : 90;
        } else {
            desiredAngle = angleInDegrees;
        }

        if (centreDx == 0) {
            desiredAngle = centreDy < 0 ? 180 : 0;
        }

        return desiredAngle;
    }

    private void initPaints() {
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(DensityUtils.dpToPx(10));
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        if (ringPaint == null) {
            ringPaint = new Paint();
            ringPaint.setColor(Color.WHITE);
            ringPaint.setAntiAlias(true);
            ringPaint.setDither(true);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeWidth(DensityUtils.dpToPx(4)); // 设置圆环的宽度
        }

        if (progressPaint == null) {
            progressPaint = new Paint();
            progressPaint.setAntiAlias(true);  // 抗锯齿
            progressPaint.setDither(true);  // 防抖动
            progressPaint.setStyle(Paint.Style.STROKE);  // 绘制空心圆或 空心矩形
            progressPaint.setStrokeWidth(DensityUtils.dpToPx(4)); // 设置圆环的宽度
        }
    }

    public void reset() {
        state = MODE_NORMAL;
        postInvalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.rotate(rotation, getWidth() / 2f, getHeight() / 2f);
        drawProgress(canvas);
    }

    private long pressTime = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // pressTime is taken only when the view is not already pressed, so a new touch
                // before the reset keeps the earlier time and can drag at once.
                if (state != MODE_PRESSED) {
                    state = MODE_PRESSED;
                    pressTime = SystemClock.elapsedRealtime();
                }
                handler.sendEmptyMessage(MSG_CANCEL);
                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (SystemClock.elapsedRealtime() - pressTime > 500) {
                    Point point1 = new Point(getWidth() / 2, getHeight() / 2);
                    Point point2 = new Point((int) event.getX(), (int) event.getY());
                    double angle = angleBetween(point1, point2);
                    // The angle maps linearly to progress, e.g. 90 degrees with maxValue 100 gives
                    // 25.
                    int tmpProgress = clampProgress((int) (angle / 360f * maxValue));
                    // Stops the value jumping across the start point: from above 95 a reading
                    // below 85 is taken as 100, and from below 5 a reading above 15 as 0.
                    if (progress > 95 && tmpProgress < 85) {  //快速拖动防尾巴闪到尾部
                        tmpProgress = 100;
                    }
                    if (progress < 5 && tmpProgress > 15) {  //快速拖动防头部闪到底部
                        tmpProgress = 0;
                    }
                    setProgress(tmpProgress);
                    if (circleProgressListener != null) {
                        circleProgressListener.onProgressChanged(tmpProgress, false);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (state != MODE_NORMAL) {
                    // The return to normal mode waits 3 seconds, and a new press in the meantime
                    // cancels it.
                    handler.sendEmptyMessageDelayed(MSG_RESET, 3000);
                }
                if (circleProgressListener != null) {
                    circleProgressListener.onProgressChanged(progress, true);
                }
                postInvalidate();
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }


    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        this.progress = progress > maxValue ? maxValue : progress;
        postInvalidate();
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
        postInvalidate();
    }

    public void setCircleProgressListener(CircleProgressListener circleProgressListener) {
        this.circleProgressListener = circleProgressListener;
    }

    public interface CircleProgressListener {
        void onProgressChanged(int progress, boolean stopTouch);
    }
}
