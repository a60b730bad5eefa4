/*
 * Overlay that shows a horizontal zoom slider with minus and plus icons and a large zoom-level
 * label, and turns touches on it into zoom requests sent to a CameraControllerListener. updateZoom
 * feeds in the current zoom: it records the value and maximum, derives the label and thumb
 * position, shows the bar and schedules it to hide after five seconds. Holding an icon starts a
 * handler loop that steps the value by 0.01 every 50 ms. Dragging the thumb maps horizontal
 * movement to a value from 0 to 1. Both report only through the listener; the bar moves when
 * updateZoom is called again. Every touch down also asks the CameraView to focus there.
 */
package com.torbelio.cameraview.internal;

import com.torbelio.common.utils.DensityUtils;
import com.torbelio.common.utils.ScreenUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbelio.cameraview.CameraView;
import com.torbelio.cameraview.R;
import com.torbelio.cameraview.engine.Camera2Engine;
import com.torbelio.cameraview.internal.listener.CameraControllerListener;
import com.torbelio.cameraview.preview.PreviewView;

public class ZoomProgressLayout extends View {

    /**
     * Thumb bounds from the last draw, used to hit-test touches.
     */
    private float thumbLeft;
    private float thumbTop;
    private float touchStartX = 0;
    private float touchStartZoom;
    public static final String TAG = ZoomProgressLayout.class.getSimpleName();

    public static final int MSG_HIDE_ZOOM = 1002;
    public static final int MSG_ZOOM_IN = 1003;
    public static final int MSG_ZOOM_OUT = 1004;
    public static final int MSG_REFRESH = 1005;

    private CameraView cameraView;
    private Camera2Engine cameraEngine;

    /**
     * Thumb position along the usable track, derived in updateZoom from zoomLevel and maxZoom.
     */
    private float zoomFraction = 0;//0~1
    private float screenWidth;
    private float screenHeight;
    private float barHeight;
    private float trackLength;
    private float trackCenterX;//屏幕水平中点
    private float trackCenterY;//拖动条中点
    private float paddingTop;
    private float paddingStart;
    private float paddingEnd;
    private float paddingBottom;
    private float thumbRight;
    private float thumbBottom;
    private float thumbCenter;
    private Paint linePaint;
    private Paint bitmapPaint;
    private boolean visible = false;
    private boolean zooming = false;
    private boolean dragging = false;
    private Bitmap thumbBitmap;
    private Bitmap addBitmap;
    private Bitmap reduceBitmap;
    /**
     * A normalised value from 0 to 1, sent to the listener. zoomLevel is the displayed multiplier,
     * rounded to one decimal, and maxZoom is also kept to one decimal.
     */
    private float zoomValue = 0;
    private float zoomLevel = 1f;
    private float maxZoom = 1f;

    private PreviewView.DualCameraMode dualMode = PreviewView.DualCameraMode.OFF;
    private CameraControllerListener controllerListener;

    private int topMargin;
    private int bottomViewTop;//底部布局的顶部位置

    private TextPaint textPaint;

    public ZoomProgressLayout(Context context) {
        this(context, null);
    }

