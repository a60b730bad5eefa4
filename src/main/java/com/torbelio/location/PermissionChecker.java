/*
 * Checks and requests runtime permissions for fixed groups of storage, camera, audio, location and
 * phone permissions. requestPermissionsIfNeeded returns true at once when hasPermissions passes;
 * otherwise it starts a system request tagged with REQUEST_CODE and returns false, and the outcome
 * arrives later in the activity's result callback, where isAllGranted can read grantResults. On
 * devices flagged by DeviceUtils2.needsHardwareCheck, hasPermissions also tries the hardware
 * itself before the normal check: it opens the camera, starts audio recording, or appends to the
 * log file. openAppSettings sends the user to this app's system details screen so they can grant
 * permissions by hand.
 */
package com.torbelio.location;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torbelio.cameraview.log.FileLogger;
import com.torbelio.common.utils.DeviceUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

public class PermissionChecker {
    public static final String TAG = "c";
    /**
     * Permission groups meant to be passed to requestPermissionsIfNeeded and hasPermissions.
     */
    public static String[] MEDIA_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public static String[] FULL_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public static String[] CAMERA_AUDIO_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    public static String[] RECORD_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    public static String[] READ_STORAGE_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String[] PHONE_PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE};
    public static String[] WRITE_STORAGE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Passed to requestPermissions; the activity's permission result callback receives this code
     * for requests made here.
     */
    public static final int REQUEST_CODE = 1355;

    public static boolean requestPermissionsIfNeeded(Activity activity, String[] permissionArray) {
        AppOpsManager ops = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        ops.checkOp("android:camera", activity.getApplicationInfo().uid, activity.getPackageName());
        ops.checkOp("android:record_audio", activity.getApplicationInfo().uid, activity.getPackageName());
        ops.checkOp("android:read_external_storage", activity.getApplicationInfo().uid, activity.getPackageName());
        // The write storage app-op is queried only below API level Q (29).
        if (Build.VERSION_CODES.Q > Build.VERSION.SDK_INT) {
            ops.checkOp("android:write_external_storage", activity.getApplicationInfo().uid, activity.getPackageName());
        }


        if (hasPermissions(activity, permissionArray)) {
            return true;
        } else {
            // Returning false means the answer is still pending; the user's choice is delivered
            // asynchronously to the activity.
            ActivityCompat.requestPermissions(activity, permissionArray, REQUEST_CODE);
            return false;
        }
    }

    public static boolean canUseCamera(Activity activity) {
        Camera c = null;
        try {
            // Opens the default camera and reads its mHasPermission field through reflection. If
            // the camera cannot be opened, or Camera.open returns null so that getClass throws,
            // the failure is caught and the method falls back to the standard permission check
            // below.
            c = Camera.open();
            Field m = c.getClass().getDeclaredField("mHasPermission");//判断是否有权限的标记
            m.setAccessible(true);
            Boolean hasPermission = (Boolean) m.get(c);//拿到原有的值
            c.release();
            // A null field value counts as no permission.
            if(hasPermission == null) return false;
            return hasPermission;
        } catch (NoSuchFieldException | IllegalAccessException | RuntimeException e) {
            e.printStackTrace();
            if (c != null) {
                c.release();
            }
        }
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean canRecordAudio() {
        boolean canRecordAudio = false;
        AudioRecord recorder = null;
        try {
            // Tries 48 kHz mono 16-bit capture with four times the minimum buffer. If
            // getMinBufferSize returns a negative error code, the buffer size stays negative, the
            // constructor throws, and the method returns false.
            int minBufferSize = AudioRecord.getMinBufferSize(48000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 48000,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 4);
            recorder.startRecording();
        } catch (Exception e) {
            // The finally block still runs after this return and releases any recorder that was
            // created.
            return false;
        } finally {
            if(recorder != null){
                switch (recorder.getRecordingState()){
                    // Only a recorder that actually reached the recording state counts as a pass.
                    case AudioRecord.RECORDSTATE_RECORDING:
                        canRecordAudio = true;
                        break;
                }
                recorder.release();
            }
        }
        return canRecordAudio;
    }

    public static boolean hasPermissions(Activity activity, String[] permissionArray) {
        // Returns false at the first permission that fails; an empty array passes and returns
        // true.
        for (String permission : permissionArray) {
            // 部分设备需实际试用硬件来确认权限
            if (DeviceUtils2.needsHardwareCheck()) {
                switch (permission) {
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        if (!canWriteStorage()) {
                            return false;
                        }
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        if (!canRecordAudio()) {
                            return false;
                        }
                        break;
                    case Manifest.permission.CAMERA:
                        if (!canUseCamera(activity)) {
                            return false;
                        }
                        break;

                }
            }
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Opening the log file path for writing decides the result; other IO errors still count as
     * writable. The file is opened for appending and is deleted only if this check created it.
     */
    public static boolean canWriteStorage() {
        File f = new File(FileLogger.getFilePath());
        boolean existed = f.exists();
        FileOutputStream stream;
        try {
            stream = new FileOutputStream(f, true);
            stream.flush();
            stream.close();
            if (!existed) {
                f.delete();
            }
        } catch (FileNotFoundException e) {
            // Thrown when the path cannot be opened or created, for example because the directory
            // is missing or access is denied.
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean isAllGranted(int[] grantResults) {
        // An empty array yields true; any entry that is not PERMISSION_GRANTED yields false.
        boolean result = false;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return result;
            }
        }
        result = true;
        return result;
    }

    public static void openAppSettings(Activity context) {
        // 通过Intent跳转到当前应用的权限设置
        Intent localIntent = new Intent();
        // Targets this package's application details settings screen, where its permissions can be
        // changed.
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");        //设置action
        localIntent.addCategory("android.intent.category.DEFAULT");            //添加Category 属性
        localIntent.setData(Uri.parse("package:" + context.getPackageName()));        //设置URI
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);            //添加标志
        // NO_HISTORY removes the settings screen from history once the user leaves it, and
        // EXCLUDE_FROM_RECENTS keeps it out of the recent apps list.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(localIntent);
    }
}
