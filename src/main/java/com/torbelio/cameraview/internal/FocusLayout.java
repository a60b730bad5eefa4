/*
 * Overlays the camera preview, turning touches into focus, exposure and zoom changes, and draws a
 * focus box with an exposure slider for the active camera, or for camera indexes 0 and 1 in dual
 * mode. A press posts MSG_LOCK after 1000 ms, which locks focus and exposure at that point. A
 * quick tap unlocks the active camera instead. A move of 10 px cancels the lock and slides
 * exposure, and a second finger zooms. onDraw stores the box and track bounds that touch handling
 * and the handler test later. setCameraView must run before any touch or draw, and
 * initZoomAndExposure once camera options exist.
 */
package com.torbelio.cameraview.internal;

import com.torbelio.common.utils.DensityUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraOptions;
import com.torbelio.cameraview.CameraListener;
import com.torbelio.cameraview.CameraView;
import com.torbelio.cameraview.LockManager;
import com.torbelio.cameraview.R;
import com.torbelio.cameraview.controls.CameraFacing;
import com.torbelio.cameraview.engine.Camera2Engine;
import com.torbelio.cameraview.engine.lens.CameraInfo;
import com.torbelio.cameraview.internal.listener.CameraControllerListener;
import com.otaliastudios.cameraview.metering.MeteringRegions;
import com.otaliastudios.cameraview.size.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom view for handling the touch event, focus and exposure.
 */
public class FocusLayout extends View {

    public static final String TAG = FocusLayout.class.getSimpleName();

    /**
     * Receives every exposure and zoom value this view computes. Each call site checks it for
     * null, so without it the gestures only change local state and the drawing.
     */
    private CameraControllerListener cameraControllerListener;

    /**
     * Told onAutoFocusResult(false) when a long-press autofocus finishes and focus and exposure
     * are locked. Told onAutoFocusResult(true) when a tap or resetFocus releases them.
     */
    private CameraView.AutoFocusAndExposureListener onAutoFocusAndExposureListener;
    /**
     * Own copy of the list passed to setSupportCameras, refilled on each call.
     */
    private final List<CameraInfo> supportedCameras = new ArrayList<>();
    /**
     * Index in supportedCameras of the first camera facing BACK_NORMAL or FRONT. It keeps its
     * previous value, 0 at start, when the list has none.
     */
    private int backCameraIndex = 0;
    /**
     * Set from outside. A pinch re-reads the camera's zoom as its starting value only while this
     * is true.
     */
    private boolean cameraOpened = false;
    /**
     * Gates all drawing in onDraw. A second finger going down hides the indicator while the camera
     * is in automatic focus and exposure, and a tap or the lock shows it again.
     */
    private boolean focusVisible;
    /**
     * Last focus point in view pixels: the press position, a box centre or the view centre. onDraw
     * copies it into focusPoint or exposurePoint unless a slider drag is in progress.
     */
    private float focusX;
    private float focusY;
    /**
     * Zoom at the start of the current pinch. handleZoomGesture adds the finger-spread delta to
     * it, and pointer up or cancel stores the result back as the next base.
     */
    private float zoomStart = 0;
    private float zoomValue = 0;
    private float zoomSaved;
    private boolean pinchActive = false;
    /**
     * Zoom range on the 0 to 1 scale set by initZoomAndExposure. handleZoomGesture clamps against
     * maxZoom at the top and against 0 at the bottom.
     */
    private float minZoom = 0;
    private float maxZoom = 0;
    /**
     * Distance between the first two pointers when the second one went down.
     */
    private float pinchStartDistance;
    private float gestureStartX = 0;
    private float gestureStartY = 0;
    /**
     * Exposure correction shown by the primary slider, in the camera's range.
     * exposureValueSecondary is the index 1 slider in dual mode. Both decide where
     * drawFocusIndicator places the handle.
     */
    private float exposureValue = 0;
    private float exposureValueSecondary = 0;
    /**
     * The camera's exposure correction bounds and their difference, read in initZoomAndExposure. A
     * range of -4 to 4 gives a span of 8.
     */
    private float exposureMinValue = 0;
    private float exposureMaxValue = 0;
    private float exposureSpan = 0;
    /**
     * Primary slider handle position, set by drawFocusIndicator. On press its Y is snapshotted
     * into exposureDragStartBack as the base for a drag.
     */
    private float exposureHandleXBack = 0;
    private float exposureHandleYBack = 0;
    private float exposureDragStartBack = 0;
    /**
     * Handle X of the index 1 slider. exposureDragOffset is its handle Y, and exposureDragBase is
     * that Y as snapshotted at press time.
     */
    private float exposureHandleX = 0;
    private float exposureDragOffset = 0;
    private float exposureDragBase = 0;
    /**
     * When sets, response to touch event; reset by ACTION_UP
     */
    private boolean canDragFocus = true;
    /**
     * Per-index indicator flags written by setTouchFlags and resetLockFlags: this one for index 1,
     * canDragFocus for the other. When false, the camera has a placed point and onDraw draws its
     * indicator. A press sets the active flag to true, hiding the indicator until a move, the lock
     * or a tap clears it.
     */
    private boolean canDragExposure = true;
    /**
     * Whether a slider drag is in progress: this one for index 1, focusTouching for index 0. Set
     * through setTouching while dragging, cleared on ACTION_UP, read through isTouching.
     */
    private boolean draggingFocus;
    private boolean focusTouching;
    /**
     * Whether the index 0 slider may be dragged. drawFocusIndicator sets it true each time it
     * draws that index, onDraw sets it false when it skips it, and canDrag reads it.
     */
    private boolean exposureTouching;

    /**
     * STATE_MULTIPLE while a second pointer is down, otherwise 0. It makes ACTION_MOVE zoom
     * instead of dragging exposure.
     */
    private int touchState = 0;
    private boolean pinching = false;

