/*
 * Detects the soft keyboard through a zero-width, full-height popup whose window resizes for
 * input, so its visible frame shrinks when the keyboard opens. A global-layout listener recomputes
 * the keyboard height on every layout and calls KeyboardListener only when the shown state flips.
 * The popup appears through a post to the anchor view, and close detaches the listener and
 * dismisses it.
 */
package com.torbelio.subtitle;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

// Zero-width popup that only watches the visible window frame to detect the soft keyboard
public class KeyboardPopup extends PopupWindow {
    private final LinearLayout contentLayout;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private boolean keyboardShown = false;

    public interface KeyboardListener {
        void onKeyboardChanged(int keyboardHeight, boolean isShown, boolean isLandscape);
    }

    public KeyboardPopup(Context context, WindowManager windowManager, View anchorView, KeyboardListener listener) {
        super(context);
        contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Kept in a field so close can remove this same listener instance.
        layoutListener = () -> updateKeyboardState(windowManager, context, listener);
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        setContentView(contentLayout);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));

        anchorView.post(() -> showAt(anchorView));
    }

    private void updateKeyboardState(WindowManager windowManager, Context context, KeyboardListener listener) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        Rect displayFrame = new Rect();
        contentLayout.getWindowVisibleDisplayFrame(displayFrame);
        // Screen height not covered by the visible frame; e.g. heightPixels 2000 and a frame
        // spanning 0 to 1100 give 900, and a 60-pixel status bar then leaves 840.
        int keyboardHeight = metrics.heightPixels - (displayFrame.bottom - displayFrame.top);

        int statusBarId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            keyboardHeight -= context.getResources().getDimensionPixelSize(statusBarId);
        }

        // Differences under 100 pixels count as no keyboard at all.
        if (keyboardHeight < 100) {
            keyboardHeight = 0;
        }

        boolean isLandscape = metrics.widthPixels > metrics.heightPixels;
        boolean visible = keyboardHeight > 0;
        // Only a change of shown state is reported, and only while the height is under two thirds
        // of the screen (1333 of 2000 pixels); height changes while the keyboard stays open are
        // not reported.
        if (keyboardShown != visible && keyboardHeight < metrics.heightPixels * 2 / 3) {
            keyboardShown = visible;
            listener.onKeyboardChanged(keyboardHeight, visible, isLandscape);
        }
    }

    private void showAt(View anchorView) {
        showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
    }

    public void close() {
        contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        dismiss();
    }
}
