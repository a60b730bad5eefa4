package com.torbelio.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.torbelio.binding.LoadingLayoutBinding;

/**
 * Non-cancelable loading indicator (loading_layout) shown while a fragment waits for work it
 * started from the anchor view.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId, View anchor) {
        super(context, themeResId);
        setContentView(LoadingLayoutBinding.inflate(LayoutInflater.from(context)).getRoot());
        // Neither the back key nor a touch outside closes it, so whoever shows it must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
