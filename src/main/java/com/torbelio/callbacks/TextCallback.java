/*
 * Callback that delivers a string result, or signals an error without any details.
 */
package com.torbelio.callbacks;

public interface TextCallback {

    void onResult(String result);

    void onError();

}
