/*
 * Draws like RulerSeekBar: a stock seek bar with an anchored caption and either a four-stop ruler
 * at maximum 3 or a numeric label over the thumb. Here, though, the label appears on touch and
 * hides itself. A main-looper Handler and two flags, showLabel and touching, are shared between
 * touch handling, drawing and the delayed message. Pressing shows the label. Every redraw cancels
 * any pending hide and, once the finger is up, schedules a new one two seconds out, so the label
 * vanishes two seconds after the last untouched redraw. An optional offset adds 10 to the
 * displayed value.
 */
package com.torbelio.widgets.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.torbelio.R;
import com.torbelio.common.utils.DensityUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Seekbar 支持刻度线
 *
 */
public class TeleRulerSeekBar extends AppCompatSeekBar {
    public static final String TAG = TeleRulerSeekBar.class.getSimpleName();
    /**
     * The what code of the delayed message that clears the label.
     */
    public static final int MSG_HIDE_LABEL = 103;
    private Paint paint;
    private float autoPointPercent = -1;
    private String autoPointText = "";
    private int textSize, textColor;
    private boolean showLabel;
    /**
     * When set, the numeric label shows progress + 10, except at maximum 16.
     */
    private boolean showOffset;
    /**
     * True between ACTION_DOWN and ACTION_UP; while it is set, redraws do not schedule hiding.
     */
    private boolean touching = false;
    private final Rect textBounds = new Rect();

