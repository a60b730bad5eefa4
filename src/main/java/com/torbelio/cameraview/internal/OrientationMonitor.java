package com.torbelio.cameraview.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.internal.OrientationHelper;

/**
 * The served OrientationHelper with this app's callback. While a take is being recorded, device
 * orientation changes are not reported, so the screen keeps the orientation the take started in.
 */
public class OrientationMonitor {

    public interface OrientationCallback {
        void onOrientationChanged(int orientation);

        void onDisplayOffsetChanged(int offset, boolean recreate);
    }

    private final OrientationHelper helper;
    private boolean recording;

    public OrientationMonitor(@NonNull Context context, @NonNull OrientationCallback callback) {
        helper = new OrientationHelper(context, new OrientationHelper.Callback() {
            @Override
            public void onDeviceOrientationChanged(int deviceOrientation) {
                // Changes that arrive during recording are dropped, not replayed when recording
                // ends.
                if (!recording) {
                    callback.onOrientationChanged(deviceOrientation);
                }
            }

            @Override
            public void onDisplayOffsetChanged() {
                // The offset is always passed on; recreate is false only while recording.
                callback.onDisplayOffsetChanged(helper.getLastDisplayOffset(), !recording);
            }
        });
    }

    public void enable() {
        helper.enable();
    }

    public void disable() {
        helper.disable();
    }

    /**
     * This takes effect from the next helper callback on.
     */
    public void setRecording(boolean recording) {
        this.recording = recording;
    }
}
