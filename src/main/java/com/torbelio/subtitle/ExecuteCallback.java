/*
 * Callback taking an integer return code and a path string.
 */
package com.torbelio.subtitle;

public interface ExecuteCallback {
    void onResult(int returnCode, String path);
}
