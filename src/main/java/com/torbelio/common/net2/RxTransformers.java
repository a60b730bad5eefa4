package com.torbelio.common.net2;

import android.content.Context;

import com.torbelio.common.net.loading.LoadingDialog;

import e.a.c1.a.o0;

import io.reactivex.rxjava3.android.d.b_2;

public class RxTransformers {

    /**
     * Subscribes upstream on one scheduler and delivers results on another.
     */
    public static <T> o0<T, T> subscribeIoMain() {
        return upstream -> upstream.subscribeOn(e.a.c1.l.b_2.e())
                .observeOn(b_2.d());
    }

    /**
     * Shows the loading dialog on subscribe and dismisses all loading dialogs when the stream
     * completes or errors.
     */
    public static <T> o0<T, T> subscribeIoMainWithLoading(Context mContext) {
        return upstream -> upstream.subscribeOn(e.a.c1.l.b_2.e())
                .doOnSubscribe(subscription -> LoadingDialog.show(mContext))
                .observeOn(b_2.d())
                .doOnTerminate(LoadingDialog::dismissAll);
    }

}
