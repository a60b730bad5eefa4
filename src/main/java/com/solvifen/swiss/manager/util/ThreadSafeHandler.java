package com.solvifen.swiss.manager.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that holds its owner weakly, so a pending message does not keep the owner alive;
 * messages that arrive after the owner is gone are dropped.
 */
public abstract class ThreadSafeHandler<T> extends Handler {
    private final WeakReference<T> owner;

    public ThreadSafeHandler(T owner) {
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        T object = owner.get();
        if (object != null) {
            onHandleMessage(msg, object);
        }
    }

    /**
     * Called only while the owner is still reachable, on the thread of this handler's looper, with
     * that owner never null.
     */
    protected abstract void onHandleMessage(Message msg, T object);
}
