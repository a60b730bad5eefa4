/*
 * Records a take as two parts and joins them. The recorder writes only the picture to a cache
 * file, feedAudio writes the supplied PCM through an AacWriter, and takePartWritten muxes both
 * into the requested file once both parts are done. instantiateCameraEngine wraps the engine
 * callback in a proxy that keeps back the recorder's own end event, so listeners hear of the end
 * only after the join. The recording clock runs from the start reported by the listener to the end
 * caught by the proxy. Capability queries read the CameraCharacteristics of the first host camera
 * that faces the same way as the view.
 */
package com.torbelio.cameraview;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Range;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.engine.CameraEngine;
import com.torbelio.cameraview.controls.CameraFacing;
import com.torbelio.cameraview.engine.Camera2Engine;
import com.torbelio.common.file.writer.AacWriter;
import com.torbelio.common.utils.AudioUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The served CameraView with the calls this app makes on top of it: recording with a start delay
 * and a start callback, the sound fed from outside joined to the recorder's picture, the recording
 * clock, capability queries answered from the host camera, and the dual-camera state. The view
 * runs the Camera2 engine ({@link Camera2Engine}) and drives one camera at a time, so dual-camera
 * mode is never active here.
 */
public class CameraView extends com.otaliastudios.cameraview.CameraView {

    /**
     * Told whether focus and exposure went back to automatic (true) or were locked (false).
     */
    public interface AutoFocusAndExposureListener {
        void onAutoFocusResult(boolean auto);
    }

    // Set from instantiateCameraEngine, which the super constructor already calls, so they must stay
    // without an initializer.
    private CameraEngine cameraEngine;
    private CameraEngine.Callback engineCallback;
    // The take: its file, the recorder's picture and the fed sound beside it, and how many of those
    // two are still being written.
    private File takeFile;
    private File pictureFile;
    private AacWriter soundWriter;
    /**
     * 2 while a take is being written (picture and sound) and counted down by takePartWritten; 0
     * means no join is pending.
     */
    private int takeParts;
    private Runnable pendingStartCallback;
    /**
     * Kept so that stopVideoRecording can cancel a start that is still waiting out its delay.
     */
    private Runnable pendingStart;
    /**
     * 0 means no take is running, and getTimeStamp then returns recordedMs instead.
     */
    private long recordStartMs;
    private long recordedMs;
    /**
     * Swapped between 0 and 1 by swapDualCameras, only in dual-camera mode.
     */
    private int firstCameraIndex;