    /**
     * Bound to the main looper, so the hide runs on the UI thread, where invalidate may be called.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_HIDE_LABEL:
                    // The redraw this triggers sees showLabel false and schedules nothing, which
                    // ends the cycle.
                    showLabel = false;
                    invalidate();
                    break;
            }
        }
    };

    public TeleRulerSeekBar(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public TeleRulerSeekBar(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeleRulerSeekBar(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read first because initPaint copies the text size and color.
        readAttributes(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Indices are positions in the TeleRulerSeekBar styleable array. Here index 0 is the
        // offset flag, and the other reads are shifted by one compared with RulerSeekBar.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TeleRulerSeekBar);
        autoPointPercent = typedArray.getFloat(1, -1);
        autoPointText = typedArray.getString(2);
        textSize = typedArray.getDimensionPixelSize(4, DensityUtils.dpToPx(10));
        textColor = typedArray.getColor(3, context.getColor(R.color.white));
        // If the layout starts with the label on, the first untouched draw schedules hiding it.
        showLabel = typedArray.getBoolean(5, false);
        showOffset = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Removing first keeps at most one hide pending, and repeated redraws keep pushing the
        // deadline back.
        handler.removeMessages(MSG_HIDE_LABEL);
        if (!touching && showLabel) {
            handler.sendEmptyMessageDelayed(MSG_HIDE_LABEL, 2000);
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (autoPointPercent != -1 && !TextUtils.isEmpty(autoPointText)) {
            paint.setStyle(Paint.Style.FILL);
            paint.getTextBounds(autoPointText, 0, autoPointText.length(), textBounds);
            // Placement matches RulerSeekBar: for width 300, fraction 0.2 and text width 30, 60 +
            // 15 fits, so x = 60 - 30 = 30 and the text ends at the anchor.
            int textX = (int) (width * autoPointPercent) + textBounds.width() / 2;
            if (textX > width) {
                textX = width - textBounds.width() / 2;
            } else {
                textX = (int) (width * autoPointPercent) - textBounds.width();
            }
            int textY = getThumb().getBounds().bottom + (textBounds.height() * 3 / 2);
            canvas.drawText(autoPointText, textX, textY, paint);
        }
        // At maximum 3 the ruler replaces the numeric label; drawRuler checks showLabel itself, so
        // its stop text also hides on the timer.
        if (getMax() == 3) {
            drawRuler(canvas, width, height);
        } else if (showLabel) {
            int progress = getProgress();
            // Progress 5 shows 15 with the offset. At maximum 16 the next branch overrides this
            // with progress - 8, offset or not.
            String text = String.valueOf(showOffset ? progress + 10 : progress);
            if (getMax() == 16) {
                text = String.valueOf(getProgress() - 8);
            }
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // The text is centered over the thumb, or right-aligned 2dp inside the edge when
            // centered text would overflow.
            int textX = (getThumb().getBounds().left + getThumb().getBounds().right) / 2 - textBounds.width() / 2;
            if ((getThumb().getBounds().left + getThumb().getBounds().right) / 2 + textBounds.width() / 2 > width) {
                textX = width - textBounds.width() - DensityUtils.dpToPx(2);
            }
            int textY = getThumb().getBounds().top - textBounds.height() / 2;
            canvas.drawText(text, textX, textY, paint);
        }
    }

    /**
     * Same geometry as RulerSeekBar.drawRuler: four outlined stops of growing radius joined by
     * lines, a filled thumb at the current stop, and the stop's string above it.
     */
    private void drawRuler(Canvas canvas, int width, int height) {
        paint.setStyle(Paint.Style.STROKE);
        int strokeWidth = DensityUtils.dpToPx(2);
        paint.setStrokeWidth(strokeWidth);
        int circleRadius = DensityUtils.dpToPx(2);
        int centerY = height / 2;
        int circle1CenterX = circleRadius + strokeWidth;
        int circle4CenterX = width - circleRadius * 4 - strokeWidth;
        // For width 200 with r and stroke of 4 px: span is 200 - 8 - 12 = 180, and the stops fall
        // at 8, 68, 128 and 180.
        int span = width - circle1CenterX - (circleRadius * 4 - strokeWidth);
        int circle2CenterX = span / 3 + circle1CenterX;
        int circle3CenterX = span * 2 / 3 + circle1CenterX;
        canvas.drawCircle(circle1CenterX, centerY, circleRadius, paint);
        canvas.drawCircle(circle2CenterX, centerY, circleRadius * 2, paint);
        canvas.drawCircle(circle3CenterX, centerY, circleRadius * 3, paint);
        canvas.drawCircle(circle4CenterX, centerY, circleRadius * 4, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine(circle1CenterX + circleRadius, centerY, circle2CenterX - circleRadius * 2, centerY, paint);
        canvas.drawLine(circle2CenterX + circleRadius * 2, centerY, circle3CenterX - circleRadius * 3, centerY, paint);
        canvas.drawLine(circle3CenterX + circleRadius * 3, centerY, circle4CenterX - circleRadius * 4, centerY, paint);
        // at progress 0 the thumb sits one thumb radius from the left edge
        int thumbCenterX = circleRadius * 4;
        if (getProgress() == 1) {
            thumbCenterX = circle2CenterX;
        }
        if (getProgress() == 2) {
            thumbCenterX = circle3CenterX;
        }
        if (getProgress() == 3) {
            thumbCenterX = circle4CenterX;
        }
        // The thumb circle has the largest stop's radius, so at progress 3 it covers that stop.
        canvas.drawCircle(thumbCenterX, centerY, circleRadius * 4, paint);
        if (!showLabel) {
            return;
        }
        String[] noiseSuppressionTexts = getContext().getResources().getStringArray(R.array.noise_supression);
        // Needs at least four entries, one for each progress value from 0 to 3.
        String text = noiseSuppressionTexts[getProgress()];
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        int textX = thumbCenterX - textWidth / 2;
        if (thumbCenterX + textWidth / 2 > width) {
            textX = width - textWidth - DensityUtils.dpToPx(2);
        }
        // Right overflow is handled first, then the text is kept from starting left of 0.
        textX = Math.max(0, textX);
        int textY = centerY - circleRadius * 4 - textHeight / 2;
        canvas.drawText(text, textX, textY, paint);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1 : 0.5f);
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN and UP change the flags; the base class still receives every event, so
        // dragging works as in a normal seek bar.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pressing brings the label back even after the timer has hidden it.
                showLabel = true;
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setAutoPointPercent(float autoPointPercent) {
        // Out-of-range or NaN input clears the caption by storing -1.
        if (autoPointPercent >= 0 && autoPointPercent <= 1) {
            this.autoPointPercent = autoPointPercent;
        } else {
            this.autoPointPercent = -1;
        }
        postInvalidate();
    }
}
