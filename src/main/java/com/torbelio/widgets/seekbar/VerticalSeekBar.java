/*
 * Vertical slider drawn entirely from bitmaps on a plain View, with progress growing from 0 at the
 * bottom to max at the top. Each draw first computes the thumb box from progress. It then
 * stretches the fill bitmap below the thumb and the track bitmap above it, paints the thumb, and,
 * while dragging with showDbValue set, adds a dB bubble above the thumb. Once attached, the view
 * installs itself as its own touch listener and maps touch y to a progress. Every change goes
 * through updateProgress, which notifies the drag listener while tracking and the end listener
 * otherwise. When showDbValue is set, a strip the height of the dB icon is reserved at the top.
 */
package com.torbelio.widgets.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbelio.R;
import com.torbelio.common.utils.DensityUtils;

@SuppressLint("AppCompatCustomView")
public class VerticalSeekBar extends View implements View.OnTouchListener {
    public static final String TAG = VerticalSeekBar.class.getSimpleName();
    private Paint bitmapPaint, textPaint;
    /**
     * The thumb box is recomputed on every draw by updateThumbRect and read by drawProgressBar and
     * drawDbValue.
     */
    private Rect thumbRect = new Rect();
    /**
     * max defaults to 100 when no attributes are given, matching the attribute fallback.
     */
    private int max = 100, progress;
    /**
     * Pixel sizes from attributes; without attributes all three stay 0.
     */
    private float barWidth, thumbWidth, thumbHeight;
    private boolean showDbValue;
    /**
     * Thumb and fill bitmaps come from attributes, or are decoded lazily on first draw when no
     * attributes were given.
     */
    private Bitmap thumbBitmap, backgroundBitmap, progressBitmap;
    /**
     * Decoded once in initPaints; its height also sets the reserved top strip when showDbValue is
     * on.
     */
    private Bitmap dbIconBitmap;

