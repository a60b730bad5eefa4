/*
 * Produces a new value of type T on demand; ValueHolder calls it once.
 */
package com.torbelio.common.net.factory;

public interface Creator<T> {
    T create();
}
