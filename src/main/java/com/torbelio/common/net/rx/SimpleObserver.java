/*
 * Base observer that passes each value to onSuccess and reports any error to onFailure with code
 * -1 and the throwable's message.
 */
package com.torbelio.common.net.rx;

import com.torbelio.common.net.factory.ValueHolder;

import org.jetbrains.annotations.NotNull;

public abstract class SimpleObserver<T> extends io.reactivex.rxjava3.observers.DisposableObserver<T> {
    private ValueHolder<T> factory;
    
    public SimpleObserver(ValueHolder<T> factory) {
        this.factory = factory;
    }

    public SimpleObserver(){

    }
    /**
     * onFinished runs only on completion, not after onError.
     */
    @Override
    public void onComplete() {
        onFinished();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The message is null for exceptions created without one.
        onFailure(-1, e.getMessage());
    }

    @Override
    public void onNext(@NotNull T data) {
            onSuccess(data);
    }

    protected abstract void onSuccess(T data);

    protected void onFinished() {
    }

    protected abstract void onFailure(int errorCode, String message);

}
