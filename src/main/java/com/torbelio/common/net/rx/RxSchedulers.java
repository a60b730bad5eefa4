package com.torbelio.common.net.rx;

import android.content.Context;

import com.torbelio.common.net.loading.LoadingDialog;

import e.a.c1.a.i0;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class RxSchedulers {

    /**
     * Note that doOnSubscribe calls onDismiss, not onShow, so loading.onShow is never invoked
     * here.
     */
    public static <T> i0<T> subscribeWithLoading(i0<T> oldObserver, LoadingCallback loading) {
        // The first subscribeOn decides the upstream thread. The later mainThread subscribeOn only
        // moves the doOnSubscribe side effect onto the main thread.
        return oldObserver.subscribeOn(e.a.c1.l.b_2.e())
                .doOnSubscribe(disposable -> loading.onDismiss())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> loading.onDismiss());
    }

    /**
     * Shows a LoadingDialog on subscribe and dismisses every dialog on terminate, on both success
     * and error.
     */
    public static <T> i0<T> subscribeWithContextLoading(Context mContext, i0<T> oldObserver) {
        return oldObserver.subscribeOn(e.a.c1.l.b_2.e())
                .doOnSubscribe(disposable -> LoadingDialog.show(mContext))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> LoadingDialog.dismissAll());
    }


    public static <T> i0<T> applySchedulers(i0<T> oldObserver) {
        return oldObserver.subscribeOn(e.a.c1.l.b_2.e())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> i0<T> applyDefaultSchedulers(i0<T> oldObserver) {
        return oldObserver.subscribeOn(e.a.c1.l.b_2.e())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface LoadingCallback {
        void onShow();
        void onDismiss();
    }
}
