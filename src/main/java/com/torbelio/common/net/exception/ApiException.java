package com.torbelio.common.net.exception;

/**
 * A server answer that carried an error code, with the server's message.
 */
public class ApiException extends RuntimeException {

    private final int code;

    /**
     * msg becomes the exception message; code keeps the server's error code.
     */
    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
