/*
 * Lays items out in a line and turns the attached RecyclerView into a picker that snaps items to
 * the centre. attachToRecyclerView must be called first. It installs this manager, a
 * LinearSnapHelper, a scroll listener and a layout-change listener, and it stores the view that
 * smoothScrollTo later reads. While the list scrolls, each visible child is scaled between 0.8 and
 * 1.0 by its distance from the centre slot. When scrolling stops, the snapped item's position is
 * compared with selectedPosition, and a change is reported through OnItemSelectedListener.
 */
package com.torbelio.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

public class RecyclerLayoutManager extends LinearLayoutManager {

    public RecyclerLayoutManager(Context context) {
        super(context);
    }

    public RecyclerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public RecyclerLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private RecyclerView recyclerView;
    private LinearSnapHelper snapHelper = new LinearSnapHelper();
    /**
     * Set on a drag and cleared only when the scroll enters SETTLING. So a selection is reported
     * only after a settling phase, such as the snap helper's own snapping scroll.
     */
    private boolean isDragging = false;
    //默认选中第二项
    private int selectedPosition = 1;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //控件正被拖动时，标记isDragging
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isDragging = true;
                return;
            }
            //松手后惯性滑动时，清除isDragging标记
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                isDragging = false;
            }
            //滚动停止时，将吸附到的项设置为选中项
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !isDragging) {
                View view = snapHelper.findSnapView(recyclerView.getLayoutManager());
                if (view != null) {
                    int position = recyclerView.getLayoutManager().getPosition(view);

                    if (selectedPosition != position) {//选中项变化时才回调
                        if (notifySelection && itemSelectedListener != null) {
                            itemSelectedListener.onItemSelected(recyclerView, view, position);
                        }
                        // Because the starting value is 1, a first snap onto position 1 produces
                        // no callback.
                        selectedPosition = position;
                        notifySelection = true;
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            int childCount = recyclerView.getChildCount();
            if (childCount == 0) return;

            //居中item的左边距
            int itemWidth = recyclerView.getChildAt(0).getWidth();
            int pading = (recyclerView.getWidth() - itemWidth) / 2;

            //计算该显示的比例，中间区域比例最大，两端最小
            for (int i = 0; i < childCount; i += 1) {
                View view = recyclerView.getChildAt(i);
                float percent = 0;
                // Left of the centre slot, percent is how far the child sits left of it in item
                // widths, capped at 1, so the scale falls from 1.0 to 0.8. With pading 400 and
                // width 200, left 300 gives 0.5 and a scale of 0.9; left 100 is capped and scales
                // to 0.8.
                if (view.getLeft() <= pading) {
                    percent = 1.0f;
                    if (view.getLeft() >= pading - view.getWidth()) {
                        percent = (pading - view.getLeft()) * 1.0f / view.getWidth();
                    }
                    //0.8-1.0
                    percent = 1 - 0.2f * percent;
                    view.setScaleY(percent);
                    view.setScaleX(percent);
                } else {
                    // Right of the centre slot, percent is the part of the child that lies before
                    // the slot's right edge (600 in the example). Left 500 gives (600 - 500) / 200
                    // = 0.5 and a scale of 0.9, and any left past 600 scales to 0.8.
                    percent = 0.0f;
                    if (view.getLeft() <= recyclerView.getWidth() - pading) {
                        percent = (recyclerView.getWidth() - pading - view.getLeft()) * 1.0f / view.getWidth();
                    }
                    //0.8-1.0
                    percent = 0.8f + 0.2f * percent;
                    view.setScaleY(percent);
                    view.setScaleX(percent);
                }
            }
        }
    };


    /**
     * 布局变化时触发
     */
    private final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                int oldRight, int oldBottom) {
            // Only the first three attached children are changed. With fewer than three children,
            // the second one is set to 0.9; otherwise the first and third, either side of the
            // middle one, are set to 0.9.
            if (recyclerView.getChildCount() < 3) {//小于3项时
                if (recyclerView.getChildAt(1) != null) {
                    View child = recyclerView.getChildAt(1);
                    child.setScaleY(0.9f);
                    child.setScaleX(0.9f);
                }
            } else {//左右两项大小缩小
                if (recyclerView.getChildAt(0) != null) {
                    View child = recyclerView.getChildAt(0);
                    child.setScaleY(0.9f);
                    child.setScaleX(0.9f);
                }
                if (recyclerView.getChildAt(2) != null) {
                    View child = recyclerView.getChildAt(2);
                    child.setScaleY(0.9f);
                    child.setScaleX(0.9f);
                }
            }
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(this.recyclerView);//配置
        this.recyclerView.addOnScrollListener(scrollListener);
        this.recyclerView.addOnLayoutChangeListener(layoutChangeListener);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View itemView, int position);
    }

    private OnItemSelectedListener itemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the shift that puts the view's centre on the box's centre, and ignores
            // snapPreference. A box of 0..1000 and a view of 700..900 give 500 - 800 = -300.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel. At 480 dpi this is 0.25, so a 1000 px scroll takes about 250
            // ms.
            return 120f / (float) displayMetrics.densityDpi;
        }
    }

    private CenterSmoothScroller smoothScroller;

    /**
     * 将指定位置的item平滑滚动到中间
     */
    public void smoothScrollTo(int position) {
        // Reads the stored recyclerView, so attachToRecyclerView must have run first. One scroller
        // is created lazily and reused by both scroll methods.
        if (smoothScroller == null) {
            smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        }
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }


    private boolean notifySelection = true;


    /**
     * 将目标item平滑滚动到中间
     */

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Takes the context from the RecyclerView argument instead of the stored field, but shares
        // the same scroller instance.
        if (smoothScroller == null) {
            smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        }
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }


}
