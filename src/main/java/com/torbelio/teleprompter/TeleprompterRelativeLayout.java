/*
 * Observes every gesture on the window without consuming it: dispatchTouchEvent reports each event
 * to the listener and then hands it on unchanged, so children still scroll and click. The down
 * point from ACTION_DOWN and the start spread from the second finger's ACTION_POINTER_DOWN are
 * kept in fields that later moves are measured against.
 */
package com.torbelio.teleprompter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Root of the teleprompter window. Sees every touch before its children do and reports it:
 * finger down/up, the drag offset from the down point, whether an intercept check saw a move, and
 * for a two-finger gesture the vertical and horizontal spread relative to where it started.
 */
public class TeleprompterRelativeLayout extends RelativeLayout {
    public interface TouchListener {
        void onDrag(float moveX, float moveY);

        void onTouchChanged(boolean isMove);

        void onIntercept(boolean isMove);

        void onVerticalMultiple(float verticalOffset);

        void onHorizontalMultiple(float horizontalOffset);
    }

    private TouchListener listener;
    private float downX;
    private float downY;
    private float spreadX;
    private float spreadY;

    public TeleprompterRelativeLayout(Context context) {
        super(context);
    }

    public TeleprompterRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (listener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates keep drag offsets correct while the window itself
                    // moves under the finger.
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    listener.onTouchChanged(true);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Only the arrival of the second finger sets the start spread; a third finger
                    // does not reset it.
                    if (ev.getPointerCount() == 2) {
                        spreadX = Math.abs(ev.getX(0) - ev.getX(1));
                        spreadY = Math.abs(ev.getY(0) - ev.getY(1));
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // With two or more fingers only pointers 0 and 1 are measured, as a ratio to
                    // the start spread: a start vertical gap of 200 px that is now 300 px gives
                    // 1.5.
                    if (ev.getPointerCount() >= 2) {
                        // A zero start spread, with the fingers level on that axis, skips the
                        // callback instead of dividing by zero.
                        if (spreadY > 0) {
                            listener.onVerticalMultiple(Math.abs(ev.getY(0) - ev.getY(1)) / spreadY);
                        }
                        if (spreadX > 0) {
                            listener.onHorizontalMultiple(Math.abs(ev.getX(0) - ev.getX(1)) / spreadX);
                        }
                    } else {
                        // After a second finger lifts, a one-finger move is again reported as a
                        // drag from the first down point, not from where the pinch ended.
                        listener.onDrag(ev.getRawX() - downX, ev.getRawY() - downY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    listener.onTouchChanged(false);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (listener != null) {
            // Only reports whether the checked event is a move; whether to intercept is still
            // decided by RelativeLayout.
            listener.onIntercept(ev.getActionMasked() == MotionEvent.ACTION_MOVE);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