    private Paint focusPaint;
    /**
     * Index 1 counterpart of exposureTouching.
     */
    private boolean draggingExposure = false;
    /**
     * Length of the slider track in pixels, twice handleSize. It is recomputed on each indicator
     * draw and used as the divisor when a handle position is mapped to exposure.
     */
    private float exposureRange;
    /**
     * Top and bottom Y of the primary track, the point's Y minus and plus handleSize.
     * drawFocusIndicator writes them and they clamp the handle during a drag. exposureMin and
     * exposureMax hold the same for index 1.
     */
    private float focusDragOrigin;
    private float focusDragMax;
    private float exposureDragStartY;
    private float exposureMin;
    private float exposureMax;
    /**
     * Hit area of the index 1 handle icon, padded 6 dp on each side. exposureHandleLeft to
     * exposureHandleBottom hold the same for the primary handle.
     */
    private float exposureLeft;
    private float exposureTop;
    private float exposureRight;
    private float exposureBottom;
    private float exposureHandleLeft;
    private float exposureHandleRight;
    private float exposureHandleTop;
    private float exposureHandleBottom;
    private float exposureLeftInit;
    private float exposureTopInit;
    private float exposureRightInit;
    private float exposureBottomInit;
    /**
     * Half the track length, 48 dp, set in initZoomAndExposure. It is 0 until then, which
     * collapses the track.
     */
    private float handleSize;
    private Paint exposureLinePaint;
    private Paint exposureBitmapPaint;
    private Bitmap exposureIconBitmap;
    private Bitmap exposureIconLockedBitmap;
    /**
     * Gap of 3 dp kept between the handle icon and the line ends.
     */
    private int handleOffset;
    /**
     * Bounds of the primary focus box as last drawn. The lock and tap code compare the press point
     * against them strictly, so a point on an edge counts as outside.
     */
    private float focusRectLeft;
    private float focusRectRight;
    private float focusRectTop;
    private float focusRectBottom;
    /**
     * Same bounds for the index 1 box. onDraw zeroes them when that indicator is not drawn.
     */
    private float secondFocusRectLeft;
    private float secondFocusRectRight;
    private float secondFocusRectTop;
    private float secondFocusRectBottom;
    /**
     * Icons are decoded lazily on the first draw and kept for the life of the view.
     */
    private Bitmap focusIconBitmap;
    private Bitmap focusIconLockedBitmap;
    private PointF touchPoint = new PointF();
    /**
     * True once the pointer has moved 10 px or more from the press in this gesture. ACTION_UP then
     * only schedules the locked-icon change instead of handling a tap.
     */
    private boolean dragged = false;
    /**
     * Set from a press until the lock fires, a move happens, or the tap is handled. ACTION_UP
     * treats the gesture as a tap only while it is set.
     */
    private boolean pendingTouch = false;
    /**
     * Lets autoFocusCallback lock focus and exposure only for an autofocus started by MSG_LOCK. A
     * tap or resetFocus clears it, so a late result does nothing.
     */
    private boolean autoFocusRunning = false;
    /**
     * Point where the primary indicator is drawn; exposurePointX/Y serve index 1. (0, 0) means no
     * point: in dual mode onDraw then skips that indicator, and resetFocus sets both points to it.
     */
    private float focusPointX;
    private float exposurePointX;
    private float focusPointY;
    private float exposurePointY;
    private float exposureDragY;
    private float exposureDragStart;
    private CameraView cameraView;
    private Camera2Engine cameraEngine;
    private float exposureCorrectionSaved;
    /**
     * MSG_RESET restores lock flags, exposure and zoom base after unlockFocus. MSG_LOCK is the
     * long-press lock. MSG_UNLOCK_DELAYED marks the active camera as locked so its icons switch.
     */
    private final int MSG_RESET = 1;
    private final int MSG_LOCK = 2;
    private final int MSG_UNLOCK_DELAYED = 3;
    /**
     * Drive the locked icons and the dimmed line for index 0 and index 1. MSG_UNLOCK_DELAYED sets
     * them 2000 ms after a lock or drag, and a tap or unlockFocus clears them.
     */
    private boolean focusLocked = false;
    private boolean exposureLocked = false;
    /**
     * Values read in initZoomAndExposure. Exposure is restored from exposureInitial by a tap,
     * MSG_RESET and resetFocusToCenter; zoom is restored only by MSG_RESET.
     */
    private float zoomInitial = 0;
    private float exposureInitial = 0;
    private int cameraIndexBack;

    /**
     * Press position, truncated to whole pixels. It is the base for the 10 px move test, the drag
     * delta and the lock point, and is zeroed after a tap.
     */
    float downX = 0;

