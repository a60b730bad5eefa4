// Stand-in for the phone's cameras and what drives them: a back and a front camera as Robolectric's Camera2 shadows
// describe them, capture sessions and repeating requests that call back as a device's do, and the GLSurfaceView's
// GL thread that brings the preview's surface up once the view is shown.
package com.torbelio.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Rational;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * A phone's back and front cameras as Robolectric's Camera2 shadows describe them: streams up to 3840x2160 at
 * 30 fps, no video stabilisation, and camcorder profiles for the served CameraView's recorder. What the phone does
 * and Robolectric does not: a capture session opened without a handler calls back on the caller's looper
 * ({@link Device}), each repeating request yields a frame ({@link Session}), and the GL thread brings the preview's
 * surface up ({@link #showPreview}). Robolectric's MediaRecorder writes nothing, so a take's file stays empty.
 */
public final class HostCameras {
    private static final int PRIVATE = 0x22, YUV = 0x23, BLOB = 0x21;   // HAL formats: preview/recorder, YUV, JPEG
    private static final int[][] SIZES = {{3840, 2160}, {1920, 1080}, {1280, 720}, {960, 540}};

    public static void install(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", camera(CameraCharacteristics.LENS_FACING_BACK));
        shadowOf(manager).addCamera("1", camera(CameraCharacteristics.LENS_FACING_FRONT));
        int[][] profiles = {{CamcorderProfile.QUALITY_LOW, 720, 480}, {CamcorderProfile.QUALITY_HIGH, 3840, 2160},
                {CamcorderProfile.QUALITY_480P, 720, 480}, {CamcorderProfile.QUALITY_720P, 1280, 720},
                {CamcorderProfile.QUALITY_1080P, 1920, 1080}, {CamcorderProfile.QUALITY_2160P, 3840, 2160}};
        for (int id = 0; id < 2; id++) {
            for (int[] p : profiles) {
                ShadowCamcorderProfile.addProfile(id, p[0], ShadowCamcorderProfile.createProfile(30, p[0],
                        MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 12_000_000, 30, p[1], p[2],
                        MediaRecorder.AudioEncoder.AAC, 128_000, 48_000, 2));
            }
        }
    }

    /**
     * What GLSurfaceView's GL thread does once the window has a surface: the renderer sees it created and sized.
     * False while the view holds no GLSurfaceView with a renderer.
     */
    public static boolean showPreview(View cameraView, int width, int height) {
        GLSurfaceView view = find(cameraView);
        GLSurfaceView.Renderer renderer = view == null ? null : ReflectionHelpers.getField(view, "mRenderer");
        if (renderer == null) return false;
        // Every GL10 call here does nothing and returns null, so a call with a primitive result,
        // such as glGetError, throws NullPointerException instead of reaching a GL driver.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (p, m, a) -> null);
        // A real GL thread passes its chosen EGLConfig here and keeps calling onDrawFrame after
        // sizing; this passes null and never draws a frame.
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, width, height);
        return true;
    }

    private static GLSurfaceView find(View view) {
        if (view instanceof GLSurfaceView) return (GLSurfaceView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GLSurfaceView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
    public static class Device extends ShadowCameraDeviceImpl {
        @Implementation
        @Override
        protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler)
                throws CameraAccessException {
            super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
        }
    }

    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @RealObject
        private CameraCaptureSession session;

        @Implementation
        @Override
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            // A real repeating request keeps producing frames until it is stopped and returns a
            // new sequence id each time. Here each call posts one frame, always numbered 1, and
            // always returns 1; with no callback, nothing is delivered.
            if (callback != null) {
                (handler != null ? handler : new Handler(Looper.myLooper())).post(() -> {
                    callback.onCaptureStarted(session, request, System.nanoTime(), 1);
                    callback.onCaptureCompleted(session, request, TotalCaptureResultBuilder.newBuilder().build());
                });
            }
            return 1;
        }
    }

    private static CameraCharacteristics camera(int facing) {
        StreamConfiguration[] streams = new StreamConfiguration[3 * SIZES.length];
        StreamConfigurationDuration[] frames = new StreamConfigurationDuration[streams.length];
        StreamConfigurationDuration[] stalls = new StreamConfigurationDuration[streams.length];
        int i = 0;
        for (int format : new int[]{PRIVATE, YUV, BLOB}) {
            for (int[] size : SIZES) {
                streams[i] = new StreamConfiguration(format, size[0], size[1], false);
                frames[i] = new StreamConfigurationDuration(format, size[0], size[1], 33_333_333L);
                stalls[i++] = new StreamConfigurationDuration(format, size[0], size[1], 0L);
            }
        }
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = shadowOf(c);
        s.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, new StreamConfigurationMap(streams, frames, stalls,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, false));
        s.set(CameraCharacteristics.LENS_FACING, facing);
        s.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        s.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        s.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        s.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[]{0});
        s.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
        s.set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, new int[]{1});
        s.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, new int[]{1});
        s.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[]{0, 1, 3});
        s.set(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES, new int[]{0});
        s.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 1);
        s.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AE, 1);
        s.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB, 0);
        s.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new Range<>(-12, 12));
        s.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, new Rational(1, 6));
        s.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[]{new Range<>(15, 30), new Range<>(30, 30)});
        s.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
        return c;
    }
}
