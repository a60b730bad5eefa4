package com.torbelio.adapter;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observer for the adapters' background loads: only onNext matters, errors and completion are
 * ignored.
 */
abstract class ItemObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    /**
     * A failed load is dropped and the row keeps what it showed.
     */
    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
