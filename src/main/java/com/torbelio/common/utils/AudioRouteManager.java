/*
 * Switches call audio between a normal route and a phone route and follows wired headset changes.
 * When DeviceUtils2.needsForceUse() is true, each switch calls the hidden AudioSystem.setForceUse
 * through reflection instead of setting AudioManager modes. Otherwise it records the chosen route
 * in a static field and sets the mode. The headset receiver reapplies the phone route on plug or
 * unplug while that route is not normal.
 */
package com.torbelio.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import com.blankj.utilcode.util.LogUtils;

import java.lang.reflect.Method;

/*
 * 音频播放路由管理
 */
public class AudioRouteManager {
    public static final String TAG = "v";
    /**
     * Route codes kept only in currentRoute and logs; setMode always gets AudioManager constants
     * instead.
     */
    private static final int MODE_NORMAL = 0;
    private static final int MODE_RINGTONE = 1;
    private static final int MODE_IN_CALL = 2;
    private static final int MODE_IN_COMMUNICATION = 3;

    private AudioManager audioManager;

    /**
     * Static, so every instance shares one route; it starts at MODE_NORMAL, which makes a first
     * switchToBluetooth return without calling setMode.
     */
    private static int currentRoute = MODE_NORMAL;

    private int lastState = 0;

    public void switchToBluetooth(Context context) {
        LogUtils.D(TAG, "changeToBluetooth: " + currentRoute + "->" + MODE_NORMAL);
        // Reflective call with the pair (1, 2), the same pair switchToNormal uses; any lookup or
        // invoke failure is printed and swallowed, and currentRoute is left as it was.
        if (DeviceUtils2.needsForceUse()) {
            try {
                Class<?> audioSystemClass = Class.forName("android.media.AudioSystem");
                Method setForceUse = audioSystemClass.getMethod("setForceUse", int.class, int.class);
                setForceUse.invoke(null, 1, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Only the recorded route is checked here, so a system mode changed elsewhere stays as
            // it is while currentRoute is already normal.
            if (currentRoute == MODE_NORMAL) {
                return;
            }
            currentRoute = MODE_NORMAL;
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    public void switchToNormal(Context context) {
        if (DeviceUtils2.needsForceUse()) {
            try {
                Class<?> audioSystemClass = Class.forName("android.media.AudioSystem");
                Method setForceUse = audioSystemClass.getMethod("setForceUse", int.class, int.class);
                setForceUse.invoke(null, 1, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.D(TAG, "changeToNormal: " + currentRoute + "->" + MODE_NORMAL);
            // Returns only when both the recorded route and the real system mode are normal, so a
            // mode set by other code is still put back.
            if (currentRoute == MODE_NORMAL && getAudioManager(context).getMode() == AudioManager.MODE_NORMAL) {
                return;
            }
            currentRoute = MODE_NORMAL;
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    public void switchToPhone(Context context) {
        if (DeviceUtils2.needsForceUse()) {
            try {
                Class<?> audioSystemClass = Class.forName("android.media.AudioSystem");
                Method setForceUse = audioSystemClass.getMethod("setForceUse", int.class, int.class);
                setForceUse.invoke(null, 1, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // MODE_RINGTONE without a headset, MODE_IN_CALL with one; this only labels the route,
            // as the system mode set below is MODE_IN_COMMUNICATION either way.
            int mode = MODE_RINGTONE;
            if (isHeadsetConnected(context)) {
                mode = MODE_IN_CALL;
            }
            LogUtils.D(TAG, "changeToPhone: " + currentRoute + "->" + mode);
            // A headset change alters the label, so a call from the receiver passes this check and
            // updates the speakerphone.
            if (currentRoute == mode && audioManager != null && audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
                return;
            }
            currentRoute = mode;
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            // Speakerphone turns on when no wired or USB headset is found, e.g. after unplugging
            // it gets true.
            audioManager.setSpeakerphoneOn(!isHeadsetConnected(context));
        }
    }

    public void enableEarpiece(Context context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        audioManager.setSpeakerphoneOn(false);
        // currentRoute is not updated here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    public AudioManager getAudioManager(Context context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    //检测是否连接耳机
    public boolean isHeadsetConnected(Context context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        // From API 23 scans output devices; Bluetooth types are not matched, so they count as no
        // headset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 不推荐使用isWiredHeadsetOn()方法，使用audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)获取可用设备
            for (final AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || device.getType() == AudioDeviceInfo.TYPE_USB_HEADSET
                        || device.getType() == AudioDeviceInfo.TYPE_USB_DEVICE) {
                    // 有线或USB耳机
                    return true;
                }
            }
            return false;
        } else {
            return audioManager.isWiredHeadsetOn();
        }
    }

    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_HEADSET_PLUG.equals(action) && intent.hasExtra("state")) {
                // Unplug (0) and plug (1) both reapply the phone route, which recomputes the label
                // and the speakerphone; a normal route is left alone.
                if ((intent.getIntExtra("state", 0) == 0)) {
                    if (currentRoute != MODE_NORMAL) {
                        switchToPhone(context);
                    }
                } else if (intent.getIntExtra("state", 0) == 1) {
                    if (currentRoute != MODE_NORMAL) {
                        switchToPhone(context);
                    }
                }
            }
        }
    };

    public void registerHeadsetReceiver(Context context){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        // ACTION_HEADSET_PLUG is sticky, so the current headset state arrives right after
        // registering.
        context.registerReceiver(headsetReceiver, intentFilter);
    }

    public void unregisterHeadsetReceiver(Context context){
        if(headsetReceiver != null){
            // Android throws IllegalArgumentException for a receiver not registered on this
            // context, so pair this call with registerHeadsetReceiver.
            context.unregisterReceiver(headsetReceiver);
        }
    }
}
