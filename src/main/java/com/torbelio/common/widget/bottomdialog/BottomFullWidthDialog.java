/*
 * Builds a dialog that shows one layout resource, sits at the bottom of the screen, spans the full
 * width and is as tall as its content, with the caller choosing whether back presses and outside
 * touches dismiss it.
 */
package com.torbelio.common.widget.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog laid along the bottom of the screen across its full width, showing one layout.
 */
public class BottomFullWidthDialog extends Dialog {

    public BottomFullWidthDialog(Context context, int layoutRes, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context);
        setContentView(layoutRes);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // When the dialog has no window, the gravity and size steps are skipped and the window
        // keeps its default placement.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Looks up a view inside the dialog's layout and returns null when no view has that id.
     */
    public View findContentView(int id) {
        return findViewById(id);
    }
}
