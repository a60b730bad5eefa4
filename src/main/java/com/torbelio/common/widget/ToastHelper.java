/*
 * Shows custom toasts and a fade-in hint view through static state. Every show method cancels the
 * previous toast before creating a new one, so only the latest message stays on screen. fadeIn
 * animates a view into sight and schedules a handler message that hides the most recently passed
 * view two seconds after the animation ends; clear drops the stored references.
 */
package com.torbelio.common.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torbelio.common.R;

public class ToastHelper {
    private static Toast toast;
    private static AnimatorSet animatorSet;
    private static final int MSG_HIDE = 10011;

    private static View anchorView;

    /**
     * Bound to the looper of the thread that first initializes this class, so hide messages are
     * handled on that thread.
     */
    private static final Handler hideHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Hides the view stored when the message is handled; after clear it is null and the
            // message is ignored.
            if (msg.what == MSG_HIDE && anchorView != null) {
                anchorView.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * 显示下载提示
     */
    public static void showDownloadToast(Context context, String name, String msg) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_mytoast_download, null);
        TextView myToastNotice = view.findViewById(R.id.myToast_notice);
        TextView myToastTitle = view.findViewById(R.id.toast_title);
        myToastTitle.setText(name);
        myToastNotice.setText(msg);

        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * 显示文字提示
     */
    public static void showToast(Context context, String msg) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_mytoast, null);
        TextView myToastNotice = view.findViewById(R.id.myToast_notice);
        // The message is parsed as HTML, so markup tags in it style the text.
        myToastNotice.setText(Html.fromHtml(msg));

        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    public static void fadeIn(View view) {
        anchorView = view;
        // The view slides up by 20 pixels while fading from transparent to opaque over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 20, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "alpha", 0, 1);

        if (animatorSet != null) {
            animatorSet.cancel();
        }

        animatorSet = new AnimatorSet();
        animatorSet.play(animator).with(animator2);
        animatorSet.setDuration(500);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing pending messages first restarts the 2000 ms delay, so repeated fadeIn
                // calls keep the view visible until two seconds after the latest animation ends.
                hideHandler.removeMessages(MSG_HIDE);
                hideHandler.sendEmptyMessageDelayed(MSG_HIDE, 2000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animatorSet.start();
    }

    public static void clear() {
        // Does not cancel a toast already showing; it only drops references, and a pending hide
        // message then finds no view.
        toast = null;
        anchorView = null;
    }

    /**
     * 显示文字提示
     *
     * @param targetView 显示 Toast 时的宿主
     */
    public static void showToastAboveView(Context context,View targetView, String msg) {

        int[] location = new int[2];
        targetView.getLocationInWindow(location); // 这里使用getLocationInWindow是相对于当前窗口，若是显示popupWindow则需要使用getLocationOnScreen
        // The toast is offset from the top by the target's window top minus its height: a top of
        // 800 and a height of 120 give y 680.
        int y = location[1] - targetView.getHeight();

        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast_in_view, null);
        TextView myToastNotice = view.findViewById(R.id.myToast_notice);
        myToastNotice.setText(Html.fromHtml(msg));

        if (toast != null) {
            toast.cancel();
        }


        toast = new Toast(context);
        toast.setGravity(Gravity.TOP, 0, y);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
