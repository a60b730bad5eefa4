/*
 * Shows a small centered loading dialog with an animated indicator and keeps every shown dialog in
 * a static list so dismissAll can cancel them all. Each show call adds a new dialog and never
 * reuses one. Style strings are indicator class names that LoadingIndicatorFactory resolves.
 */
package com.torbelio.common.net.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.torbelio.common.R;
import com.torbelio.common.utils.ScreenUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadingDialog {

    private static final String defaultStyle = IndicatorType.BallClipRotatePulseIndicator.name();
    private static final List<AppCompatDialog> dialogs = new ArrayList<>();
    private static final int widthDivisor = 8;
    private static final int heightDivisor = 10;

    public static void show(Context context) {
        showIndicator(context, defaultStyle);
    }

    /**
     * The enum constant's name must match an indicator class name, because it is resolved by
     * reflection.
     */
    public static void showWithStyle(Context context, Enum<IndicatorType> type) {
        showIndicator(context, type.name());
    }

    public static void showIndicator(Context context, String style) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.network_dialog);
        AVLoadingIndicatorView avLoadingIndicatorView = LoadingIndicatorFactory.createView(style, context);
        dialog.setContentView(avLoadingIndicatorView);
        avLoadingIndicatorView.setIndicatorColor(Color.parseColor("#FF3D45"));

        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams mParams = dialogWindow.getAttributes();
            mParams.width = screenWidth / widthDivisor;
            // On a 1080×1920 screen the width is 1080 / 8 = 135 and the height is 1920 / 10 + 1920
            // / 8 = 192 + 240 = 432.
            mParams.height = screenHeight / heightDivisor + screenHeight / (widthDivisor);
            mParams.gravity = Gravity.CENTER;
        }
        dialogs.add(dialog);
        dialog.show();
    }

    public static void dismissAll() {
        Iterator<AppCompatDialog> iterator = dialogs.iterator();
        while (iterator.hasNext()) {
            Dialog dialog = iterator.next();
            if (dialog != null) {
                dialog.cancel();
                // Removing through the iterator avoids a ConcurrentModificationException; null
                // entries are skipped and stay in the list.
                iterator.remove();
            }
        }
    }

}
