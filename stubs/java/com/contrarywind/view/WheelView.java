// Stand-in for Android-PickerView's WheelView (com.contrarywind:Android-PickerView, not served): a
// View holding an adapter and its current item. It draws the current item with its neighbours
// above and below; a tap on the upper or lower third selects the neighbour (wrapping round when
// cyclic). The scrolling wheel itself is not modelled.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private boolean cyclic = true;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Takes only ArrayWheelAdapter, where the library's WheelView takes its WheelAdapter
     * interface.
     */
    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String label(int index) {
        int n = count();
        if (cyclic && n > 0) {
            index = ((index % n) + n) % n;
        }
        return String.valueOf(adapter.getItem(index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (int i = 0; i < count(); i++) {
            width = Math.max(width, paint.measureText(label(i)));
        }
        int lineHeight = (int) (paint.getFontSpacing() * 1.5f);
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(lineHeight * 3 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count() == 0) {
            return;
        }
        float x = getWidth() / 2f;
        float line = getHeight() / 3f;
        float baseline = (line - paint.ascent() - paint.descent()) / 2f;
        for (int row = -1; row <= 1; row++) {
            paint.setColor(row == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(label(currentItem + row), x, line * (row + 1) + baseline, paint);
        }
    }

    /**
     * Unlike the library, a drag or fling does not scroll here; only a lift in the top or bottom
     * third moves one item. For example, with height 300 and 5 cyclic items, a lift at y 50 from
     * item 0 selects item 4.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int n = count();
            int step = event.getY() < getHeight() / 3f ? -1 : event.getY() > getHeight() * 2 / 3f ? 1 : 0;
            int next = currentItem + step;
            if (n > 0 && step != 0) {
                if (cyclic) {
                    setCurrentItem(((next % n) + n) % n);
                } else if (next >= 0 && next < n) {
                    setCurrentItem(next);
                }
            }
            performClick();
        }
        return true;
    }
}