    /**
     * True from ACTION_DOWN or MOVE until ACTION_UP or CANCEL. It decides which listener fires and
     * whether the dB bubble shows.
     */
    private boolean tracking;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // readAttributes runs before initPaints; the bitmaps it decodes are kept, and initPaints
        // only loads the icon.
        readAttributes(context, attrs);
        initPaints();
    }

    private void drawProgressBar(Canvas canvas) {
        // All-int math before the subtraction: height 300, no dB strip, max 100 and progress 25
        // give 300 - 7500/100 = 225. max must be nonzero or the division throws.
        float progressHeight = getHeight() - progress * getViewHeight() / max;
        // The fill's top edge is kept at least half a thumb below the top (or below the dB strip)
        // and at least half a thumb above the bottom.
        if (showDbValue) {
            if (progressHeight < dbIconBitmap.getHeight() + thumbHeight / 2) {
                progressHeight = dbIconBitmap.getHeight() + thumbHeight / 2;
            }
        } else {
            if (progressHeight < thumbHeight / 2) {
                progressHeight = thumbHeight / 2;
            }
        }
        if (progressHeight > getHeight() - thumbHeight / 2) {
            progressHeight = getHeight() - thumbHeight / 2;
        }
        if (backgroundBitmap == null) {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.vertical_seekbar_bcakground);
        }
        if (progressBitmap == null) {
            progressBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.vertical_seekbar_progress);
        }
        // Both ends of the track are inset by half the thumb height so the thumb never hangs past
        // them.
        int backgroundRadius = (int) (thumbHeight / 2f);
        int progressLeft = (int) (getWidth() / 2 - barWidth / 2);
        int progressRight = (int) (progressLeft + barWidth);
        int progressBottom = getHeight() - (int) (thumbHeight / 2f);
        // progressTop is capped at progressBottom so the rect is never inverted; a null source
        // rect stretches the whole bitmap into it.
        int progressTop = (int) Math.min(progressHeight, progressBottom);
        Rect progressRect = new Rect(progressLeft, progressTop, progressRight, progressBottom);
        canvas.drawBitmap(progressBitmap, null, progressRect, bitmapPaint);

        // The unfilled track is twice the bar width and spans from the inset top down to the thumb
        // center.
        int backgroundLeft = (int) (getWidth() / 2 - barWidth);
        int backgroundRight = (int) (backgroundLeft + barWidth * 2);
        int backgroundTop = (showDbValue ? dbIconBitmap.getHeight() : 0) + backgroundRadius;
        int backgroundBottom = Math.max((int) progressHeight, backgroundRadius);
        Rect backgroundRect = new Rect(backgroundLeft, backgroundTop, backgroundRight, backgroundBottom);
        canvas.drawBitmap(backgroundBitmap, null, backgroundRect, bitmapPaint);

        // The thumb is drawn last so it sits over both pieces of the bar.
        canvas.drawBitmap(thumbBitmap, null, thumbRect, bitmapPaint);
    }

    private void drawDbValue(Canvas canvas) {
        // The icon sits directly on top of the thumb, centered horizontally.
        int bottom = thumbRect.top;
        int top = bottom - dbIconBitmap.getHeight();
        int left = getWidth() / 2 - dbIconBitmap.getWidth() / 2;
        int right = getWidth() / 2 + dbIconBitmap.getWidth() / 2;
        Rect rect = new Rect(left, top, right, bottom);
        canvas.drawBitmap(dbIconBitmap, null, rect, bitmapPaint);

        // Subtraction binds before concatenation, so progress 20 reads 8db and progress 0 reads
        // -12db.
        String text = progress - 12 + "db";
        float measureWidth = textPaint.measureText(text);
        float textX = getWidth() / 2f - measureWidth / 2f;
        // The baseline is the icon's vertical middle plus a tenth of its height: top 60 and bottom
        // 100 give 84.
        float textY = (bottom + top) / 2f + (bottom - top) / 10f;
        canvas.drawText(text, textX, textY, textPaint);
    }

    private void updateThumbRect(Canvas canvas) {
        // Same integer mapping as drawProgressBar; the thumb center sits on that y.
        float progressHeight = getHeight() - progress * getViewHeight() / max;
        float thumbX = getWidth() / 2f;
        float thumbY = progressHeight;
        if (thumbBitmap == null) {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.vertical_seekbar_thumb);
        }
        int thumbRectLeft = (int) (thumbX - thumbWidth / 2);
        int thumbRectRight = (int) (thumbX + thumbWidth / 2);
        int thumbRectTop = (int) (thumbY - thumbHeight / 2);
        int thumbRectBottom = (int) (thumbY + thumbHeight / 2);
        // The thumb box is shifted, not shrunk, to stay below the dB strip (or the top) and above
        // the bottom edge.
        if (showDbValue) {
            if (thumbRectTop < dbIconBitmap.getHeight()) {
                thumbRectTop = dbIconBitmap.getHeight();
                thumbRectBottom = (int) (thumbRectTop + thumbHeight);
            }
        } else {
            if (thumbRectTop < 0) {
                thumbRectTop = 0;
                thumbRectBottom = (int) (thumbRectTop + thumbHeight);
            }
        }
        if (thumbRectBottom > getHeight()) {
            thumbRectBottom = getHeight();
            thumbRectTop = (int) (thumbRectBottom - thumbHeight);
        }
        thumbRect.left = thumbRectLeft;
        thumbRect.top = thumbRectTop;
        thumbRect.right = thumbRectRight;
        thumbRect.bottom = thumbRectBottom;
    }

    private void initPaints() {
        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.spToPx(10));
        textPaint.setColor(Color.WHITE);

        if (dbIconBitmap == null) {
            dbIconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_db_value);
        }
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalSeekBar);
        // Indices are positions in the VerticalSeekBar styleable array. The dimension fallbacks of
        // 2 and 14 are returned as raw pixels, not scaled by density.
        max = typedArray.getInteger(0, 100);
        progress = typedArray.getInt(2, 0);
        barWidth = typedArray.getDimension(1, 2);
        thumbWidth = typedArray.getDimension(6, 14);
        thumbHeight = typedArray.getDimension(5, 14);
        showDbValue = typedArray.getBoolean(4, false);

        // Selects an alternate fill and thumb bitmap pair; the track bitmap is always the default
        // one.
        boolean isRedVerticalSeekBar = typedArray.getBoolean(3, false);
        if (isRedVerticalSeekBar) {
            progressBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.seekbar_progress_red_land);
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.tele_seekbar_thumb);
        } else {
            progressBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.vertical_seekbar_progress);
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.vertical_seekbar_thumb);
        }
        typedArray.recycle();
    }

    private void updateProgress(int progress, boolean fromUser) {
        // No clamping here: setProgress values outside 0..max are stored as given, and only the
        // drawing clamps the thumb.
        this.progress = progress;
        // During a drag only the change listener fires. On release, cancel or a programmatic set
        // only the end listener fires, so a drag ends with one end call carrying the final value.
        if (tracking && progressListener != null) {
            progressListener.onProgressChanged2(this, progress, fromUser);
        }
        if (!tracking && endListener != null) {
            endListener.onProgressCommitted(this, progress, fromUser);
        }
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replaces any touch listener set before attachment.
        setOnTouchListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateThumbRect(canvas);
        drawProgressBar(canvas);
        if (showDbValue && tracking) {
            drawDbValue(canvas);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stops parent views such as scroll containers from taking over the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // DOWN and MOVE mark a drag in progress; UP and CANCEL end it before the final
                // update is sent.
                tracking = event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL;
                // y is measured from the top of the track, which is below the dB strip when that
                // strip is shown.
                float y = showDbValue ? event.getY() - dbIconBitmap.getHeight() : event.getY();
                // Float math: max 100, track height 300 and y 75 give 100 - 25 = 75. Touches above
                // the track exceed max and touches below it go negative, hence the clamps.
                int progress = max - (int) (max * y / getViewHeight());
                if (progress < 0) {
                    progress = 0;
                }
                if (progress > max) {
                    progress = max;
                }
                updateProgress(progress, true);
                break;
        }
        // Consumes every event so the gesture stays with this view.
        return true;
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    /**
     * Track height used both for drawing and for touch mapping; it excludes the dB icon strip when
     * that strip is shown.
     */
    private int getViewHeight() {
        if (showDbValue) {
            return super.getHeight() - dbIconBitmap.getHeight();
        }
        return super.getHeight();
    }

    public interface OnVerticalSeekBarChangeListener {
        /**
         * Notification that the progress level has changed while the user is dragging.
         *
         * @param seekBar       The SeekBar whose progress has changed
         * @param progress      The current progress level.
         * @param fromUser      True if the progress change was initiated by the user.
         */
        void onProgressChanged2(View seekBar, int progress, boolean fromUser);
    }

    public interface OnVerticalSeekBarChangeEndListener {
        /**
         * Notification that the progress level has changed while the user is not dragging.
         *
         * @param seekBar       The SeekBar whose progress has changed
         * @param progress      The current progress level.
         * @param fromUser      True if the progress change was initiated by the user.
         */
        void onProgressCommitted(View seekBar, int progress, boolean fromUser);
    }

    /**
     * One listener of each kind; a setter replaces the previous one, and null disables it.
     */
    private OnVerticalSeekBarChangeListener progressListener;

    private OnVerticalSeekBarChangeEndListener endListener;

    public void setOnVerticalSeekBarChangeEndListener(OnVerticalSeekBarChangeEndListener listener) {
        this.endListener = listener;
    }

    public void setOnVerticalSeekBarChangeListener(OnVerticalSeekBarChangeListener listener) {
        this.progressListener = listener;
    }

    public int getProgress() {
        return progress;
    }
}
