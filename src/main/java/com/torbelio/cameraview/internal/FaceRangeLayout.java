/*
 * Overlay that draws corner brackets around detected face rectangles and hides them a few seconds
 * after the face set last changed. setFaces stores the array and, when it is flagged as changed,
 * clears hidden and reschedules a three-second task on a worker handler that sets hidden. onDraw
 * then skips drawing once hidden is set. After every draw a package-level listener receives the
 * array length, even while the faces are hidden.
 */
package com.torbelio.cameraview.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.otaliastudios.cameraview.internal.WorkerHandler;
import com.torbelio.cameraview.engine.FaceDetector;

/**
 * A layout draws face rectangles.
 */
public class FaceRangeLayout extends View {

    //人脸框颜色
    public final static int FACE_RANGE_COLOR = Color.argb(0xff,
            0x14, 0xe7, 0x15);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = FACE_RANGE_COLOR;
    private FaceDetector.DetectedFace[] faces;
    private WorkerHandler handler;
    private boolean hidden = false;
    /**
     * Only sets hidden and requests no redraw, so the brackets disappear on the next draw.
     */
    private Runnable showFacesRunnable = new Runnable() {
        @Override
        public void run() {
            hidden = true;
        }
    };

    @VisibleForTesting
    FaceCountListener faceCountListener;

    public FaceRangeLayout(@NonNull Context context) {
        this(context, null);
    }

    public FaceRangeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context
                .getResources().getDisplayMetrics()));
        paint.setAntiAlias(true);
        // The hide task runs on this worker's thread, not the UI thread that reads hidden in
        // onDraw.
        handler = WorkerHandler.get("HideFaceRange");
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (faces != null && !hidden) {
            for (FaceDetector.DetectedFace face : faces) {
                if (face == null) {
                    continue;
                }
                // The rectangle is drawn as given, with no mapping between coordinate spaces.
                Rect bounds = face.rect;
                float centerX = bounds.centerX();
                float centerY = bounds.centerY();
                int minSide = bounds.width() > bounds.height() ? bounds.height() :
                        bounds.width();
                // Each bracket arm is a tenth of the shorter side. Example: a 200x150 face gives
                // arms of 15 px.
                int len = minSide / 10;
                int left = bounds.left;
                int top = bounds.top;
                int right = bounds.right;
                int bottom = bounds.bottom;
                // Two arms per corner, one vertical and one horizontal, form an L at each of the
                // four corners.
                canvas.drawLine(left, top, left, top + len, paint);
                canvas.drawLine(left, bottom - len, left, bottom, paint);
                canvas.drawLine(right, top, right, top + len, paint);
                canvas.drawLine(right, bottom - len, right, bottom, paint);

                canvas.drawLine(left, top, left + len, top, paint);
                canvas.drawLine(left, bottom, left + len, bottom, paint);
                canvas.drawLine(right - len, top, right, top, paint);
                canvas.drawLine(right - len, bottom, right, bottom, paint);
            }
        }
        if (faceCountListener != null) {
            // Uses the array length, so null entries are counted too.
            faceCountListener.onFaceCountChanged(faces == null ? 0 : faces.length);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Sets the faces to visualize.
     *
     * @param faces     the detected faces to draw
     * @param isChanged faces changed
     */
    public void setFaces(FaceDetector.DetectedFace[] faces, boolean isChanged) {
        // Only a change restarts the timer; repeated unchanged updates do not keep the brackets
        // visible longer.
        if (isChanged) {
            hidden = false;
            handler.remove(showFacesRunnable);
            // Posts with a 3000 ms delay after removing any pending run, so only the latest change
            // counts.
            handler.post(3000, showFacesRunnable);
        }
        this.faces = faces;
        postInvalidate();
    }

    interface FaceCountListener {
        /**
         * Called after each draw with the current face count.
         *
         * @param faceCount current count of faces
         */
        void onFaceCountChanged(int faceCount);
    }
}
