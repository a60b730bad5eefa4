package com.torbelio.teleprompter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A drag handle: reports finger down/up and, while the finger moves, its offset in screen pixels
 * from where it went down (raw coordinates, so moving the window under it does not skew them).
 */
public class MobileRelativeLayout extends RelativeLayout {
    public interface MoveListener {
        void onMove(float deltaX, float deltaY);

        void onTouch(boolean fingerDown);
    }

    private MoveListener listener;
    private float downX;
    private float downY;

    public MobileRelativeLayout(Context context) {
        super(context);
    }

    public MobileRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MoveListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, this behaves as a plain RelativeLayout.
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stored so that moves report the total offset from this point. Example: down at x
                // 100 and the finger now at 130 gives deltaX 30.
                downX = event.getRawX();
                downY = event.getRawY();
                listener.onTouch(true);
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onMove(event.getRawX() - downX, event.getRawY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            // A cancel is reported as finger up, so a listener is not left in a dragging state.
            case MotionEvent.ACTION_CANCEL:
                listener.onTouch(false);
                break;
            default:
                break;
        }
        // Consumes every event so this view keeps receiving the moves and the up that follow a
        // down.
        return true;
    }
}