    float downY = 0;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_RESET) {
                // Each camera's lock flags and exposure are restored only if that camera is in
                // automatic focus and exposure and no drag is running on it. A manual setting or
                // an active drag survives the reset.
                ensureCameraEngine();
                if (cameraView.isDualCameraActive()) {
                    if (cameraEngine.isAutoFocusExposure(0) && !isTouching(0)) {
                        resetLockFlags(0);
                        exposureValue = exposureInitial;
                    }
                    if (cameraEngine.isAutoFocusExposure(1) && !isTouching(1)) {
                        resetLockFlags(1);
                        exposureValueSecondary = exposureInitial;
                    }
                } else {
                    if (cameraEngine.isCurrentAutoFocusExposure() && !isCurrentTouching()) {
                        resetLockFlags(0);
                        exposureValue = exposureInitial;
                    }
                }
                // The zoom base returns to its initial value in every mode; the camera's zoom is
                // not set here.
                zoomStart = zoomInitial;
                postInvalidate();
            } else if (msg.what == MSG_LOCK) {
                // A lock supersedes any pending locked-icon change; a new one is posted further
                // down.
                removeMessages(MSG_UNLOCK_DELAYED);

                // lock on focus area
                focusX = downX;
                focusY = downY;
                // A press inside the existing index 1 box snaps the lock to the box centre. If
                // LockManager already holds that camera locked, nothing happens at all. Example: a
                // box of 400..592 by 800..992 gives the centre (496, 896).
                if (cameraEngine.getCurrentCameraIndex() == 1 && (downX > secondFocusRectLeft && downX < secondFocusRectRight) &&
                        (downY > secondFocusRectTop && downY < secondFocusRectBottom)) {
                    if (LockManager.getInstance(getContext()).isLocked(1)) return;
                    focusX = (secondFocusRectLeft + secondFocusRectRight) / 2;
                    focusY = (secondFocusRectTop + secondFocusRectBottom) / 2;
                }
                // Locking reads the correction the camera currently uses, so the slider shows the
                // value being frozen. exposureLocked stays false until MSG_UNLOCK_DELAYED sets it.
                if (cameraEngine.getCurrentCameraIndex() == 1) {
                    exposureLocked = false;
                    LockManager.getInstance(cameraView.getContext()).lockSecondary();

                    exposureValueSecondary = cameraView.getExposureCorrection();
                    if (cameraControllerListener != null) {
                        cameraControllerListener.onExposureCorrectionChanged(exposureValueSecondary, new float[4], new PointF[1]);
                    }
                }
                // Same box snapping and early return for index 0.
                if (cameraEngine.getCurrentCameraIndex() == 0 && (downX > focusRectLeft && downX < focusRectRight) &&
                        (downY > focusRectTop && downY < focusRectBottom)) {
                    if (LockManager.getInstance(getContext()).isLocked(0)) return;
                    focusX = (focusRectLeft + focusRectRight) / 2;
                    focusY = (focusRectTop + focusRectBottom) / 2;
                }
                if (cameraEngine.getCurrentCameraIndex() == 0) {
                    focusLocked = false;
                    LockManager.getInstance(cameraView.getContext()).lockPrimary();

                    exposureValue = cameraView.getExposureCorrection();
                    if (cameraControllerListener != null) {
                        cameraControllerListener.onExposureCorrectionChanged(exposureValue, new float[4], new PointF[1]);
                    }
                }

                pendingTouch = false;// lock takes over
                // The lock point becomes exposurePoint only for index 1 in dual mode; otherwise it
                // becomes focusPoint.
                if (cameraView.isDualCameraActive() && cameraEngine.getCurrentCameraIndex() == 1) {
                    exposurePointX = focusX;
                    exposurePointY = focusY;
                } else {
                    focusPointX = focusX;
                    focusPointY = focusY;
                }
                // A 50 ms vibration confirms the lock. The active indicator is then shown, the
                // callback registered and autofocus started at the point. 2000 ms later the icons
                // switch to locked.
                vibrator.vibrate(50);
                setTouchFlags(false, false);
                focusVisible = true;
                autoFocusRunning = true;
                cameraView.addCameraListener(autoFocusCallback);
                cameraView.startAutoFocus(focusX, focusY);
                handler.sendEmptyMessageDelayed(MSG_UNLOCK_DELAYED, 2000);
                postInvalidate();
            } else if (msg.what == MSG_UNLOCK_DELAYED) {
                if (cameraEngine.getCurrentCameraIndex() == 0) {
                    focusLocked = true;
                } else {
                    exposureLocked = true;
                }
                postInvalidate();
            }
        }
    };
    private float exposureBase;

    /* Touch related */
    private static final int STATE_SINGLE = 1;
    private static final int STATE_MULTIPLE = 2;

    /**
     * Completes a long-press lock. When autofocus ends, and only while autoFocusRunning is set,
     * the engine locks both focus and exposure and the listener hears false. The success flag is
     * not consulted.
     */
    private final CameraListener autoFocusCallback = new CameraListener() {
        @Override
        public void onAutoFocusEnd(boolean success, @NonNull PointF focusPoint) {
            super.onAutoFocusEnd(success, focusPoint);
            if (autoFocusRunning) {
                cameraEngine.lockFocus();
                cameraEngine.lockExposure();
                if (onAutoFocusAndExposureListener != null) {
                    onAutoFocusAndExposureListener.onAutoFocusResult(false);
                }
            }
        }

        @Override
        public void onAutoFocusStart(@NonNull PointF focusPoint) {
            super.onAutoFocusStart(focusPoint);
        }
    };

    public FocusLayout(Context context) {
        this(context, null);
    }

    public FocusLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Paints are prepared and the vibrator service fetched here; the camera objects arrive later
     * through setCameraView.
     */
    public FocusLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();

        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    private Vibrator vibrator;

    /**
     * Snapshots both handles' Y at press time. handleExposureDrag then adds a scaled finger delta
     * to a fixed origin instead of accumulating per event.
     */
    private void saveDragOrigin(@NonNull MotionEvent motionEvent) {
        exposureDragStartBack = exposureHandleYBack;
        exposureDragBase = exposureDragOffset;
    }

    /**
     * Moves the active camera's slider handle by a twentieth of the finger's vertical travel since
     * the press, clamps it to the track, and maps the handle position linearly to exposure. It
     * runs only if that index's indicator was drawn in the last onDraw.
     */
    private void handleExposureDrag(@NonNull MotionEvent motionEvent) {
        ensureCameraEngine();
        if (cameraEngine.getCurrentCameraIndex() == 1 && canDrag(1)) {
            setTouching(true, 1);
            // Example: a base of 500 with the finger 100 px below the press gives 505.
            exposureDragOffset = exposureDragBase + (motionEvent.getY() - downY) / 20;
            if (exposureDragOffset < exposureMin) {
                exposureDragOffset = exposureMin;
            }
            if (exposureDragOffset > exposureMax) {
                exposureDragOffset = exposureMax;
            }
            // The track top maps to the minimum and the bottom to the maximum; the negation flips
            // this so up brightens. Example: range -4..4, a 288 px track and the handle 72 px
            // below the top give -4 + 72*8/288 = -2, negated to 2.
            exposureValueSecondary = exposureMinValue + ((exposureDragOffset - exposureMin) * exposureSpan) / exposureRange;
            exposureValueSecondary = -exposureValueSecondary;
            if (exposureValueSecondary > exposureMaxValue) exposureValueSecondary = exposureMaxValue;
            if (exposureValueSecondary < exposureMinValue) exposureValueSecondary = exposureMinValue;
            if (cameraControllerListener != null) {
                cameraControllerListener.onExposureCorrectionChanged(exposureValueSecondary, new float[4], new PointF[1]);
            }
            postInvalidate();
        } else if (cameraEngine.getCurrentCameraIndex() == 0 && canDrag(0)) {
            setTouching(true, 0);
            // Same mapping for the primary slider, clamped to focusDragOrigin..focusDragMax.
            exposureHandleYBack = exposureDragStartBack + (motionEvent.getY() - downY) / 20;
            if (exposureHandleYBack < focusDragOrigin) {
                exposureHandleYBack = focusDragOrigin;
            }
            if (exposureHandleYBack > focusDragMax) {
                exposureHandleYBack = focusDragMax;
            }
            exposureValue = exposureMinValue + ((exposureHandleYBack - focusDragOrigin) * exposureSpan) / exposureRange;
            exposureValue = -exposureValue;
            if (exposureValue > exposureMaxValue) exposureValue = exposureMaxValue;
            if (exposureValue < exposureMinValue) exposureValue = exposureMinValue;
            if (cameraControllerListener != null) {
                cameraControllerListener.onExposureCorrectionChanged(exposureValue, new float[4], new PointF[1]);
            }
            postInvalidate();
        }
    }

    /**
     * Maps finger spread to zoom at 1350 px per unit (15 times 90), added to zoomStart and clamped
     * to 0..maxZoom. Example: zoomStart 0.2 with fingers 270 px further apart than at the start
     * gives 0.4. It does nothing with fewer than two pointers.
     */
    private void handleZoomGesture(@NonNull MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() < 2) return;
        zoomValue = (zoomStart + (pointerDistance(motionEvent) - pinchStartDistance) / 15 / 90);
        // maxZoom is 0 until initZoomAndExposure runs, so before then every value clamps to 0.
        if (zoomValue >= maxZoom) {
            zoomValue = maxZoom;
        } else if (zoomValue <= 0) {
            zoomValue = 0;
        }
        if (cameraControllerListener != null) {
            cameraControllerListener.onZoomChanged(zoomValue, new PointF[2], false);
        }
        postInvalidate();
    }

    /**
     * Lazily fetches the engine from cameraView, which must already be set. The cast requires a
     * Camera2Engine.
     */
    private void ensureCameraEngine() {
        if (cameraEngine == null) {
            cameraEngine = (Camera2Engine) cameraView.getCameraEngine();
        }
    }

    /**
     * Euclidean distance between pointers 0 and 1; dx 30 and dy 40 give 50. Returns 0 with a
     * single pointer.
     */
    private float pointerDistance(@NonNull MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() < 2) return 0;
        final float dx = (motionEvent.getX(1) - motionEvent.getX(0));
        final float dy = (motionEvent.getY(1) - motionEvent.getY(0));
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Draws one indicator: a square box centred on the point and a vertical exposure slider beside
     * it. It records the box, the handle hit area and the track bounds that touch handling reads
     * later. It also marks the index as draggable, so a slider drag is possible only after this
     * has run for that index.
     */
    private void drawFocusIndicator(Canvas canvas, float currX, float currY, boolean isAutoExploreFocus, int cameraIndex) {
        setCanDrag(true, cameraIndex);

        boolean touching = isTouching(cameraIndex);
        // Half the box side, 32 dp, so the box is 64 dp square.
        float dist = DensityUtils.dpToPx(32.0f);

// 计算边界矩形
        float leftBound = currX - dist;
        float rightBound = currX + dist;
        float topBound = currY - dist;
        float bottomBound = currY + dist;

// 调整边界以确保它们在画布内
        if (leftBound < 0) {
            leftBound = 0;
            rightBound = dist * 2 + leftBound;
        }
        if (rightBound > getWidth()) {
            rightBound = getWidth();
            leftBound = rightBound - dist * 2;
        }
        if (topBound < 0) {
            topBound = 0;
            bottomBound = dist * 2 + topBound;
        }
        if (bottomBound > getHeight()) {
            bottomBound = getHeight();
            topBound = bottomBound - dist * 2;
        }

// 确保位图已加载
        if (focusIconBitmap == null) {
            focusIconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_focus_square);
        }
        if (focusIconLockedBitmap == null) {
            focusIconLockedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_focus_square_locked);
        }

        // Index 1 follows exposureLocked and any other index follows focusLocked. A drag in
        // progress always shows the normal icon.
        boolean focusLock;
        if (cameraIndex == 1) {
            focusLock = exposureLocked;
        } else {
            focusLock = focusLocked;
        }

