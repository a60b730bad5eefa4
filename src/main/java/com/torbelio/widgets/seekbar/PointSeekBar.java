/*
 * A hand-drawn four-stop seek bar (off plus three levels) with a value from 0 to segmentCount, by
 * default 0..3. onMeasure sizes the track, places the start icon, three tick circles of growing
 * radius and four labels, and then calls updateThumbPositions. setProgress reruns that same
 * helper, so the thumb and fill geometry is computed in one place. Touches snap to the nearest
 * stop. onDraw paints ticks below the current stop as solid circles and the others as rings, then
 * draws the thumb and the labels.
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

import androidx.annotation.Nullable;

import com.torbelio.R;
import com.torbelio.common.utils.DensityUtils;

public class PointSeekBar extends View {


    private final Context context;

    public PointSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public PointSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    public PointSeekBar(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }


    /**
     * Both text helpers leave the shared paint at FILL and 30 px text, which is the size onDraw's
     * labels are drawn with. centerX is subtracted from a target x to centre a label there.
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

    private float viewWidth;
    private Paint paint;
    private float strokeWidth;

    private RectF trackRect, thumbRect, leftCapRect;
    private float[] firstPoint, secondPoint, thirdPoint;
    private RectF filledRect;
    private Bitmap thumbBitmap, leftCapBitmap;

    private String offLabel, mildLabel, mediumLabel, highLabel;
    private float[] offLabelPos, mildLabelPos, mediumLabelPos, highLabelPos;

    private void initPaint() {
        trackRect = new RectF();
        thumbRect = new RectF();
        leftCapRect = new RectF();
        firstPoint = new float[3];
        secondPoint = new float[3];
        thirdPoint = new float[3];
        filledRect = new RectF();

        offLabel = context.getString(R.string.str_state_off);
        mildLabel = context.getString(R.string.str_noise_suppression_mild);
        mediumLabel = context.getString(R.string.str_noise_suppression_medium);
        highLabel = context.getString(R.string.str_noise_suppression_high);
        offLabelPos = new float[2];
        mildLabelPos = new float[2];
        mediumLabelPos = new float[2];
        highLabelPos = new float[2];

        strokeWidth = DensityUtils.dpToPx(1f);
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(context.getColor(R.color.txt_red));

        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.red_circular);
        leftCapBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.red_circular_0);
    }

    private void updateProgressFromTouch(float x) {
        float barLeft = trackRect.left;
        float barWidth = trackRect.right - trackRect.left;
        float singleBarWidth = barWidth / (segmentCount);

        float progress = (x - barLeft) / singleBarWidth;
        // Rounds to the nearest stop, with exactly one half rounding down. On a 540 px track (180
        // px per step), a touch 270 px in gives 1.5 and stop 1, while 280 px gives 1.56 and stop
        // 2. Negative positions reach 0 only through the clamp.
        if (progress - (int) progress > 0.5) {
            progress += 1;
        }
        if (progress > segmentCount) {
            progress = segmentCount;
        }
        if (progress < 0) {
            progress = 0;
        }
        setProgress((int) progress, true);
    }

    private void updateThumbPositions() {
        // Stop centres are spaced by the view width, not the track width, and they match the tick
        // x positions set in onMeasure. Width 600 at stop 1 gives centre 200, and with a 60 px
        // thumb the thumb spans 170 to 230.
        float segmentWidth = viewWidth / segmentCount;
        float fillRectCenterX = segmentWidth * progress;
        thumbRect.left = fillRectCenterX - thumbBitmap.getWidth() / 2F;
        // At the ends the thumb is pinned to the view edges instead of centred. Since the track's
        // ends sit half a thumb width in, this still puts the thumb's centre on them; width 600 at
        // stop 3 gives a thumb from 540 to 600.
        if (progress == 0) {
            thumbRect.left = 0;
        }
        if (progress == 3) {
            thumbRect.left = viewWidth - thumbBitmap.getWidth();
        }
        thumbRect.right = thumbRect.left + thumbBitmap.getWidth();
        filledRect.left = trackRect.left;
        filledRect.right = fillRectCenterX;
        // The fill is empty at stop 0 and reaches the track's right end at stop 3, in line with
        // the pinned thumb.
        if (progress == 0) {
            filledRect.right = trackRect.left;
        }

        if (progress == 3) {
            filledRect.right = trackRect.right;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // From DOWN until UP or CANCEL the parent may not intercept, so a drag inside a scrolling
        // container moves the thumb.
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

    public int getProgress() {
        return progress;
    }

    private int segmentCount = 3;
    private int progress = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //进度条
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(context.getColor(R.color.txt_red));
        canvas.drawRect(trackRect, paint);
        //已进行
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(filledRect, paint);
        //起点
        canvas.drawBitmap(leftCapBitmap, null, leftCapRect, paint);
        //第一个刻度
        if (progress > 1) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setColor(context.getColor(R.color.bg_setting));
            canvas.drawCircle(firstPoint[0], firstPoint[1], firstPoint[2], paint);
            paint.setColor(context.getColor(R.color.txt_red));
            paint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawCircle(firstPoint[0], firstPoint[1], firstPoint[2], paint);

        //第二个刻度
        if (progress > 2) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(context.getColor(R.color.bg_setting));
            canvas.drawCircle(secondPoint[0], secondPoint[1], secondPoint[2], paint);
            paint.setColor(context.getColor(R.color.txt_red));
            paint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawCircle(secondPoint[0], secondPoint[1], secondPoint[2], paint);

        //第三个刻度
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getColor(R.color.bg_setting));
        canvas.drawCircle(thirdPoint[0], thirdPoint[1], thirdPoint[2], paint);
        paint.setColor(context.getColor(R.color.txt_red));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(thirdPoint[0], thirdPoint[1], thirdPoint[2], paint);

        //滑块
        paint.setStyle(Paint.Style.FILL);
        canvas.drawBitmap(thumbBitmap, null, thumbRect, paint);

        //底部文字
        paint.setColor(context.getColor(R.color.txt_allC));
        canvas.drawText(offLabel, offLabelPos[0], offLabelPos[1], paint);
        canvas.drawText(mildLabel, mildLabelPos[0], mildLabelPos[1], paint);
        canvas.drawText(mediumLabel, mediumLabelPos[0], mediumLabelPos[1], paint);
        canvas.drawText(highLabel, highLabelPos[0], highLabelPos[1], paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        float viewHeight = getMeasuredHeight();
        float bitmapWidth = thumbBitmap.getWidth();
        float bitmapHeight = thumbBitmap.getHeight();

        //进度条
        trackRect.top = (viewHeight / 2 - DensityUtils.dpToPx(7F) / 2 + strokeWidth / 2);
        trackRect.bottom = (viewHeight / 2 + DensityUtils.dpToPx(7F) / 2 - strokeWidth / 2);
        trackRect.left = bitmapWidth / 2F;
        trackRect.right = viewWidth - bitmapWidth / 2F;

        //滑块
        thumbRect.top = viewHeight / 2 - bitmapHeight / 2;
        thumbRect.bottom = viewHeight / 2 + bitmapHeight / 2;

        //起点图标
        float leftCapWidth = leftCapBitmap.getWidth();
        float leftCapHeight = leftCapBitmap.getHeight();
        leftCapRect.top = viewHeight / 2 - leftCapHeight / 2;
        leftCapRect.bottom = viewHeight / 2 + leftCapHeight / 2;
        // The start icon is centred on the track's left end, which is where the thumb's centre
        // sits at stop 0.
        leftCapRect.left = trackRect.left - leftCapWidth / 2F;
        leftCapRect.right = leftCapRect.left + leftCapWidth;


        //第一个刻度
        firstPoint[0] = viewWidth / segmentCount;
        firstPoint[1] = viewHeight / 2;
        firstPoint[2] = DensityUtils.dpToPx(10F) / 2;

        //第二个刻度
        secondPoint[0] = viewWidth / segmentCount * 2;
        secondPoint[1] = viewHeight / 2;
        secondPoint[2] = DensityUtils.dpToPx(12F) / 2;

        //第三个刻度
        thirdPoint[0] = trackRect.right;
        thirdPoint[1] = viewHeight / 2;
        thirdPoint[2] = DensityUtils.dpToPx(14F) / 2;

        //已进行
        filledRect.top = viewHeight / 2 - DensityUtils.dpToPx(7F) / 2;
        filledRect.bottom = viewHeight / 2 + DensityUtils.dpToPx(7F) / 2;


        // Needs viewWidth and trackRect from the lines above, so it must run after them.
        updateThumbPositions();

        //底部文字
        offLabelPos[0] = leftCapRect.centerX() - textCenterOffset(offLabel);
        offLabelPos[1] = thumbRect.bottom + textHeight(offLabel) + 5.0f;
        mildLabelPos[0] = firstPoint[0] - textCenterOffset(mildLabel);
        mildLabelPos[1] = offLabelPos[1];
        mediumLabelPos[0] = secondPoint[0] - textCenterOffset(mediumLabel);
        mediumLabelPos[1] = offLabelPos[1];
        highLabelPos[0] = thirdPoint[0] - textCenterOffset(highLabel);
        highLabelPos[1] = offLabelPos[1];
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            // Touches are still consumed while disabled, just ignored, so the parent's own touch
            // handling doesn't receive them.
            return true;// 不响应点击事件
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                updateProgressFromTouch(event.getX());
                break;
        }
        return true;
    }

    private boolean enabled = true;

    @Override
    public void setEnabled(boolean isEnable) {
        super.setEnabled(isEnable);
        this.enabled = isEnable;
    }

    public void setProgress(int progress, boolean isDrag) {
        // The value must be within 0..segmentCount, since updateThumbPositions pins only stops 0
        // and 3.
        if (this.progress == progress) {
            return;
        }
        this.progress = progress;
        updateThumbPositions();
        // Only drag-driven changes reach the listener; programmatic updates just redraw.
        if (callBack != null && isDrag) {
            callBack.onValueChanged(progress);
        }
        invalidate();
    }

    private OnValueChangeListener callBack;

    public void setOnSeekBarCallBack(OnValueChangeListener callBack) {
        this.callBack = callBack;
    }
}
