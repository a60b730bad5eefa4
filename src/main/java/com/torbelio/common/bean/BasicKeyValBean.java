/*
 * Pairs one key with one value, both untyped Objects set once in the constructor, with no type or
 * null checks.
 */
package com.torbelio.common.bean;

/**
 * A key with one value.
 */
public class BasicKeyValBean {

    private Object key;
    private Object val;

    public BasicKeyValBean(Object key, Object val) {
        this.key = key;
        this.val = val;
    }

    public Object getKey() {
        return key;
    }

    public Object getVal() {
        return val;
    }
}