// 选择正确的位图
        Bitmap bitmap = touching ? focusIconBitmap : (focusLock ? focusIconLockedBitmap : focusIconBitmap);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

// 定义目标矩形
        float centerX = (leftBound + rightBound) / 2;
        float leftRect = centerX - dist;
        float rightRect = centerX + dist;
        float centerY = (topBound + bottomBound) / 2;
        float topRect = centerY - dist;
        float bottomRect = centerY + dist;

        // 判断是否为双摄像头并设置焦点矩形
        ensureCameraEngine();
        // In dual mode the box is stored for whichever camera lies under the point, not for the
        // index argument.
        if (cameraView.isDualCameraActive() && cameraEngine.getCameraIndexAt(new PointF(currX, currY)) == 1) {
            secondFocusRectLeft = leftRect;
            secondFocusRectRight = rightRect;
            secondFocusRectTop = topRect;
            secondFocusRectBottom = bottomRect;
        } else {
            focusRectLeft = leftRect;
            focusRectRight = rightRect;
            focusRectTop = topRect;
            focusRectBottom = bottomRect;
        }

// 绘制焦点图标
        canvas.drawBitmap(bitmap, null, new Rect((int) leftRect, (int) topRect, (int) rightRect, (int) bottomRect), focusPaint);

// 绘制曝光图标和线
        if (exposureIconBitmap == null) {
            exposureIconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_video_btn_exposure);
        }
        if (exposureIconLockedBitmap == null) {
            exposureIconLockedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_video_btn_exposure_locked);
        }

        Bitmap exposureBitmap = touching ? exposureIconBitmap : (focusLock ? exposureIconLockedBitmap : exposureIconBitmap);
        // The line is dimmed to half opacity only while locked and not being dragged.
        if (touching) {
            exposureLinePaint.setAlpha(255);
        } else if (focusLock) {
            exposureLinePaint.setAlpha(127);
        } else {
            exposureLinePaint.setAlpha(255);
        }

        // The track spans handleSize above and below the point. The handle sits at the point minus
        // value divided by span times the track length. With a range of -4..4 and a 288 px track,
        // a value of 2 puts it 72 px above the point.
        exposureRange = handleSize * 2;
        float handleX;
        float handleTop;
        float lineX;
        float upperLineStart;
        float upperLineEnd;
        float lowerLineStart;
        float lowerLineEnd;
        if (cameraView.isDualCameraActive() && cameraIndex == 1) {
            // The handle goes 5 dp right of the box, or 5 dp left of it when it would cross the
            // view's right edge.
            exposureHandleX = rightBound + DensityUtils.dpToPx(5.0f);
            if (exposureHandleX + exposureBitmap.getWidth() > getWidth()) {
                exposureHandleX = leftBound - DensityUtils.dpToPx(5.0f) - exposureBitmap.getWidth();
            }
            exposureDragOffset = currY - exposureValueSecondary / (exposureMaxValue - exposureMinValue) * 2 * handleSize;
            handleX = exposureHandleX;
            handleTop = exposureDragOffset - exposureIconBitmap.getHeight() / 2.0f;
            exposureLeft = handleX - DensityUtils.dpToPx(6.0f);
            exposureTop = handleTop - DensityUtils.dpToPx(6.0f);
            exposureRight = exposureIconBitmap.getWidth() + handleX + DensityUtils.dpToPx(6.0f);
            exposureBottom = exposureIconBitmap.getHeight() + handleTop + DensityUtils.dpToPx(6.0f);
            lineX = exposureHandleX + exposureBitmap.getWidth() / 2.0f - DensityUtils.dpToPx(1.0f);
            upperLineStart = handleTop - handleOffset;
            upperLineEnd = currY - handleSize;
            // The track ends become the drag clamps for index 1.
            exposureMin = upperLineEnd;
            lowerLineStart = exposureBitmap.getHeight() + handleTop + DensityUtils.dpToPx(2.0f);
            lowerLineEnd = currY + handleSize;
            exposureMax = lowerLineEnd;
        } else {
            exposureHandleXBack = rightBound + DensityUtils.dpToPx(5.0f);
            if (exposureHandleXBack + exposureBitmap.getWidth() > getWidth()) {
                exposureHandleXBack = leftBound - DensityUtils.dpToPx(5.0f) - exposureBitmap.getWidth();
            }
            exposureHandleYBack = currY - exposureValue / (exposureMaxValue - exposureMinValue) * 2 * handleSize;
            handleX = exposureHandleXBack;
            handleTop = exposureHandleYBack - exposureIconBitmap.getHeight() / 2.0f;
            exposureHandleLeft = handleX - DensityUtils.dpToPx(6.0f);
            exposureHandleTop = handleTop - DensityUtils.dpToPx(6.0f);
            exposureHandleRight = exposureIconBitmap.getWidth() + handleX + DensityUtils.dpToPx(6.0f);
            exposureHandleBottom = exposureIconBitmap.getHeight() + handleTop + DensityUtils.dpToPx(6.0f);
            lineX = exposureHandleXBack + exposureBitmap.getWidth() / 2.0f - DensityUtils.dpToPx(1.0f);
            upperLineStart = handleTop - handleOffset;
            upperLineEnd = currY - handleSize;
            // The track ends become the drag clamps for the primary slider.
            focusDragOrigin = upperLineEnd;
            lowerLineStart = exposureBitmap.getHeight() + handleTop + DensityUtils.dpToPx(2.0f);
            lowerLineEnd = currY + handleSize;
            focusDragMax = lowerLineEnd;
        }
        // the lines shrink to nothing when the handle reaches either end of the track
        if (handleTop <= handleOffset + upperLineEnd) {
            upperLineStart = upperLineEnd;
        }
        float lowerLine = exposureBitmap.getHeight() + handleTop + handleOffset >= lowerLineEnd ? lowerLineEnd : lowerLineStart;

        // Track lines appear only during a drag; the handle icon is always drawn.
        if (isTouching(cameraIndex)) {
            canvas.drawLine(lineX, upperLineStart, lineX, upperLineEnd, exposureLinePaint);
        }

        if (isTouching(cameraIndex)) {
            canvas.drawLine(lineX, lowerLine, lineX, lowerLineEnd, exposureLinePaint);
        }
        canvas.drawBitmap(exposureBitmap, handleX, handleTop, exposureBitmapPaint);
    }

    /**
     * All three paints share setupPaint's fill, colour, anti-aliasing and stroke width of 4. The
     * focus paint then switches to a round-capped stroke.
     */
    private void initPaints() {
        focusPaint = new Paint();
        setupPaint(focusPaint);
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeCap(Paint.Cap.ROUND);

        exposureLinePaint = new Paint();
        setupPaint(exposureLinePaint);

        exposureBitmapPaint = new Paint();
        setupPaint(exposureBitmapPaint);
    }

    private void setupPaint(@NonNull Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#F9D338"));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4);
    }

    /**
     * Picks the active camera's indicator flag: canDragExposure only for index 1 in dual mode,
     * otherwise canDragFocus. False means the indicator is shown.
     */
    private boolean canDragCurrent() {
        ensureCameraEngine();
        return cameraView.isDualCameraActive() && cameraEngine.getCurrentCameraIndex() == 1 ? canDragExposure : canDragFocus;
    }

    /**
     * True when that index's indicator was drawn in the last onDraw, so its slider may be dragged.
     */
    private boolean canDrag(int index) {
        return index == 1 ? draggingExposure : exposureTouching;
    }

    private boolean isCurrentTouching() {
        ensureCameraEngine();
        return isTouching(cameraEngine.getCurrentCameraIndex());
    }

    /**
     * True while a slider drag runs on that index; any index other than 1 reads the index 0 flag.
     */
    private boolean isTouching(int index) {
        if (index == 1) {
            return draggingFocus;
        }
        return focusTouching;
    }

    /**
     * Tests the event against the active camera's last drawn box, edges included.
     */
    private synchronized boolean isInsideFocusRect(@NonNull MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        ensureCameraEngine();
        if (cameraEngine.getCurrentCameraIndex() == 1) {
            return x >= secondFocusRectLeft && x <= secondFocusRectRight &&
                    y >= secondFocusRectTop && y <= secondFocusRectBottom;
        } else {
            return x >= focusRectLeft && x <= focusRectRight &&
                    y >= focusRectTop && y <= focusRectBottom;
        }
    }

    /**
     * Point-in-rectangle test on the event position, edges included.
     */
    private synchronized boolean isInsideRect(@NonNull MotionEvent motionEvent, float left, float right, float top, float bottom) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        return x >= left && x <= right &&
                y >= top && y <= bottom;
    }

    /**
     * With allClear, both flags take clear. Otherwise only the active camera's flag does, and that
     * is index 1 only in dual mode. True hides that indicator; false shows it.
     */
    private void setTouchFlags(boolean clear, boolean allClear) {
        if (allClear) {
            canDragExposure = canDragFocus = clear;
        } else {
            ensureCameraEngine();
            if (cameraView.isDualCameraActive() && cameraEngine.getCurrentCameraIndex() == 1) {
                canDragExposure = clear;
            } else {
                canDragFocus = clear;
            }
        }
    }

    /**
     * Index 1 writes draggingExposure; any other index writes exposureTouching.
     */
    private void setCanDrag(boolean canDragging, int index) {
        if (index == 1) {
            draggingExposure = canDragging;
        } else {
            exposureTouching = canDragging;
        }
    }

    private void setTouching(boolean onDragging, int index) {
        if (index == 1) {
            draggingFocus = onDragging;
        } else {
            focusTouching = onDragging;
        }
    }


    /**
     * Drops the locked icon and hides the indicator again by setting its flag back to true. Index
     * 1 changes only its own pair; any other index changes the index 0 pair.
     */
    protected void resetLockFlags(int index) {
        if (index == 1) {
            exposureLocked = false;
            canDragExposure = true;
        } else {
            focusLocked = false;
            canDragFocus = true;
        }
    }

    /**
     * Reads zoom and exposure from the open camera and sets the slider size. It returns without
     * changes when cameraView or its options are missing. Zoom is treated on a 0 to 1 scale. Both
     * sliders start from the current correction, which also becomes exposureInitial.
     */
    public void initZoomAndExposure() {
        if (cameraView == null) return;
        CameraOptions cameraOptions = cameraView.getCameraOptions();
        if (cameraOptions == null) return;

        minZoom = 0;
        maxZoom = 1.0F;
        zoomStart = cameraView.getZoom();
        zoomInitial = zoomStart;
        handleSize = DensityUtils.dpToPx(48.0f);
        handleOffset = DensityUtils.dpToPx(3.0f);
        exposureMinValue = cameraOptions.getExposureCorrectionMinValue();
        exposureMaxValue = cameraOptions.getExposureCorrectionMaxValue();
        exposureValue = exposureValueSecondary = cameraView.getExposureCorrection();
        exposureInitial = exposureValue;
        exposureSpan = exposureMaxValue - exposureMinValue;
    }


    public boolean isCameraOpened() {
        return cameraOpened;
    }

    /**
     * Scales only the Y of both stored points; scale 0.5 turns Y 800 into 400, and X is kept. In
     * dual mode it then unlocks the engine's focus and exposure. Each camera's stored correction
     * is re-applied at its scaled point, with the options' min and max as bounds.
     */
    public void scaleFocusPoints(float scale) {
        focusPointY = scale * focusPointY;
        exposurePointY = scale * exposurePointY;

        ensureCameraEngine();
        if (cameraView.isDualCameraActive()) {
            this.cameraEngine.unlockFocus();
            this.cameraEngine.unlockExposure();
            if (cameraView.getCameraOptions() != null) {
                float min = cameraView.getCameraOptions().getExposureCorrectionMinValue();
                float max = cameraView.getCameraOptions().getExposureCorrectionMaxValue();
                float[] bounds = new float[2];
                bounds[0] = min;
                bounds[1] = max;

                // The secondary camera's exposure is applied at the exposure point, from which
                // its camera index is also looked up.
                this.cameraEngine.setExposureCorrection(this.cameraEngine.getExposureCorrection(0), bounds, new PointF[]{new PointF(focusPointX, focusPointY)}, false, this.cameraEngine.getCameraIndexAt(new PointF(focusPointX, focusPointY)));
                this.cameraEngine.setExposureCorrection(this.cameraEngine.getExposureCorrection(1), bounds, new PointF[]{new PointF(exposurePointX, exposurePointY)}, false, this.cameraEngine.getCameraIndexAt(new PointF(exposurePointX, exposurePointY)));
            }
        }
    }

    /**
     * Outside multi-camera mode, restarts autofocus at the view centre with a metering region
     * built from that point, and restores exposureInitial. With resetView false, the active camera
     * must also be in automatic focus and exposure. A 1080 by 1920 view uses (540, 960). It uses
     * cameraEngine directly, so that must already be set.
     */
    public void resetFocusToCenter(boolean resetView) {
        Size size = new Size(getWidth(), getHeight());
        if (resetView) {
            if (!cameraEngine.isMultiCameraMode()) {
                focusX = size.getWidth() / 2.0f;
                focusY = size.getHeight() / 2.0f;
                PointF point = new PointF(size.getWidth() / 2.0f, size.getHeight() / 2.0f);
                MeteringRegions mapper = MeteringRegions.fromPoint(size, point);
                this.cameraEngine.startAutoFocus(null, mapper, point);
                exposureValue = exposureInitial;
                if (cameraControllerListener != null) {
                    cameraControllerListener.onExposureCorrectionChanged(exposureValue, new float[4], new PointF[1]);
                }
            }
        } else {
            if (!cameraEngine.isMultiCameraMode()) {
                if (cameraEngine.isAutoFocusExposure(cameraEngine.getCurrentCameraIndex())) {
                    focusX = size.getWidth() / 2.0f;
                    focusY = size.getHeight() / 2.0f;
                    PointF point = new PointF(getWidth() / 2f, getHeight() / 2f);
                    MeteringRegions mapper = MeteringRegions.fromPoint(size, point);
                    this.cameraEngine.startAutoFocus(null, mapper, point);
                    exposureValue = exposureInitial;
                    if (cameraControllerListener != null) {
                        cameraControllerListener.onExposureCorrectionChanged(exposureValue, new float[4], new PointF[1]);
                    }
                }
            }
        }
    }

    /**
     * Full release: stops a pending lock result and resets engine metering. Both cameras are
     * unlocked in LockManager, both indicators hidden and both points cleared to (0, 0). Then the
     * listener hears true and focus is re-centred.
     */
    public void resetFocus() {
        ensureCameraEngine();
        autoFocusRunning = false;
        cameraEngine.resetMetering();
        LockManager.getInstance(cameraView.getContext()).unlockPrimary();
        LockManager.getInstance(cameraView.getContext()).unlockSecondary();

        setTouchFlags(true, true);

        exposurePointY = focusPointY = 0;
        exposurePointX = focusPointX = 0;
        if (onAutoFocusAndExposureListener != null) {
            onAutoFocusAndExposureListener.onAutoFocusResult(true);
        }
        resetFocusToCenter(true);
        postInvalidate();
    }

    /**
     * Acts only while a locked icon is shown. It clears both flags, re-centres when the camera is
     * automatic, and after 2000 ms MSG_RESET restores flags, exposure and zoom base.
     */
    public void unlockFocus() {
        if (focusLocked || exposureLocked) {
            focusLocked = exposureLocked = false;
            resetFocusToCenter(false);
            handler.sendEmptyMessageDelayed(MSG_RESET, 2000);
            postInvalidate();
        }
    }

    public boolean isPinching() {
        return touchState == STATE_MULTIPLE;
    }

    /**
     * Paints nothing unless focusVisible is set. In automatic mode the latest focusX/Y is first
     * copied into the active camera's point. The copy is skipped while any slider drag runs, so
     * the indicator does not jump mid-drag.
     */
    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (focusVisible) {
            ensureCameraEngine();
            if (cameraEngine.isAutoFocusExposure(cameraEngine.getCurrentCameraIndex())) {
                if (cameraView.isDualCameraActive() && cameraEngine.getCurrentCameraIndex() == 1 && (!isTouching(1)) && !isTouching(0)) {
                    exposurePointX = focusX;
                    exposurePointY = focusY;
                } else {
                    if (!isTouching(1)) {
                        if (!isTouching(0)) {
                            focusPointX = focusX;
                            focusPointY = focusY;
                        }
                    }
                }
            }
            // In dual mode, an indicator is drawn when its point is set and either it belongs to
            // the active camera with its flag false, or it lies over a camera in manual mode. An
            // indicator that fails this has its box and point zeroed and its slider disabled.
            if (cameraView.isDualCameraActive()) {
                if ((focusPointX != 0 || focusPointY != 0) && (!canDragFocus && cameraEngine.getCurrentCameraIndex() == 0 || !cameraEngine.isAutoFocusExposure(cameraEngine.getCameraIndexAt(new PointF(focusPointX, focusPointY))))) {
                    boolean autoFocusExposure = cameraEngine.isAutoFocusExposure(cameraEngine.getCameraIndexAt(new PointF(focusPointX, focusPointY)));
                    drawFocusIndicator(canvas, focusPointX, focusPointY, autoFocusExposure, 0);
                } else {
                    focusRectRight = focusRectLeft = focusRectBottom = focusRectTop = focusPointY = focusPointX = 0;
                    setCanDrag(false, 0);
                }
                if ((exposurePointX != 0 || exposurePointY != 0) && (!canDragExposure && cameraEngine.getCurrentCameraIndex() == 1 || !cameraEngine.isAutoFocusExposure(cameraEngine.getCameraIndexAt(new PointF(exposurePointX, exposurePointY))))) {
                    boolean autoFocusExposure = cameraEngine.isAutoFocusExposure(cameraEngine.getCameraIndexAt(new PointF(exposurePointX, exposurePointY)));
                    drawFocusIndicator(canvas, exposurePointX, exposurePointY, autoFocusExposure, 1);
                } else {
                    secondFocusRectRight = secondFocusRectLeft = secondFocusRectBottom = secondFocusRectTop = exposurePointY = exposurePointX = 0;
                    setCanDrag(false, 1);
                }
            } else {
                // With a single camera, the indicator is drawn at focusPoint for the active index
                // whenever its flag is false.
                if (!canDragCurrent()) {
                    boolean autoFocusExposure = cameraEngine.isCurrentAutoFocusExposure();
                    drawFocusIndicator(canvas, focusPointX, focusPointY, autoFocusExposure, cameraEngine.getCurrentCameraIndex());
                } else {
                    setCanDrag(false, 0);
                }
            }
        }
    }

    /**
     * Returns true for every event except a lift ignored below, so the view keeps receiving the
     * gesture. The press, move and lift cases work with the handler's delayed messages to tell a
     * tap, a long-press lock and a drag apart.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Every press is forwarded to the camera view at once, and the long-press lock is
                // layered on top. cameraView must be set before the first touch.
                cameraView.focusAtLegacyPoint(new PointF(motionEvent.getX(), motionEvent.getY()));
                ensureCameraEngine();
                downX = (int) motionEvent.getX();
                downY = (int) motionEvent.getY();
                saveDragOrigin(motionEvent);

                // In multi-camera mode, a camera with a shown indicator and manual exposure has
                // its slider value refreshed from the camera before any drag.
                if (cameraEngine.isMultiCameraMode()) {
                    if (!canDragFocus && !cameraEngine.isAutoFocusExposure(0)) {
                        exposureValue = cameraView.getExposureCorrection(0);
                    }
                    if (!canDragExposure && !cameraEngine.isAutoFocusExposure(1)) {
                        exposureValueSecondary = cameraView.getExposureCorrection(1);
                    }
                }
                // If no drag is running, the press posts the lock 1000 ms out and hides the active
                // indicator until the lift, a move or the lock decides.
                if (!isCurrentTouching()) {
                    handler.sendEmptyMessageDelayed(MSG_LOCK, 1000);
                    pendingTouch = true;
                    setTouchFlags(true, false);
                }
                dragged = false;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
            // getAction() is compared unmasked, so these cases match a non-primary pointer going
            // down only with pointer index 0 or 1.
            case MotionEvent.ACTION_POINTER_2_DOWN: {
                cameraView.focusAtLegacyPoint(new PointF(motionEvent.getX(), motionEvent.getY()));
                if (cameraEngine.isCurrentAutoFocusExposure()) {
                    focusVisible = false;
                }
                touchState = STATE_MULTIPLE;
                pinching = true;
                // The camera's zoom replaces the saved base only when the camera is open and above
                // 0; otherwise the last pinch's result stays the base.
                if (cameraOpened && cameraView.getZoom() > 0) {
                    zoomStart = cameraView.getZoom();
                }
                pinchStartDistance = pointerDistance(motionEvent);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A movement of 10 px on either axis turns the gesture into a drag: the pending
                // lock is cancelled and the active indicator shown again.
                if (Math.abs(motionEvent.getX() - downX) >= 10 || Math.abs(motionEvent.getY() - downY) >= 10) {
                    dragged = true;
                    pendingTouch = false;
                    handler.removeMessages(MSG_LOCK);
                    setTouchFlags(false, false);
                }
                // Two pointers zoom. One pointer adjusts exposure only after 10 px of vertical
                // travel, so a horizontal move cancels the lock but changes nothing else.
                if (touchState == STATE_MULTIPLE) {
                    handleZoomGesture(motionEvent);
                } else if (Math.abs(motionEvent.getY() - downY) >= 10) {
                    handleExposureDrag(motionEvent);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_UP:
            case MotionEvent.ACTION_CANCEL: {
                // The finished pinch's zoom becomes the base for the next one.
                zoomStart = zoomValue;
                if (pinchActive && cameraEngine.isCurrentAutoFocusExposure()) {
                    focusVisible = false;
                }
                pinchActive = false;
                touchState = 0;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Lifting ends any slider drag on both cameras.
                touchState = 0;
                ensureCameraEngine();
                setTouching(false, 0);
                setTouching(false, 1);
                // When the active indicator is shown and the camera is in manual mode, the lift is
                // ignored and false returned.
                if (!canDragCurrent() && !cameraEngine.isCurrentAutoFocusExposure()) {
                    return false;
                }

                // After a drag, the active camera shows its locked icons 2000 ms later; nothing
                // else changes.
                if (dragged) {
                    handler.sendEmptyMessageDelayed(MSG_UNLOCK_DELAYED, 2000);
                } else {
                    focusVisible = true;
                    pinching = false;
                    setTouchFlags(false, false);

                    // A tap before the lock fired. Tapping inside a box that LockManager holds
                    // locked keeps the lock and returns early. Otherwise the active camera is
                    // unlocked and its exposure restored to exposureInitial and reported. The lock
                    // and icon timers are cancelled and the engine's focus and exposure released.
                    if (pendingTouch) {
                        focusX = downX;
                        focusY = downY;
                        if (cameraEngine.getCurrentCameraIndex() == 1 &&
                                (focusX > secondFocusRectLeft && focusX < secondFocusRectRight) &&
                                (focusY > secondFocusRectTop && focusY < secondFocusRectBottom)) {
                            if (LockManager.getInstance(getContext()).isLocked(1)) return true;
                        }
                        if (cameraEngine.getCurrentCameraIndex() == 1) {
                            LockManager.getInstance(cameraView.getContext()).unlockSecondary();

                            exposureValueSecondary = exposureInitial;
                            if (cameraControllerListener != null) {
                                cameraControllerListener.onExposureCorrectionChanged(exposureValueSecondary, new float[4], new PointF[1]);
                            }
                            exposureLocked = false;
                        }
                        if (cameraEngine.getCurrentCameraIndex() == 0 &&
                                (focusX > focusRectLeft && focusX < focusRectRight) &&
                                (focusY > focusRectTop && focusY < focusRectBottom)) {
                            if (LockManager.getInstance(getContext()).isLocked(0)) return true;
                        }
                        if (cameraEngine.getCurrentCameraIndex() == 0) {
                            exposureValue = exposureInitial;
                            LockManager.getInstance(cameraView.getContext()).unlockPrimary();

                            if (cameraControllerListener != null) {
                                cameraControllerListener.onExposureCorrectionChanged(exposureValue, new float[4], new PointF[1]);
                            }
                            focusLocked = false;
                        }
                        handler.removeMessages(MSG_UNLOCK_DELAYED);
                        handler.removeMessages(MSG_LOCK);
                        autoFocusRunning = false;
                        pendingTouch = false;
                        cameraEngine.unlockFocus();
                        cameraEngine.unlockExposure();
                        if (onAutoFocusAndExposureListener != null) {
                            onAutoFocusAndExposureListener.onAutoFocusResult(true);
                        }

                        // The locked-icon change is posted again, so 2000 ms after a tap the
                        // active camera's icons turn to locked.
                        handler.sendEmptyMessageDelayed(MSG_UNLOCK_DELAYED, 2000);
                    }
                    downX = downY = 0;
                    postInvalidate();
                }
                break;
            }
        }
        return true;
    }

    public void setCameraControllerListener(CameraControllerListener cameraControllerListener) {
        this.cameraControllerListener = cameraControllerListener;
    }

    public void setCameraOpened(boolean opened) {
        this.cameraOpened = opened;
    }

    /**
     * Fetches the engine at once as well, so later calls do not depend on ensureCameraEngine. The
     * engine must be a Camera2Engine.
     */
    public void setCameraView(CameraView cameraView) {
        this.cameraView = cameraView;
        this.cameraEngine = (Camera2Engine) cameraView.getCameraEngine();
    }

    public void setOnAutoFocusAndExposure(CameraView.AutoFocusAndExposureListener onAutoFocusAndExposure) {
        onAutoFocusAndExposureListener = onAutoFocusAndExposure;
    }

    /**
     * Replaces the stored list and records the first camera facing BACK_NORMAL or FRONT. If the
     * second entry is the first such camera, backCameraIndex becomes 1.
     */
    public void setSupportCameras(List<CameraInfo> cameraList) {
        this.supportedCameras.clear();
        this.supportedCameras.addAll(cameraList);
        for (int i = 0; i < supportedCameras.size(); i++) {
            if (supportedCameras.get(i).getFacing() == CameraFacing.BACK_NORMAL || supportedCameras.get(i).getFacing() == CameraFacing.FRONT) {
                backCameraIndex = i;
                break;
            }
        }
    }
}
