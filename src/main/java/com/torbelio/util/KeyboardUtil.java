package com.torbelio.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /**
     * Hides the soft keyboard from the activity's focused view; does nothing when no view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        // A null activity is ignored, the same as one with no focused view.
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        // The focused view supplies the window token that hiding needs. Flag 0 adds no condition
        // to the hide.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