    public CameraView(@NonNull Context context) {
        this(context, null);
    }

    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // This view records video only.
        setMode(Mode.VIDEO);
        // The recorder takes the picture only; the sound is fed (feedAudio).
        setAudio(Audio.OFF);
        // Camera2 needs API 21; older devices keep the library's default engine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setEngine(Engine.CAMERA2);
        }
        super.addCameraListener(new com.otaliastudios.cameraview.CameraListener() {
            @Override
            public void onVideoRecordingStart() {
                // The clock starts when the recorder reports the start, not when the delayed start
                // was scheduled, so the delay is not counted.
                recordStartMs = SystemClock.elapsedRealtime();
                recordedMs = 0;
                // The callback is cleared before it runs, so it fires once per
                // startVideoRecording.
                Runnable callback = pendingStartCallback;
                pendingStartCallback = null;
                if (callback != null) callback.run();
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                // The picture part is finished; one of the two parts is now written.
                takePartWritten();
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                // A failed video still counts its part as written, so the join is not left
                // waiting; other errors leave the count unchanged.
                if (exception.getReason() == CameraException.REASON_VIDEO_FAILED) takePartWritten();
            }
        });
    }

    @NonNull
    @Override
    protected CameraEngine instantiateCameraEngine(@NonNull Engine engine, @NonNull CameraEngine.Callback callback) {
        // The recorder's end stops the clock; the listeners hear of it once the take is joined.
        engineCallback = callback;
        // The proxy forwards every Callback method to the original callback except
        // dispatchOnVideoRecordingEnd. For that one it sets recordedMs from getTimeStamp while
        // recordStartMs is still set, then zeroes recordStartMs; reversing these two steps would
        // record 0.
        callback = (CameraEngine.Callback) Proxy.newProxyInstance(CameraEngine.Callback.class.getClassLoader(),
                new Class<?>[]{CameraEngine.Callback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("dispatchOnVideoRecordingEnd")) {
                        recordedMs = getTimeStamp();
                        recordStartMs = 0;
                        return null;
                    }
                    try {
                        return method.invoke(engineCallback, args);
                    } catch (InvocationTargetException e) {
                        // The reflection wrapper is unwrapped, so callers see the callback's own
                        // exception.
                        throw e.getCause();
                    }
                });
        // Camera2 uses this app's Camera2Engine; any other engine comes from the library, but
        // still gets the proxy callback.
        if (engine == Engine.CAMERA2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraEngine = new Camera2Engine(callback);
        } else {
            cameraEngine = super.instantiateCameraEngine(engine, callback);
        }
        return cameraEngine;
    }

    public CameraEngine getCameraEngine() {
        return cameraEngine;
    }

    public void addCallback(@NonNull CameraListener listener) {
        addCameraListener(listener);
    }

    /**
     * Autofocus at a touch point; the served view only meters points inside its own bounds, so
     * touches outside them are ignored.
     */
    public void focusAtLegacyPoint(@NonNull PointF point) {
        if (point.x < 0 || point.x > getWidth() || point.y < 0 || point.y > getHeight()) return;
        startAutoFocus(point.x, point.y);
    }

    /**
     * Starts recording into file after delaySeconds; onStarted runs once the recorder reports
     * that recording has begun.
     */
    public void startVideoRecording(@NonNull File file, int delaySeconds, @Nullable Runnable onStarted) {
        pendingStartCallback = onStarted;
        pendingStart = () -> {
            pendingStart = null;
            startTake(file);
        };
        // Negative delays count as 0. For example, delaySeconds 3 posts the start 3000 ms later on
        // the view's handler.
        postDelayed(pendingStart, Math.max(0, delaySeconds) * 1000L);
    }

    /**
     * The recorder writes the picture into a side file and the fed sound goes through the app's AAC
     * writer into another (48 kHz 16-bit stereo, as the device audio comes); both are joined into
     * file when the take ends.
     */
    private void startTake(@NonNull File file) {
        takeFile = file;
        // Both part files go in the cache dir, named after the take: take.mp4 gives take.mp4.video
        // and take.mp4.aac.
        pictureFile = new File(getContext().getCacheDir(), file.getName() + ".video");
        soundWriter = new AacWriter(new File(getContext().getCacheDir(), file.getName() + ".aac").getPath());
        try {
            // 2 channels at 48000 Hz. A failed prepare is only logged, and the take still starts.
            soundWriter.prepare(getContext(), 2, 48000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set before takeVideo, so every part that finishes is counted against 2.
        takeParts = 2;
        takeVideo(pictureFile);
    }

    /**
     * Once the recorder's picture and the fed sound are both written, joins them into the take's
     * file; the take is reported ended when the join is done (or failed).
     */
    private synchronized void takePartWritten() {
        // With takeParts at 0, a call does nothing. Otherwise the call decrements the count, and
        // only the call that brings it to 0 goes on to join. synchronized makes the two arrivals
        // decrement one at a time.
        if (takeParts == 0 || --takeParts > 0) return;
        // The part files are copied into locals, so the join and the clean-up after it use this
        // take's files.
        File picture = pictureFile;
        File sound = new File(soundWriter.getFilePath());
        Runnable ended = () -> {
            picture.delete();
            sound.delete();
            engineCallback.dispatchOnVideoRecordingEnd();
        };
        // On success both part files are deleted before the end is dispatched. On failure the
        // error goes out first and then the end, so listeners still see the take finish, and the
        // part files stay.
        AudioUtils.muxMedia(picture.getPath(), sound.getPath(), takeFile.getPath(), new AudioUtils.MuxListener() {
            @Override
            public void onProgress(double offset) {
            }

            @Override
            public void onFinish() {
                ended.run();
            }

            @Override
            public void onError(int errCode, String errMessage) {
                engineCallback.dispatchError(new CameraException(
                        new RuntimeException("Joining take failed (" + errCode + "): " + errMessage),
                        CameraException.REASON_VIDEO_FAILED));
                engineCallback.dispatchOnVideoRecordingEnd();
            }
        });
    }

    /**
     * The served recorder cannot pause, so pause stops the take as well; a later start records a
     * new file.
     */
    public void stopVideoRecording(boolean pause) {
        // A start still waiting on its delay is cancelled together with its start callback.
        if (pendingStart != null) {
            removeCallbacks(pendingStart);
            pendingStart = null;
            pendingStartCallback = null;
        }
        // Only a running take is stopped. The join then follows once onVideoTaken has fired and
        // the fed audio has reached end of stream.
        if (isTakingVideo()) {
            stopVideo();
        }
    }

    /**
     * Writes the take's sound, in order, through the AAC writer until the end of the stream. The
     * frames come evenly from the take's start, so their times follow from their count, as the AAC
     * file keeps them.
     */
    public void feedAudio(@NonNull byte[] pcm, int length, long timestampUs, boolean endOfStream) {
        // The writer is read once. Before the first take, or with no writer, the audio is dropped.
        AacWriter writer = soundWriter;
        if (writer == null) return;
        try {
            // Only the first length bytes of pcm are written.
            writer.write(Arrays.copyOf(pcm, length));
            if (endOfStream) writer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The end of stream stops the writer first and then counts the sound part as written, even
        // if writing failed.
        if (endOfStream) takePartWritten();
    }

    /**
     * Milliseconds recorded in the current take, or the length of the last one once it ended.
     */
    public long getTimeStamp() {
        if (recordStartMs == 0) return recordedMs;
        return SystemClock.elapsedRealtime() - recordStartMs;
    }

    public int getFirstCameraIndex() {
        return firstCameraIndex;
    }

    /**
     * The exposure correction of the given camera.
     */
    public float getExposureCorrection(int cameraIndex) {
        // Camera2Engine keeps one correction per camera index; with any other engine the view's
        // single value is returned and the index is ignored.
        if (cameraEngine instanceof Camera2Engine) {
            return ((Camera2Engine) cameraEngine).getExposureCorrection(cameraIndex);
        }
        return getExposureCorrection();
    }

    /**
     * Whether the host can run a front and a back camera at once.
     */
    public boolean isDualCameraSupported() {
        // Needs API 30 and the concurrent-camera system feature.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_CONCURRENT);
    }

    public boolean isDualCameraMode() {
        return false;
    }

    public boolean isDualCameraActive() {
        return isDualCameraMode() && isOpened();
    }

    public void swapDualCameras() {
        if (isDualCameraMode()) {
            firstCameraIndex = 1 - firstCameraIndex;
        }
    }

    public boolean isFacingSupported(@NonNull CameraFacing facing) {
        CameraOptions options = getCameraOptions();
        // Without camera options yet, the answer is false.
        return options != null && options.supports(facing == CameraFacing.FRONT ? Facing.FRONT : Facing.BACK);
    }

    /**
     * Whether the current camera records 3840x2160.
     */
    public boolean is4kSupported() {
        CameraCharacteristics characteristics = currentCharacteristics();
        if (characteristics == null) return false;
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = map == null ? null : map.getOutputSizes(MediaRecorder.class);
        if (sizes == null) return false;
        for (Size size : sizes) {
            // Only the exact size 3840x2160 counts; a wider 4096x2160 size does not.
            if (size.getWidth() == 3840 && size.getHeight() == 2160) return true;
        }
        return false;
    }

    /**
     * A legacy-level camera (or none) only streams its preset sizes, so frame sizes are limited.
     */
    public boolean isFrameSizeLimited() {
        CameraCharacteristics characteristics = currentCharacteristics();
        Integer level = characteristics == null ? null
                : characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // A missing level or a missing camera also counts as limited.
        return level == null || level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }

    public boolean isAntiShakeSupported() {
        CameraCharacteristics characteristics = currentCharacteristics();
        int[] modes = characteristics == null ? null
                : characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
        if (modes == null) return false;
        for (int mode : modes) {
            if (mode == CameraCharacteristics.CONTROL_VIDEO_STABILIZATION_MODE_ON) return true;
        }
        return false;
    }

    public void setAntishake(boolean enabled) {
        // Only Camera2Engine can switch stabilization; with any other engine the call does
        // nothing.
        if (cameraEngine instanceof Camera2Engine) {
            ((Camera2Engine) cameraEngine).setVideoStabilization(enabled);
        }
    }

    /**
     * The frame rates (upper bounds of the AE target ranges) the current camera offers.
     */
    @NonNull
    public List<Integer> getSupportPreviewFramerate() {
        List<Integer> rates = new ArrayList<>();
        CameraCharacteristics characteristics = currentCharacteristics();
        Range<Integer>[] ranges = characteristics == null ? null
                : characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (ranges == null) return rates;
        for (Range<Integer> range : ranges) {
            // Duplicates are dropped and first-seen order is kept. For example, ranges [15,30],
            // [30,30] and [24,24] give 30, 24.
            if (!rates.contains(range.getUpper())) rates.add(range.getUpper());
        }
        return rates;
    }

    /**
     * The characteristics of the first host camera facing the way this view faces, or null.
     */
    @Nullable
    private CameraCharacteristics currentCharacteristics() {
        CameraManager manager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) return null;
        // Any facing other than FRONT looks for a back lens.
        int lensFacing = getFacing() == Facing.FRONT ? CameraCharacteristics.LENS_FACING_FRONT
                : CameraCharacteristics.LENS_FACING_BACK;
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // The first matching id wins, so a host with two back cameras reports the first in
                // getCameraIdList order.
                if (facing != null && facing == lensFacing) return characteristics;
            }
        } catch (CameraAccessException e) {
            // A camera access error is treated as no camera.
            return null;
        }
        return null;
    }
}
