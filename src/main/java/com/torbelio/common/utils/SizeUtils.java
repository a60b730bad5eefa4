package com.torbelio.common.utils;

import java.util.Locale;

/**
 * File sizes as text.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    /**
     * A byte count in the largest fitting unit: 1288490 gives "1.2 MB".
     */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // The loop stops at TB, so larger counts are shown as thousands of TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the dot as the decimal separator on every device.
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }
}
