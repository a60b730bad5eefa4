package com.torbelio.cameraview;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

/**
 * Callback invoked when a bitmap is ready.
 * It will be called on the UI thread.
 */
public interface BitmapCallback {

    /**
     * Called when the bitmap is ready.
     *
     * @param bitmap the bitmap
     */
    @UiThread
    void onBitmapReady(@Nullable Bitmap bitmap);
}
