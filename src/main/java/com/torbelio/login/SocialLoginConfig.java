package com.torbelio.login;

/**
 * Build configuration constants of the login module.
 */
public final class SocialLoginConfig {
    /**
     * Fixed build constants; DEBUG_MODE is false in this build.
     */
    public static final boolean DEBUG_MODE = false;
    public static final String PACKAGE_NAME = "com.torbelio.login";
    public static final String BUILD_CHANNEL = "release";
}
