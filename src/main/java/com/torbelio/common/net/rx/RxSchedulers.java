/*
 * Static helpers that move an Observable's upstream work to the io scheduler and deliver results
 * on the Android main thread. Two of them also show a loading indicator for the life of the
 * subscription.
 */
package com.torbelio.common.net.rx;

import android.content.Context;

import com.torbelio.common.net.loading.LoadingDialog;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class RxSchedulers {

    /**
     * Calls loading.onShow on subscribe and loading.onDismiss on terminate.
     */
    public static <T> Observable<T> subscribeWithLoading(Observable<T> oldObserver, LoadingCallback loading) {
        // The main-thread subscribeOn below doOnSubscribe makes loading.onShow run on the main
        // thread, while the io subscribeOn nearer the source still decides where the source runs.
        // doOnTerminate dismisses on completion or error, but not when the subscription is
        // disposed first.
        return oldObserver.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> loading.onShow())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> loading.onDismiss());
    }

    public static <T> Observable<T> subscribeWithContextLoading(Context mContext, Observable<T> oldObserver) {
        // Same ordering as above, showing LoadingDialog with the given context and calling
        // LoadingDialog.dismissAll on termination.
        return oldObserver.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> LoadingDialog.show(mContext))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> LoadingDialog.dismissAll());
    }


    public static <T> Observable<T> applySchedulers(Observable<T> oldObserver) {
        return oldObserver.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Identical in effect to applySchedulers.
     */
    public static <T> Observable<T> applyDefaultSchedulers(Observable<T> oldObserver) {
        return oldObserver.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface LoadingCallback {
        void onShow();
        void onDismiss();
    }
}
