package com.torbelio.common.models;

/**
 * The envelope of the update checks: a status, zero when the check went through, and the result.
 */
public class UpdateBean<T> {

    private int status;
    private T result;

    /**
     * Zero means the check went through; read the result only then.
     */
    public int getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }
}
