package com.torbelio.widgets.percent;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the children of a percent layout from fractions of the host's inner width or height.
 * The host calls {@link #adjustChildren} before measuring; a child's own size and margins come back
 * whenever its percentage is cleared.
 */
public class PercentLayoutHelper {
    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /** Implemented by the LayoutParams (all MarginLayoutParams) of every percent layout. */
    public interface PercentParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size less padding, whatever the spec mode: a 400 spec with 20 padding on each
        // side gives 360.
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Children with other params are left alone. The cast relies on every PercentParams
            // also being margin params.
            if (params instanceof PercentParams) {
                ((PercentParams) params).getPercentLayoutInfo().apply(child, (ViewGroup.MarginLayoutParams) params, width, height);
            }
        }
    }

    /** The percentages of one child; a null value leaves that dimension as the child set it. */
    public static class PercentLayoutInfo {
        /**
         * Picks which host dimension a percentage is taken of.
         */
        public enum BaseMode {
            BASE_WIDTH, BASE_HEIGHT
        }

        public static class PercentValue {
            public float percent;
            public BaseMode basemode;

            public PercentValue(float percent, BaseMode basemode) {
                this.percent = percent;
                this.basemode = basemode;
            }

            int of(int width, int height) {
                // percent is a fraction: 0.25 of a 360 base gives 90, and fractions of a pixel are
                // dropped.
                return (int) (percent * (basemode == BaseMode.BASE_HEIGHT ? height : width));
            }
        }

        /**
         * All values are null by default, so a fresh info changes nothing.
         */
        public PercentValue widthPercent;
        public PercentValue heightPercent;
        public PercentValue leftMarginPercent;
        public PercentValue topMarginPercent;
        public PercentValue rightMarginPercent;
        public PercentValue bottomMarginPercent;
        /** Left and right margin together; leftMarginPercent / rightMarginPercent take precedence. */
        public PercentValue sideMarginPercent;
        public PercentValue paddingLeftPercent;
        public PercentValue paddingTopPercent;

        /** Per width, height, left, top, right, bottom: the child's own value and the one last set here. */
        private final int[] original = new int[6];
        private final int[] applied = new int[6];
        private boolean saved;

        void apply(View child, ViewGroup.MarginLayoutParams params, int parentWidth, int parentHeight) {
            // A missing left or right margin falls back to sideMarginPercent, each side on its
            // own.
            PercentValue[] values = {widthPercent, heightPercent,
                    leftMarginPercent != null ? leftMarginPercent : sideMarginPercent, topMarginPercent,
                    rightMarginPercent != null ? rightMarginPercent : sideMarginPercent, bottomMarginPercent};
            int[] current = {params.width, params.height,
                    params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin};
            for (int i = 0; i < values.length; i++) {
                // A value that differs from the one set here last time was set by the child's owner.
                if (!saved || current[i] != applied[i]) {
                    // The first call records every value as the child's own.
                    original[i] = current[i];
                }
                // For example, wrap_content (-2) with width 0.5 of 360 becomes 180. The next pass
                // still reads 180, so -2 stays the original and comes back once widthPercent is
                // null.
                applied[i] = values[i] != null ? values[i].of(parentWidth, parentHeight) : original[i];
            }
            saved = true;
            params.width = applied[0];
            params.height = applied[1];
            params.leftMargin = applied[2];
            params.topMargin = applied[3];
            params.rightMargin = applied[4];
            params.bottomMargin = applied[5];
            // Padding is not tracked: right and bottom padding are kept, and a cleared padding
            // percentage leaves the last computed padding in place.
            if (paddingLeftPercent != null || paddingTopPercent != null) {
                child.setPadding(
                        paddingLeftPercent != null ? paddingLeftPercent.of(parentWidth, parentHeight) : child.getPaddingLeft(),
                        paddingTopPercent != null ? paddingTopPercent.of(parentWidth, parentHeight) : child.getPaddingTop(),
                        child.getPaddingRight(), child.getPaddingBottom());
            }
        }
    }
}
