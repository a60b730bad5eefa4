/*
 * Both touch hooks return false, so the pager neither takes a gesture from its pages nor consumes
 * one itself, and a touch it does not handle goes back to its parent.
 */
package com.torbelio.widgets.viewPage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager that ignores swipes; pages change only through setCurrentItem (e.g. its tabs). */
public class NoScrollViewPage extends ViewPager {
    public NoScrollViewPage(Context context) {
        super(context);
    }

    public NoScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves every gesture with the views inside the page, so their own
        // clicks still work.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
