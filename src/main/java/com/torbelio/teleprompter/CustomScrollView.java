/*
 * Records whether a finger has dragged the scroll view: any ACTION_MOVE reaching onTouchEvent sets
 * a flag that stays set until resetMovedStatus is called, while the scrolling itself is left to
 * ScrollView.
 */
package com.torbelio.teleprompter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** A ScrollView that remembers whether the user dragged it since the last reset. */
public class CustomScrollView extends ScrollView {
    private boolean moved;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only touch moves count; scrolls started in code, such as scrollTo, never pass through
        // here and leave the flag unchanged.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            moved = true;
        }
        return super.onTouchEvent(ev);
    }

    public boolean getCurrentlyMovedStatus() {
        return moved;
    }

    public void resetMovedStatus() {
        moved = false;
    }
}
