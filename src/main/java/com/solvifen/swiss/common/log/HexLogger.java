package com.solvifen.swiss.common.log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Byte and version helpers of the SDK: hex strings, hex dumps to the log, dotted version compare,
 * digest of a string.
 */
public class HexLogger {

    /**
     * Compares dotted versions part by part as numbers, e.g. "0.4.26" > "0.4.9".
     *
     * @return negative, zero or positive as v1 is older, equal or newer than v2; a null or
     * unreadable part counts as 0
     */
    public static int compareVersion(String v1, String v2) {
        // Missing parts count as 0, so "1.2" equals "1.2.0". A part like "3a", or one beyond int
        // range, also counts as 0.
        String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
        String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            // Returns exactly -1, 0 or 1.
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String toHex(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Two upper-case digits per byte, e.g. 10 gives "0A".
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static void dump(String tag, byte[] data) {
        // Silent unless AppLog.debug is set, like all Logger output.
        Logger.debug(tag, toHex(data));
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String hash(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Gives 32 lower-case hex characters. A null text throws NullPointerException, and an
            // unavailable digest gives "".
            return toHex(md.digest(text.getBytes("UTF-8"))).toLowerCase();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
