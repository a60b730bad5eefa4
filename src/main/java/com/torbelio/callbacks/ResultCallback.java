/*
 * Generic callback that delivers either a typed response or a failure code with its message.
 */
package com.torbelio.callbacks;

public interface ResultCallback<T> {

    void onSuccess(T response);

    void onFailure(int code, String message);

}
