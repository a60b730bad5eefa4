/*
 * Overlay that draws grid lines across the view, evenly spaced or at golden-ratio positions,
 * according to a Grid mode. setGridMode and setGridColor store state and request a redraw.
 * onLayout sizes two thin ColorDrawables, one horizontal and one vertical. onDraw translates the
 * canvas to each line's fractional position and draws both drawables there. A package-level
 * listener receives the line count after each draw. gridMode must be set before the first draw,
 * because getLineCount switches on it.
 */
package com.torbelio.cameraview.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.otaliastudios.cameraview.controls.Grid;

public class GridLinesLayout extends View {

    /**
     * White at alpha 160 of 255, about 63% opaque.
     */
    public static final int DEFAULT_COLOR = Color.argb(160, 255, 255, 255);
    /**
     * The reciprocal of phi. Its complement, 1 - 0.618034, is the 0.381966 used for the second
     * line.
     */
    private static final float GOLDEN_RATIO = 0.618034F;

    @VisibleForTesting
    GridLinesListener gridListener;

    private final float lineWidth;
    private int gridColor = DEFAULT_COLOR;
    private ColorDrawable horizontalLine = new ColorDrawable(gridColor);
    private ColorDrawable verticalLine = new ColorDrawable(gridColor);
    private Grid gridMode;

    public GridLinesLayout(@NonNull Context context) {
        this(context, null);
    }

    public GridLinesLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 0.9 dp in pixels. onLayout truncates it to an int, so at density 3 the 2.7 px becomes 2
        // px.
        lineWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0.9F,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Returns a fraction from 0 to 1 that onDraw multiplies by the view height for the horizontal
     * line and by the width for the vertical one.
     */
    private float getLinePosition(int index) {
        int count = getLineCount();
        if (gridMode == Grid.DRAW_PHI) {
            // The first line appears at phi and the second one phi from the bottom edge,
            // which is 1-phi from the top.
            if (index == 1) return 0.38196602F;
            else return GOLDEN_RATIO;
        }
        // Evenly spaced: for 3x3, count 2 gives 1/3 and 2/3; for 4x4, count 3 gives 0.25, 0.5 and
        // 0.75.
        return (1F / (count + 1)) * (index + 1);
    }

    private int getLineCount() {
        switch (gridMode) {
            case DRAW_3X3:
            case DRAW_PHI:
                return 2;
            case DRAW_4X4:
                return 3;
        }
        // Any other mode draws no lines.
        return 0;
    }

    public int getGridColor() {
        return gridColor;
    }

    @NonNull
    public Grid getGridMode() {
        return gridMode;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int lineCount = getLineCount();
        for (int i = 0; i < lineCount; i++) {
            float position = getLinePosition(i);

            // Horizontal
            canvas.translate(0, getHeight() * position);
            horizontalLine.draw(canvas);
            canvas.translate(0, -getHeight() * position);

            // Vertical
            canvas.translate(getWidth() * position, 0);
            verticalLine.draw(canvas);
            canvas.translate(-getWidth() * position, 0);
        }
        if (gridListener != null) {
            gridListener.onLineCountChanged(lineCount);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each drawable sits at the origin and is lineWidth thick; onDraw moves it into place by
        // translating the canvas.
        super.onLayout(changed, left, top, right, bottom);
        // Horizontal line.
        horizontalLine.setBounds(
                left, 0,
                right, (int) lineWidth);

        // Vertical line.
        verticalLine.setBounds(
                0, top,
                (int) lineWidth, bottom);
    }

    /**
     * Sets the grid color.
     *
     * @param gridColor the color for the grid lines
     */
    public void setGridColor(@ColorInt int gridColor) {
        // Both drawables are recoloured in place and a redraw is requested.
        this.gridColor = gridColor;
        horizontalLine.setColor(gridColor);
        verticalLine.setColor(gridColor);
        postInvalidate();
    }

    /**
     * Sets the grid mode.
     *
     * @param gridMode the grid mode
     */
    public void setGridMode(@NonNull Grid gridMode) {
        this.gridMode = gridMode;
        postInvalidate();
    }


    interface GridLinesListener {
        /**
         * Called after each draw with the current grid line count.
         *
         * @param lineCount current count of grid lines
         */
        void onLineCountChanged(int lineCount);
    }
}
