/*
 * Reads and sets the music stream volume as a percentage through static helpers. An instance
 * listens for volume-changed broadcasts and reports the music stream's new percentage to a
 * listener. Call setListener and register to start receiving, and call unregister on the same
 * instance to stop; unregister also drops the listener. The receiver reaches the observer only
 * through a weak reference, so a registered receiver doesn't keep the observer alive.
 */
package com.torbelio.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.torbelio.common.app.BaseApplication;

import java.lang.ref.WeakReference;

/**
 * 系统音量监听类
 */

public class VolumeObserver {

    /**
     * Both are matched as literal strings against the broadcast's action and extra.
     */
    private static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    /**
     * 获取系统音量(%)
     *
     * @return 0 ~ 100
     */
    public static int getSystemVolumePercent() {
        AudioManager audioMag = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        int max = audioMag.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int now = audioMag.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Integer division truncates: a volume of 7 out of 15 gives 700 / 15 = 46.
        return now * 100 / max;
    }

    /**
     * 设置系统音量(%)
     *
     * @param newVolume 0 ~ 100
     */
    public static void setSystemVolumePercent(int newVolume) {
        // 系统音量控制类
        AudioManager audioMag = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // 获取最大的音量值
        int max = audioMag.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 转换为层级
        int level = (int) (((newVolume * max) / 100.0) + 0.5);
        //level - 设置的层级1-最大值
        //flage -有没有系统UI，0没有系统UI,1显示系统UI
        audioMag.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0);
    }

    private boolean registered = false;
    private VolumeReceiver receiver;
    private VolumeChangeListener listener;

    private final Context context;
    private final AudioManager audioManager;

    public VolumeObserver(Context context) {
        // The context is kept for registering and unregistering the receiver, and both must use
        // the same context. The AudioManager comes from the application context.
        this.context = context;
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 获取当前控制的音量
     */
    public int getCurrentVolume() {
        // When no AudioManager exists, the -1 makes the percentage computed in onReceive negative,
        // so the listener isn't called.
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    /**
     * 获取最大的音量
     */
    public int getMaxVolume() {
        // Falling back to 15 when no AudioManager exists keeps the division in onReceive from
        // dividing by zero.
        return audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
    }

    /**
     * 获取VolumeChangeListener回调
     */
    public VolumeChangeListener getListener() {
        return listener;
    }

    /**
     * 注册广播 (注意：请自行判空)
     */
    public void register() {
        // Each call creates a fresh receiver. The registered flag lets unregister skip its work
        // when register never ran.
        receiver = new VolumeReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_VOLUME_CHANGED);
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    /**
     * 设置VolumeChangeListener回调
     */
    public void setListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 解注册广播
     */
    public void unregister() {
        if (registered) {
            try {
                // Runs only after a successful register. If unregistering throws, registered stays
                // true and the listener is kept.
                context.unregisterReceiver(receiver);
                listener = null;
                registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static class VolumeReceiver extends BroadcastReceiver {

        /**
         * This is a weak reference, so once the observer is otherwise unreachable, the lookup
         * below returns null and the broadcast is ignored.
         */
        private WeakReference<VolumeObserver> observerRef;

        public VolumeReceiver(VolumeObserver mVolumeObserver) {
            observerRef = new WeakReference<>(mVolumeObserver);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_VOLUME_CHANGED.equals(intent.getAction())) {
                int streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);

                // Changes to other streams are ignored, and so is a missing extra, which reads as
                // -1.
                if (streamType == AudioManager.STREAM_MUSIC) {
                    VolumeObserver mVolumeObserver = observerRef.get();
                    if (mVolumeObserver != null) {
                        VolumeChangeListener volumeListener = mVolumeObserver.getListener();
                        if (volumeListener != null) {
                            // The percentage uses the live volume rather than a value from the
                            // intent; a volume of 10 out of 15 gives 1000 / 15 = 66.
                            int percent = mVolumeObserver.getCurrentVolume() * 100 / mVolumeObserver.getMaxVolume();
                            if (percent >= 0) volumeListener.onVolumeChanged(percent);
                        }
                    }
                }
            }
        }
    }

    public interface VolumeChangeListener {
        /**
         * newVolume is the music stream volume as a whole percentage of its maximum.
         */
        void onVolumeChanged(int newVolume);
    }

}
