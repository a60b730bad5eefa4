package com.torbelio.common.utils;

/**
 * Text helpers for the account screens.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Hides the middle of a mobile number: "13812345678" gives "138****5678". Numbers shorter
     * than 8 digits are returned as they are.
     */
    public static String formatMobile(String mobile) {
        if (mobile == null || mobile.length() < 8) {
            return mobile;
        }
        // An 8-digit "12345678" gives "123****5678", hiding only its fourth digit.
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }
}
