package com.solvifen.swiss.callback;

/**
 * Callback with one method receiving a boolean and two strings, a title and a message.
 */
public interface ReportCallback {
    void onReport(boolean enabled, String title, String message);
}
