/*
 * Holds the value from a Creator, calling create once, eagerly, in the constructor.
 */
package com.torbelio.common.net.factory;

public class ValueHolder<T> {

    private T value;

    public <C extends Creator<T>> ValueHolder(C creator) {
        value = creator.create();
    }

    public T getValue() {
        return value;
    }

}
