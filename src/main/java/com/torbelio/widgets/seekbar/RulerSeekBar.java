/*
 * Extends the AppCompat seek bar with extra canvas drawing on top of the standard track and thumb.
 * Constructors read styled attributes into fields, then build one shared Paint from the text size
 * and color, so that order must hold. Each onDraw may place a caption near a fixed fraction of the
 * width. It then either draws a four-stop ruler when the maximum is 3, or prints the current value
 * above the thumb when labels are enabled. setAutoPointPercent moves or hides the caption and
 * schedules a redraw.
 */
package com.torbelio.widgets.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.torbelio.R;
import com.torbelio.common.utils.DensityUtils;

import org.jetbrains.annotations.NotNull;

public class RulerSeekBar extends AppCompatSeekBar {
    public static final String TAG = RulerSeekBar.class.getSimpleName();
    /**
     * Single Paint shared by every draw step; drawRuler leaves it in FILL style with a stroke
     * width set, and later text draws inherit that.
     */
    private Paint paint;
    /**
     * Fraction of the width in 0..1 where the caption is anchored; -1 means no caption.
     */
    private float autoPointPercent = -1;
    private String autoPointText = "";
    private int textSize, textColor;
    private boolean showLabel;
    private final Rect textBounds = new Rect();

    private float[] buffer = new float[16];

