package com.torbelio.common.app;

import com.torbelio.common.utils.MMKVUtils;
import com.torbelio.location.LocalDataStore;

/**
 * The session of the app: the server's base URL, the login token and the debug flag.
 * The base URL and the debug flag are settings: the system properties "torbelio.baseUrl" and
 * "torbelio.debug" override the defaults, so a run can point the app at another server.
 */
public final class AppSession {

    public static final String KEY_BASE_URL = "torbelio.baseUrl";
    public static final String KEY_DEBUG = "torbelio.debug";
    private static final String DEFAULT_BASE_URL = "https://app.vendor.example/";

    private AppSession() {
    }

    public static String getBaseUrl() {
        // The property is read on every call, so a later change to it is seen at once.
        return System.getProperty(KEY_BASE_URL, DEFAULT_BASE_URL);
    }

    public static boolean isDebug() {
        // This is false unless the property is set to "true", ignoring case.
        return Boolean.getBoolean(KEY_DEBUG);
    }

    /**
     * The stored token, or "" when logged out.
     */
    public static String getToken() {
        return MMKVUtils.openMmkv(MMKVUtils.USER_INFO).decodeString("token", "");
    }

    public static void setToken(String token) {
        LocalDataStore.saveToken(token);
    }

    public static boolean isLoggedIn() {
        // Logged in means the stored token is non-empty.
        return !getToken().isEmpty();
    }
}
