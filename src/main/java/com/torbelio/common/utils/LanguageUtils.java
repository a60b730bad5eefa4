package com.torbelio.common.utils;

import java.util.Locale;

/**
 * The device language as a tag such as "zh_CN".
 */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        // A locale with no country gives a tag such as "en_", with a trailing underscore.
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
