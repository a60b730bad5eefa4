/*
 * Provides Observable transformers that subscribe on the IO scheduler and deliver results on the
 * Android main thread. The loading variant shows a LoadingDialog on subscription and dismisses it
 * when the stream ends.
 */
package com.torbelio.common.net2;

import android.content.Context;

import com.torbelio.common.net.loading.LoadingDialog;

import io.reactivex.rxjava3.core.ObservableTransformer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class RxTransformers {

    public static <T> ObservableTransformer<T, T> subscribeIoMain() {
        return upstream -> upstream.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> subscribeIoMainWithLoading(Context mContext) {
        return upstream -> upstream.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .doOnSubscribe(subscription -> LoadingDialog.show(mContext))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(LoadingDialog::dismissAll);
    }

}
