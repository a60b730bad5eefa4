// Stand-in for StatusBarCompat (com.githang:status-bar-compat, not served), under the minified names
// the app uses.
package com.githang.statusbar;

import android.view.View;
import android.view.Window;

public final class d_2 {
    private d_2() {
    }

    /** Dark status-bar icons (for a light status bar) when lightStatusBar, light icons otherwise. */
    public static void g(Window window, boolean lightStatusBar) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
