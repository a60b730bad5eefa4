package com.torbelio.cameraview.internal.listener;

import android.graphics.PointF;

import androidx.annotation.Nullable;

/**
 * Receives the exposure and zoom values the focus and zoom views produce from touches.
 */
public interface CameraControllerListener {

    /**
     * fingers may be null, so implementations must check it before use.
     */
    void onExposureCorrectionChanged(float value, float[] bounds, @Nullable PointF[] fingers);

    void onZoomChanged(float value, @Nullable PointF[] fingers, boolean notify);
}
