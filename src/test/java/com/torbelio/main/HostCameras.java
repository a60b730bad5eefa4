package com.torbelio.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Range;
import android.util.Rational;

import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * A phone's back and front cameras as Robolectric's Camera2 shadows describe them: streams up to 3840x2160 at
 * 30 fps, no video stabilisation, and camcorder profiles for the served CameraView's recorder.
 */
final class HostCameras {
    private static final int PRIVATE = 0x22, YUV = 0x23, BLOB = 0x21;   // HAL formats: preview/recorder, YUV, JPEG
    private static final int[][] SIZES = {{3840, 2160}, {1920, 1080}, {1280, 720}, {960, 540}};

    static void install(Context context) {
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
