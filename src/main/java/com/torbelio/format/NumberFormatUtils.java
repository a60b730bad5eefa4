package com.torbelio.format;

import android.content.Context;
import android.util.TypedValue;

/**
 * Number helpers for views.
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    /**
     * dp to whole pixels on the context's display.
     */
    public static int convertDimension(Context context, int dp) {
        // Rounds to the nearest pixel. Example: 3 dp at density 1.5 is 4.5, which becomes 5 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * A badge count; counts above 99 show as "99+".
     */
    public static String formatNumber(int number) {
        // Example: 100 gives "99+", while 99, 0 and negative counts print as they are.
        return number > 99 ? "99+" : String.valueOf(number);
    }
}
