/*
 * Starts the image picker from com.luck.picture.lib for an Activity or a Fragment, and both
 * builder chains end by passing REQUEST_CODE. Only the Activity path checks the
 * WRITE_EXTERNAL_STORAGE permission first and passes GlideImageLoader.
 */
package com.torbelio.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.b_2;
import com.luck.picture.lib.m0;
import com.torbelio.common.helper.c.GlideImageLoader;

public final class PictureHelper {

    public static final int REQUEST_CODE = 8848;

    public static void openPictureSelector(Activity activity) {
        if (hasStoragePermission(activity)) {
            // single-image selector configuration
            m0.a(activity)
                    .l(b_2.v())
                    .B(GlideImageLoader.getInstance())
                    .r0(1)
                    .t0(1)
                    .D(4)
                    .M0(1)
                    .j0(true)
                    .f0(true)
                    .H(false)
                    .o0(true)
                    .M(true)
                    .K(true)
                    .q(60)
                    .I0(false)
                    .o1(1, 1)
                    .g(false)
                    .g1(true)
                    .h1(true)
                    .J0(true)
                    .u(REQUEST_CODE);
        } else {
            // Without the permission nothing is opened, and the user only sees a short toast.
            Toast.makeText(activity, "您未给予选择图片的权限", Toast.LENGTH_SHORT).show();
        }

    }

    private static boolean hasStoragePermission(Context context) {
        // checkCallingOrSelfPermission checks this app's own grant when no IPC call is being
        // handled.
        return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Unlike openPictureSelector, this path opens the picker without any permission check.
     */
    public static void openPictureSelectorFromFragment(Fragment fragment) {
        m0.b(fragment)
                .k(b_2.v())
                .r0(1)
                .t0(1)
                .H(false)
                .M(true)
                .K(true)
                .f0(true)
                .o1(1, 1)
                .q(60)
                .I0(false)
                .g(false)
                .g1(true)
                .h1(true)
                .J0(true)
                .u(REQUEST_CODE);
    }
}
