package com.torbelio.common.models;

/**
 * The code and message of a failed answer.
 */
public class ErrorResponse {

    private int code;
    private String msg;

    /**
     * There are no setters. An unset code is 0 and an unset msg is null.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
