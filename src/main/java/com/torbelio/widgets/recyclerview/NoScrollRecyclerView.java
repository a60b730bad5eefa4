/*
 * A RecyclerView whose touch handling can be switched off. While the flag is false, every touch is
 * intercepted and consumed, so it never reaches the base scrolling logic or the item views, and
 * the view is drawn at 40% opacity.
 */
package com.torbelio.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NoScrollRecyclerView extends RecyclerView {

    private boolean scrollable = true;


    public NoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoScrollRecyclerView(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning true here takes the gesture away from the child views as well, so items can't
        // be tapped while scrolling is off.
        if (!scrollable) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!scrollable) {
            return true;
        }
        return super.onTouchEvent(e);
    }


    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        if (this.scrollable) {
            this.setAlpha(1f);
        }else{
            this.setAlpha(0.4f);
        }
    }

}
