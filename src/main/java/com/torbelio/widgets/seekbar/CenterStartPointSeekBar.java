/*
 * A hand-drawn horizontal seek bar whose value runs from -max/2 to +max/2, with zero in the
 * middle: -8..+8 for the default max of 16. onMeasure lays out the track, the thumb, a fill from
 * the view's centre to the thumb's centre, and the value and bottom labels. onDraw only paints
 * those stored shapes, so a measure pass must come first. A touch is turned into a step by
 * updateProgressFromTouch. setProgress then moves the thumb, the fill and the label, and notifies
 * the listener only for drag-driven changes.
 */
package com.torbelio.widgets.seekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torbelio.R;
import com.torbelio.common.utils.DensityUtils;

public class CenterStartPointSeekBar extends View {

    private final Context context;
    private Paint paint;

    public CenterStartPointSeekBar(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    /**
     * Each text helper sets the shared paint to FILL and 30 px text before measuring. onDraw never
     * sets a text size, so the labels are drawn at the 30 px these helpers leave behind. centerX
     * is the glyphs' midpoint relative to the draw origin, so subtracting it from a target x
     * centres the text there.
     */
    private float textCenterOffset(String text) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(30f);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.centerX();
    }


    private float textHeight(String text) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(30f);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    private float textWidth(String text) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(30f);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    private void initPaint() {
        strokeWidth = DensityUtils.dpToPx(1F);
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(context.getColor(R.color.txt_allC));
        // The thumb bitmap's size drives the thumb rectangle in onMeasure and setProgress, so it
        // has to be decoded before the first measure.
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.seek_bar_tone);
    }

    private Bitmap thumbBitmap;

    private void updateProgressFromTouch(float x) {

        float barLeft = trackRect.left;

        float barWidth = trackRect.right - trackRect.left;
        // Each of the max steps gets an equal slice of the track, and the cast truncates. With a
        // 320 px track and max 16 (20 px per step), a touch 170 px in gives step 8, which shifts
        // to value 0.
        float singleBarWidth = barWidth / max;

        int progress = (int) ((x - barLeft) / singleBarWidth);
        if (progress > max) {
            progress = max;
        }
        if (progress < 0) {
            progress = 0;
        }
        // Steps 0..max are shifted to -max/2..+max/2 before they are stored.
        setProgress(progress - max / 2, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // From DOWN until UP or CANCEL the parent may not intercept, so a drag inside a scrolling
        // container moves the thumb instead of scrolling the container.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //MotionEvent.ACTION_DOWN时通知父控件不要拦截当前控件的触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                //父控件不拦截此控件的事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public CenterStartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public CenterStartPointSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();

    }

    private float strokeWidth = 2;
    //控件宽度
    private float viewWidth = -1;
    //控件高度
    private float viewHeight = -1;
    //进度条矩形
    private final RectF trackRect = new RectF();
    //已选矩形
    private final RectF fillRect = new RectF();
    //滑块矩形
    private final RectF thumbRect = new RectF();
    //圆角
    private final float[] cornerRadii = new float[2];
    //进度文字及坐标
    private String progressText = "0";
    private final float[] progressTextPos = new float[2];
    //底部文字
    private String leftText = "-8";
    private String centerText = "0";
    private String rightText = "+8";

    private final float[] leftTextPos = new float[2];
    private final float[] centerTextPos = new float[2];
    private final float[] rightTextPos = new float[2];


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getColor(R.color.txt_allC));
        //上方文字
        canvas.drawText(progressText, progressTextPos[0], progressTextPos[1], paint);
        //底部文字
        canvas.drawText(leftText, leftTextPos[0], leftTextPos[1], paint);
        canvas.drawText(centerText, centerTextPos[0], centerTextPos[1], paint);
        canvas.drawText(rightText, rightTextPos[0], rightTextPos[1], paint);
        //已选范围
        paint.setColor(context.getColor(R.color.bg_red));
        canvas.drawRoundRect(fillRect, cornerRadii[0], cornerRadii[1], paint);
        //外层矩形
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(trackRect, cornerRadii[0], cornerRadii[1], paint);
        //滑块
        canvas.drawBitmap(thumbBitmap, null, thumbRect, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        float bitmapWidth = thumbBitmap.getWidth();
        float bitmapHeight = thumbBitmap.getHeight();
        //设置进度条矩形的坐标
        trackRect.top = (viewHeight / 2 - DensityUtils.dpToPx(7F) / 2 + strokeWidth / 2);
        trackRect.bottom = (viewHeight / 2 + DensityUtils.dpToPx(7F) / 2 - strokeWidth / 2);
        trackRect.left = strokeWidth / 2;
        trackRect.right = viewWidth - strokeWidth / 2;

        //设置圆角
        cornerRadii[0] = viewHeight / 8;
        cornerRadii[1] = viewHeight / 8;

        //设置滑块矩形坐标
        thumbRect.top = viewHeight / 2 - bitmapHeight / 2;
        thumbRect.bottom = viewHeight / 2 + bitmapHeight / 2;
        // The thumb's left edge moves linearly from 0 at -max/2 to viewWidth minus the bitmap
        // width at +max/2, because the track width plus one stroke equals viewWidth. With width
        // 400, a 40 px bitmap, value 0 and max 16: 360 / 16 * 8 = 180, which centres the thumb at
        // 200.
        thumbRect.left = (trackRect.width() - thumbBitmap.getWidth() + strokeWidth) / max * (progress + max / 2F);
        thumbRect.right = thumbRect.left + thumbBitmap.getWidth();

        //已选填充充矩形
        fillRect.top = trackRect.top - strokeWidth / 3 * 2;
        fillRect.bottom = trackRect.bottom + strokeWidth / 3 * 2;
        //从控件中点开始
        fillRect.left = viewWidth / 2;
        //滑块x坐标
        fillRect.right = thumbRect.centerX();

        //进度文字
        progressTextPos[0] = thumbRect.centerX() - textCenterOffset(progressText);
        // The value label's baseline is 5 px above the thumb. The bottom labels' baselines are one
        // text height plus 5 px below it, and the right label is aligned to the view's right edge.
        progressTextPos[1] = thumbRect.top - 5.0f;
        //底部文字
        leftTextPos[0] = 0f;
        leftTextPos[1] = thumbRect.bottom + textHeight(leftText) + 5.0f;
        centerTextPos[0] = viewWidth / 2 - textCenterOffset(centerText);
        centerTextPos[1] = leftTextPos[1];
        rightTextPos[0] = viewWidth - textWidth(rightText) - strokeWidth;
        rightTextPos[1] = leftTextPos[1];

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled leaves the touch unconsumed, so the event goes back to
        // the parent.
        if (!enabled) {
            return false;// 不响应点击事件
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                updateProgressFromTouch(event.getX());
                break;
        }
        // Consuming the event keeps MOVE events arriving for the rest of the gesture.
        return true;
    }

    private boolean enabled = true;

    @Override
    public void setEnabled(boolean isEnable) {
        super.setEnabled(isEnable);
        this.enabled = isEnable;
    }

    /**
     * The starting value is the center, matching the initial label "0".
     */
    private int progress = 0;
    private int max = 16;

    public int getProgress() {
        return progress;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress, boolean isDrag) {
        // Passing the current value again does nothing and sends no second callback. Callers must
        // pass a value within -max/2..+max/2, and the geometry uses the last measured track and
        // view width.
        if (this.progress == progress) {
            return;
        }
        this.progress = progress;
        //更新滑块矩形坐标
        thumbRect.left = (trackRect.width() - thumbBitmap.getWidth() + strokeWidth) / max * (progress + max / 2F);
        thumbRect.right = thumbRect.left + thumbBitmap.getWidth();
        //更新填充矩形
        fillRect.left = viewWidth / 2;
        fillRect.right = thumbRect.centerX();
        //更新文字
        progressText = String.valueOf(progress);
        progressTextPos[0] = thumbRect.centerX() - textCenterOffset(progressText);
        // Near the left end the centred label would start before the view, so its x is held at 0.
        if (progressTextPos[0] < 0) {
            progressTextPos[0] = 0;
        }
        // Programmatic calls pass false and update without notifying the listener.
        if (seekBarCallBack != null && isDrag) {
            seekBarCallBack.onValueChanged(progress);
        }
        invalidate();
    }


    public void setBottomText(String left, String center, String right) {
        leftText = left;
        centerText = center;
        rightText = right;
        // Only the x positions are refreshed; the labels keep the y set by the last measure.
        centerTextPos[0] = viewWidth / 2 - textCenterOffset(centerText);
        rightTextPos[0] = viewWidth - textWidth(rightText) - strokeWidth;
        invalidate();
    }


    private OnValueChangeListener seekBarCallBack;

    public void setOnSeekBarCallBack(OnValueChangeListener seekBarCallBack) {
        this.seekBarCallBack = seekBarCallBack;
    }

}