    public RulerSeekBar(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public RulerSeekBar(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerSeekBar(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initPaint, which copies textColor and textSize into the
        // paint.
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
        // Without attributes the fields keep their initial values: no caption, no label, and a
        // text size and color of 0.
        if (attrs == null) {
            return;
        }
        // Reads below use positions within the RulerSeekBar styleable array, so changing that
        // array's attribute order changes what each index returns.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RulerSeekBar);
        autoPointPercent = typedArray.getFloat(0, -1);
        // getString yields null when the attribute is absent; the TextUtils.isEmpty check in
        // onDraw treats that as no caption.
        autoPointText = typedArray.getString(1);
        textSize = typedArray.getDimensionPixelSize(3, DensityUtils.dpToPx(10));
        textColor = typedArray.getColor(2, context.getColor(R.color.white));
        showLabel = typedArray.getBoolean(4, false);
        typedArray.recycle();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // A caption is drawn only when both an in-range fraction and non-empty text are present.
        if (autoPointPercent != -1 && !TextUtils.isEmpty(autoPointText)) {
            paint.setStyle(Paint.Style.FILL);
            paint.getTextBounds(autoPointText, 0, autoPointText.length(), textBounds);
            // With width 400, fraction 0.5 and 40 px text, 200 + 20 = 220 fits, so x becomes 200 -
            // 40 = 160 and the text ends at the anchor. With fraction 1.0, 420 exceeds 400, so x
            // becomes 380.
            int textX = (int) (width * autoPointPercent) + textBounds.width() / 2;
            if (textX > width) {
                textX = width - textBounds.width() / 2;
            } else {
                textX = (int) (width * autoPointPercent) - textBounds.width();
            }
            // The baseline sits one and a half text heights below the thumb's bottom edge.
            int textY = getThumb().getBounds().bottom + (textBounds.height() * 3 / 2);
            canvas.drawText(autoPointText, textX, textY, paint);
        }
        // A maximum of 3 selects the four-stop ruler; other maximums show a numeric label only
        // when showLabel is set.
        if (getMax() == 3) {
            drawRuler(canvas, width, height);
        } else if (showLabel) {
            String text = String.valueOf(getProgress());
            // At maximum 16 the label is centered on zero: progress 0..16 reads as -8..8, so
            // progress 10 shows 2.
            if (getMax() == 16) {
                text = String.valueOf(getProgress() - 8);
            }
            paint.getTextBounds(text, 0, text.length(), textBounds);
            int textWidth = textBounds.width();
            // The text is centered on the thumb's horizontal midpoint; if its right half would
            // pass the view width, it is right-aligned 2dp in from the edge instead.
            int textX = (getThumb().getBounds().left + getThumb().getBounds().right) / 2 - textBounds.width() / 2;
            if ((getThumb().getBounds().left + getThumb().getBounds().right) / 2 + textBounds.width() / 2 > width) {
                textX = width - textWidth - DensityUtils.dpToPx(2);
            }
            // drawText takes the baseline, so the label ends half a text height above the thumb's
            // top edge.
            int textY = getThumb().getBounds().top - textBounds.height() / 2;
            canvas.drawText(text, textX, textY, paint);
        }
    }

    /**
     * Draws four outlined stops with radii r, 2r, 3r and 4r joined by lines, then a filled 4r
     * thumb at the current stop, and optionally that stop's entry of R.array.noise_supression.
     */
    private void drawRuler(Canvas canvas, int width, int height) {
        paint.setStyle(Paint.Style.STROKE);
        int strokeWidth = DensityUtils.dpToPx(2);
        paint.setStrokeWidth(strokeWidth);
        int circleRadius = DensityUtils.dpToPx(2);
        int centerY = height / 2;
        // With r and stroke both 4 px and width 400: stop 1 is at 8, stop 4 at 400 - 16 - 4 = 380,
        // span is 400 - 8 - 12 = 380, stop 2 is at 126 + 8 = 134 and stop 3 at 253 + 8 = 261.
        int circle1CenterX = circleRadius + strokeWidth;
        int circle4CenterX = width - circleRadius * 4 - strokeWidth;
        int span = width - circle1CenterX - (circleRadius * 4 - strokeWidth);
        int circle2CenterX = span / 3 + circle1CenterX;
        int circle3CenterX = span * 2 / 3 + circle1CenterX;
        canvas.drawCircle(circle1CenterX, centerY, circleRadius, paint);
        canvas.drawCircle(circle2CenterX, centerY, circleRadius * 2, paint);
        canvas.drawCircle(circle3CenterX, centerY, circleRadius * 3, paint);
        canvas.drawCircle(circle4CenterX, centerY, circleRadius * 4, paint);
        paint.setStyle(Paint.Style.FILL);
        // Each line runs from one circle's radius to the next circle's radius, so the lines meet
        // the outlines rather than the centers.
        canvas.drawLine(circle1CenterX + circleRadius, centerY, circle2CenterX - circleRadius * 2, centerY, paint);
        canvas.drawLine(circle2CenterX + circleRadius * 2, centerY, circle3CenterX - circleRadius * 3, centerY, paint);
        canvas.drawLine(circle3CenterX + circleRadius * 3, centerY, circle4CenterX - circleRadius * 4, centerY, paint);
        // at progress 0 the thumb sits one thumb radius from the left edge
        int thumbCenterX = circleRadius * 4;
        // Progress values other than 1, 2 and 3 keep the progress-0 position.
        if (getProgress() == 1) {
            thumbCenterX = circle2CenterX;
        }
        if (getProgress() == 2) {
            thumbCenterX = circle3CenterX;
        }
        if (getProgress() == 3) {
            thumbCenterX = circle4CenterX;
        }
        canvas.drawCircle(thumbCenterX, centerY, circleRadius * 4, paint);
        if (!showLabel) {
            return;
        }
        // The array is indexed by progress, so it needs an entry for each value from 0 to 3.
        String[] noiseSuppressionTexts = getContext().getResources().getStringArray(R.array.noise_supression);
        String text = noiseSuppressionTexts[getProgress()];
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        // The text is centered on the thumb, pulled left to stay 2dp inside the right edge, then
        // kept from starting left of 0.
        int textX = thumbCenterX - textWidth / 2;
        if (thumbCenterX + textWidth / 2 > width) {
            textX = width - textWidth - DensityUtils.dpToPx(2);
        }
        textX = Math.max(0, textX);
        // The baseline sits half a text height above the top of the thumb circle.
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
        // The disabled state is shown by drawing at half opacity.
        setAlpha(enabled ? 1 : 0.5f);
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        super.setOnSeekBarChangeListener(l);
    }

    /**
     * Values outside 0..1 hide the caption; NaN does too, since both comparisons fail.
     * postInvalidate allows this to be called off the UI thread.
     */
    public void setAutoPointPercent(float autoPointPercent) {
        if (autoPointPercent >= 0 && autoPointPercent <= 1) {
            this.autoPointPercent = autoPointPercent;
        } else {
            this.autoPointPercent = -1;
        }
        postInvalidate();
    }
}
