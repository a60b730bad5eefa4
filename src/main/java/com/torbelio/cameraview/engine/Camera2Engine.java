package com.torbelio.cameraview.engine;

import android.graphics.PointF;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.otaliastudios.cameraview.engine.orchestrator.CameraState;

/**
 * The served Camera2 engine plus the calls the focus and zoom views make. It drives one camera at
 * a time, so the current camera index is always 0, multi-camera mode is never on, and the
 * per-index calls act on that one camera.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2Engine extends com.otaliastudios.cameraview.engine.Camera2Engine {

    private boolean focusLocked;
    private boolean exposureLocked;
    private boolean videoStabilization;

    public Camera2Engine(@NonNull Callback callback) {
        super(callback);
    }

    /**
     * This is always 0, so every per-index call below ignores its index and acts on the one
     * camera.
     */
    public int getCurrentCameraIndex() {
        return 0;
    }

    /**
     * Any touch point maps to the single camera.
     */
    public int getCameraIndexAt(@NonNull PointF point) {
        return 0;
    }

    public boolean isMultiCameraMode() {
        return false;
    }

    /**
     * cameraIndex is ignored; the value is that of the single camera.
     */
    public float getExposureCorrection(int cameraIndex) {
        return getExposureCorrectionValue();
    }

    public void setExposureCorrection(float value, @NonNull float[] bounds, @Nullable PointF[] points,
                                      boolean notify, int cameraIndex) {
        setExposureCorrection(value, bounds, points, notify);
    }

    /**
     * True while neither focus nor exposure of the camera is locked.
     */
    public boolean isAutoFocusExposure(int cameraIndex) {
        // Both locks must be off. Locking either focus or exposure counts as manual metering.
        return !focusLocked && !exposureLocked;
    }

    public boolean isCurrentAutoFocusExposure() {
        return isAutoFocusExposure(getCurrentCameraIndex());
    }

    public void lockFocus() {
        setLocks(true, exposureLocked);
    }

    public void unlockFocus() {
        setLocks(false, exposureLocked);
    }

    public void lockExposure() {
        setLocks(focusLocked, true);
    }

    public void unlockExposure() {
        setLocks(focusLocked, false);
    }

    /**
     * Drops both locks; the caller then meters again (FocusLayout re-centres the autofocus).
     */
    public void resetMetering() {
        setLocks(false, false);
    }

    public void setVideoStabilization(boolean enabled) {
        videoStabilization = enabled;
        // The flag is stored now and the request is rebuilt once the engine reaches PREVIEW,
        // because only then does a repeating request exist.
        getOrchestrator().scheduleStateful("video stabilization", CameraState.PREVIEW,
                this::applyRepeatingRequestBuilder);
    }

    /**
     * A locked focus is an AF mode without continuous search, so the lens stays where the last
     * autofocus left it; unlocking restores the engine's default focus mode.
     */
    private void setLocks(boolean focus, boolean exposure) {
        // The fields are set before scheduling, so the task reads the latest locks even when
        // several calls queue up before it runs.
        focusLocked = focus;
        exposureLocked = exposure;
        getOrchestrator().scheduleStateful("metering locks", CameraState.PREVIEW, () -> {
            CaptureRequest.Builder builder = getBuilder(null);
            // With no builder, the lock fields are still kept. The next
            // applyRepeatingRequestBuilder writes the exposure lock once a builder exists.
            if (builder == null) return;
            if (focusLocked) {
                builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
                // The trigger is IDLE so that no new autofocus scan starts while focus is locked.
                builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            } else {
                applyDefaultFocus(builder);
            }
            applyRepeatingRequestBuilder();
        });
    }

    /**
     * The engine's own metering reset goes through here; a locked focus is kept.
     */
    @Override
    protected void applyDefaultFocus(@NonNull CaptureRequest.Builder builder) {
        // Without this, the engine's own metering reset would return AF to continuous search and
        // undo the lock.
        if (focusLocked) return;
        super.applyDefaultFocus(builder);
    }

    @Override
    protected void applyRepeatingRequestBuilder() {
        CaptureRequest.Builder builder = getBuilder(null);
        if (builder != null) {
            // These are written on every repeating request, so whenever the engine rebuilds the
            // request it keeps the exposure lock and stabilization.
            builder.set(CaptureRequest.CONTROL_AE_LOCK, exposureLocked);
            builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, videoStabilization
                    ? CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON
                    : CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
        }
        // This runs after the fields are set, so the request the engine sends includes them.
        super.applyRepeatingRequestBuilder();
    }
}
