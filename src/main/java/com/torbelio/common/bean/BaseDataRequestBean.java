package com.torbelio.common.bean;

import com.torbelio.common.models.BaseRequestBean;

/**
 * Request carrying a payload and no token.
 */
public class BaseDataRequestBean<T> extends BaseRequestBean {

    private T data;

    /**
     * The common fields keep the superclass defaults, and no token is added.
     */
    public BaseDataRequestBean(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
