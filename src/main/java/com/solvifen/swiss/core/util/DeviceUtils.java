package com.solvifen.swiss.core.util;

import android.content.Context;

import java.util.Locale;

/**
 * Region check that picks the Chinese or the international product names.
 */
public class DeviceUtils {

    /**
     * @return true when the app runs with a Chinese (mainland) locale
     */
    public static boolean checkRegion(Context context) {
        // Without a Context the JVM default locale decides; the country compare ignores case, the
        // language compare does not.
        Locale locale = context != null ? context.getResources().getConfiguration().locale : Locale.getDefault();
        return "zh".equals(locale.getLanguage()) && "CN".equalsIgnoreCase(locale.getCountry());
    }
}
