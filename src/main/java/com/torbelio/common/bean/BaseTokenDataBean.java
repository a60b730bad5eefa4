package com.torbelio.common.bean;

/**
 * Request carrying the session token and a payload.
 */
public class BaseTokenDataBean<T> extends BaseTokenBean {

    private T data;

    /**
     * The current session token comes from the no-argument superclass constructor.
     */
    public BaseTokenDataBean(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
