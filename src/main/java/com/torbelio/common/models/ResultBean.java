package com.torbelio.common.models;

/**
 * The envelope of every server answer: a code, a message and the payload.
 */
public class ResultBean<T> {

    private int code;
    private String msg;
    private T data;

    /**
     * The empty constructor lets Gson create the bean and fill the private fields.
     */
    public ResultBean() {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