    public ZoomProgressLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomProgressLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ZoomProgressLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
        // Runs after every layout pass, but ensureDimensions only initialises once, while
        // screenWidth is still 0.
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            ensureDimensions();
        });
    }

    private void initDimensions() {
        // Both screen fields get one value chosen by orientation. screenWidth is only read in
        // isTouchingTrack, as the width of the touch band.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenHeight = ScreenUtils.getScreenWidth(getContext());
        } else {
            screenHeight = ScreenUtils.getScreenHeight(getContext());
        }
        screenWidth = screenHeight;
        barHeight = DensityUtils.dpToPx(23);
        trackLength = DensityUtils.dpToPx(280);
        // Depends on the view's measured size, so it is only meaningful after layout, which is why
        // it runs from the layout listener and refresh.
        trackCenterX = getWidth() / 2f;
        // drawZoomBar overwrites trackCenterY on every draw.
        trackCenterY = getHeight() / 2f + DensityUtils.dpToPx(84);
    }

    private void initPaints() {
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setAntiAlias(true);
            linePaint.setStrokeWidth(DensityUtils.dpToPx(5));
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            linePaint.setColor(Color.parseColor("#66000000"));
        }
        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setColor(Color.WHITE);
        }
        if (textPaint == null) {
            textPaint = new TextPaint();
            linePaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(Typeface.SANS_SERIF);
            textPaint.setTextSize(DensityUtils.dpToPx(50));
            textPaint.setColor(Color.WHITE);
        }
    }

    /**
     * The zoom-in area is the band to the right of the track's end, where the plus icon is drawn.
     */
    private boolean isTouchingZoomIn(MotionEvent event) {
        float left = trackCenterX + trackLength / 2;
        return isTouchingTrack(event) && event.getX() > left;
    }

    private boolean isTouchingZoomOut(MotionEvent event) {
        float right = trackCenterX - trackLength / 2;
        return isTouchingTrack(event) && event.getX() < right;
    }

    /**
     * The thumb's hit box is widened by 3 dp on every side.
     */
    private boolean isTouchingThumb(MotionEvent event) {
        return isTouchingTrack(event) && event.getX()
                >= thumbLeft - DensityUtils.dpToPx(3)
                && event.getX()
                <= thumbRight + DensityUtils
                .dpToPx(3)
                && event.getY()
                >= thumbTop - DensityUtils.dpToPx(3)
                && event.getY()
                <= thumbBottom + DensityUtils.dpToPx(3);
    }

    private void ensureDimensions() {
        if (screenWidth == 0) {
            initDimensions();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Overrides draw rather than onDraw. The bar appears only while visible, which updateZoom
        // sets and MSG_HIDE_ZOOM clears.
        if (!visible) return;
        drawZoomBar(canvas);
    }


    private void drawZoomBar(Canvas canvas) {
        // In portrait the track sits 40 dp above bottomViewTop minus topMargin, so
        // setBottomViewTop and setTopMargin should be called before the bar is shown. In landscape
        // it sits 84 dp above the bottom of the view.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            trackCenterY = bottomViewTop - topMargin
                    - DensityUtils.dpToPx(40);
        } else {
            trackCenterY = getHeight() - DensityUtils
                    .dpToPx(84);
        }
        float left = trackCenterX - trackLength / 2;
        float right = left + trackLength;
        if (thumbBitmap == null) {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zoom_thumb);
        }
        // The thumb centre travels over trackLength minus the thumb width, keeping the thumb
        // within the track ends. Example: an 840 px track, a 60 px thumb and fraction 0.5 give
        // left + 390 + 30, which is the track's midpoint.
        float thumbCenterX = left + zoomFraction * (trackLength - thumbBitmap.getWidth()) +
                thumbBitmap.getWidth() / 2f;
        thumbLeft = thumbCenterX - thumbBitmap.getWidth() / 2f;
        thumbRight = thumbCenterX + thumbBitmap.getWidth() / 2f;

        thumbTop = trackCenterY - thumbBitmap.getHeight() / 2f;
        thumbBottom = trackCenterY + thumbBitmap.getHeight() / 2f;
        // The track is drawn as two segments with a 1 dp gap on each side of the thumb. A segment
        // is skipped when the thumb touches that end.
        if (thumbLeft > left) {
            canvas.drawLine(left, trackCenterY, thumbLeft - DensityUtils
                    .dpToPx(1), trackCenterY, linePaint);
        }
        if (thumbRight < right) {
            canvas.drawLine(thumbRight + DensityUtils.dpToPx(1)
                    , trackCenterY, right, trackCenterY, linePaint);
        }
        canvas.drawBitmap(thumbBitmap, thumbLeft, thumbTop, bitmapPaint);

        if (addBitmap == null) {
            addBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zoom_add);
        }
        if (reduceBitmap == null) {
            reduceBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zoom_reduce);
        }
        // Both icons sit 17 dp outside the track ends and are centred vertically on the track.
        float leftPicLeft = trackCenterX - trackLength / 2 - DensityUtils.dpToPx(17)
                - reduceBitmap.getWidth();
        float leftPicTop = trackCenterY - reduceBitmap.getHeight() / 2f;
        float rightPicLeft = trackCenterX + trackLength / 2 + DensityUtils.dpToPx(17);
        float rightPicTop = trackCenterY - addBitmap.getHeight() / 2f;
        canvas.drawBitmap(reduceBitmap, leftPicLeft, leftPicTop, bitmapPaint);
        canvas.drawBitmap(addBitmap, rightPicLeft, rightPicTop, bitmapPaint);
        // The label's baseline is centred in the view, and the float is printed as is, for example
        // 2.5X.
        canvas.drawText(zoomLevel + "X", getWidth() / 2f, getHeight() / 2f, textPaint);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_ZOOM:
                    visible = false;
                    postInvalidate();
                    break;
                case MSG_ZOOM_IN: {
                    // zoomLevel changes only when updateZoom is called back, so the loop stops at
                    // the maximum only if the listener leads to updateZoom. Returning here ends
                    // the loop, because no next message is sent.
                    if (zoomLevel >= maxZoom) return;
                    // Each step adds 0.01 every 50 ms, which is 0.2 of the normalised range per
                    // second held.
                    zoomValue += 0.01f;
                    if (controllerListener != null) {
                        controllerListener.onZoomChanged(zoomValue, new
                                PointF[2], true);
                    }
                    // The next step is queued only while the press lasts; UP or CANCEL clears
                    // zooming and removes pending steps.
                    if (zooming)
                        handler.sendEmptyMessageDelayed(MSG_ZOOM_IN, 50);
                    break;
                }
                case MSG_ZOOM_OUT: {
                    if (zoomLevel <= 1.0f) return;
                    zoomValue -= 0.01f;
                    if (controllerListener != null) {
                        controllerListener.onZoomChanged(zoomValue, new
                                PointF[2], true);
                    }
                    if (zooming)
                        handler.sendEmptyMessageDelayed(MSG_ZOOM_OUT, 50);
                    break;
                }
                case MSG_REFRESH:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * True while the bar is visible and either the touch lies in a band barHeight tall and
     * screenWidth wide centred on the track, or a press or drag is already under way. This lets a
     * finger that slides off the bar keep control.
     */
    public boolean isTouchingTrack(MotionEvent event) {
        boolean result = false;
        float trackTop = trackCenterY - barHeight / 2;
        float trackBottom = trackCenterY + barHeight / 2;
        float trackLeft = trackCenterX - screenWidth / 2;
        float trackRight = trackCenterX + screenWidth / 2;
        if (visible && (((event.getX() >= trackLeft && event.getX() <= trackRight) && (event.getY()
                >= trackTop && event.getY() <= trackBottom)) || zooming || dragging)) {
            result = true;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Assumes setCameraView was called; every touch down requests focus, including touches
            // on the slider.
            cameraView.focusAtLegacyPoint(new PointF(event.getX(), event.getY()));
            if (isTouchingZoomIn(event)) {
                zooming = true;
                handler.sendEmptyMessage(MSG_ZOOM_IN);
            } else if (isTouchingZoomOut(event)) {
                zooming = true;
                handler.sendEmptyMessage(MSG_ZOOM_OUT);
            }
            if (isTouchingThumb(event)) {
                dragging = true;
                touchStartZoom = zoomValue;
                touchStartX = event.getX();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (dragging) {
                // Moving one full track length changes the value by 1. Example: starting at 0.2, a
                // +420 px move on an 840 px track asks for 0.7.
                float dragFraction = (event.getX() - touchStartX) / trackLength;
                // Built on touchStartZoom, not zoomValue, so callbacks during the drag do not
                // compound.
                float result = touchStartZoom + dragFraction;
                if (result < 0)
                    result = 0;
                if (result > 1)
                    result = 1;
                if (controllerListener != null) {
                    controllerListener.onZoomChanged(result, new
                            PointF[2], true);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP) {
            // Ends both the press loop and the drag, and drops any queued steps.
            zooming = false;
            dragging = false;
            handler.removeMessages(MSG_ZOOM_IN);
            handler.removeMessages(MSG_ZOOM_OUT);
        }
        // Consumes every event, so this view receives the full MOVE and UP sequence after a DOWN.
        return true;
    }

    public void updateZoom(float value, float maxZoom, int index) {
        // The bar is shown only when dual mode is OFF. Each update pushes the hide back to five
        // seconds from now.
        if (dualMode == PreviewView.DualCameraMode.OFF) {
            //只有在普通模式下，才显示缩放条
            visible = true;
            handler.removeMessages(MSG_HIDE_ZOOM);
            handler.sendEmptyMessageDelayed(MSG_HIDE_ZOOM, 5000);
        }
        if (maxZoom != 0) {
            // A maxZoom of 0 keeps the previous maximum. Otherwise it is rounded to one decimal,
            // for example 7.96 becomes 8.0.
            this.maxZoom = Math.round(maxZoom * 10) / 10.0f;
        }
        handler.sendEmptyMessage(MSG_REFRESH);
        this.zoomValue = value;
        // Example: value 0.33 with maxZoom 8.0 gives 0.33 * 7 + 1 = 3.31, shown as 3.3. The
        // fraction is then (3.3 - 1) / 7 ≈ 0.329.
        zoomLevel = Math.round((value * (this.maxZoom - 1.0f) + 1.0f) * 10) / 10.0f;
        // If maxZoom is 1.0 there is no zoom range and the thumb stays at the start.
        zoomFraction = this.maxZoom != 1.0f ? (zoomLevel - 1.0f) / (this.maxZoom - 1.0f) : 0f;

        postInvalidate();
    }

    public void refresh() {
        // Unlike ensureDimensions, this recomputes unconditionally, for use after the view's size
        // or orientation changes.
        initDimensions();
        postInvalidate();
    }

    /**
     * Resets the local state and hides the bar without notifying the listener.
     */
    public void reset() {
        zoomFraction = 0;
        zoomLevel = 1.0f;
        zoomValue = 0f;
        handler.sendEmptyMessage(MSG_HIDE_ZOOM);
    }

    public void setBottomViewTop(int top) {
        bottomViewTop = top;
    }

    public void setCameraView(CameraView cameraView) {
        this.cameraView = cameraView;
        // The engine must be a Camera2Engine, or this cast throws ClassCastException.
        cameraEngine = (Camera2Engine) cameraView.getCameraEngine();
    }

    public void setControllerListener(CameraControllerListener listener) {
        controllerListener = listener;
    }

    public void setDualMode(boolean floating, PreviewView.DualCameraMode dualMode, int cameraId) {
        this.dualMode = dualMode;
        if (!floating) {
            trackCenterY = getHeight() / 2f + DensityUtils.dpToPx(84);
        }
        zoomLevel = 1.0f;
        handler.sendEmptyMessage(MSG_HIDE_ZOOM);
        postInvalidate();
    }

    public void setMaxZoom(float maxZoom) {
        // Rounded like in updateZoom, but zoomLevel and zoomFraction are recomputed only on the
        // next updateZoom.
        this.maxZoom = Math.round(maxZoom * 10) / 10.0f;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }
}
