/*
 * Unchecked exception that can carry an integer error code alongside its message and optional
 * cause. The two constructors that take a code store it through setErrorCode. The other two leave
 * the field at its default of -1, which getErrorCode then returns.
 */
package com.solvifen.swiss.error;

public class ErrorCodeException extends RuntimeException {
    private int errorCode = -1;

    public ErrorCodeException(int code, String detailMessage) {
        super(detailMessage);
        setErrorCode(code);
    }

    public ErrorCodeException(int code, String message, Throwable cause) {
        super(message, cause);
        setErrorCode(code);
    }

    public ErrorCodeException(String detailMessage) {
        super(detailMessage);
    }

    public ErrorCodeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    private String joinMsg(String msg) {
        return this.errorCode > 0 ? "error code:" + this.errorCode + " " + msg : msg;
    }

    private void setErrorCode(int code) {
        this.errorCode = code;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
