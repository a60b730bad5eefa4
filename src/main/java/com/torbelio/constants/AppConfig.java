package com.torbelio.constants;

/**
 * The web pages the app links to before the server has sent its own list.
 */
public final class AppConfig {

    /**
     * These are fixed at build time; pages the server sends later are not stored here.
     */
    public static final String AGREEMENT_URL = "https://www.vendor.example/agreement.html";
    public static final String PRIVACY_POLICY_URL = "https://www.vendor.example/privacy.html";
    public static final String FAQ_LIST_URL = "https://www.vendor.example/faq.html";
    public static final String WEBSITE_URL = "https://www.vendor.example/";

    private AppConfig() {
    }
}
