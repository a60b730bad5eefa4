/*
 * Runs as a foreground service that owns the floating teleprompter window and a periodic storage
 * monitor. Creation enters the foreground with the helper's notification, registers a receiver for
 * teleprompter and recording broadcasts, and starts a timer that broadcasts storage status every
 * 20 seconds. The receiver creates the window lazily on the first show/hide toggle and keeps
 * orientation and bottom offset as service state, so a window built later uses the latest values.
 * shutdown, also reached from onDestroy, leaves the foreground state and then releases the window,
 * receiver and timer.
 */
package com.torbelio.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.torbelio.common.utils.PathUtils;
import com.torbelio.record.RecordDeviceManager;
import com.torbelio.teleprompter.TeleprompterWindow2;
import com.torbelio.widgets.notification.NotificationHelper;
import com.solvifen.swiss.manager.log.AppLog;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class SabineBackgroundService extends Service {
    public static final String TAG = SabineBackgroundService.class.getSimpleName();

    /**
     * 上下文
     */
    private Context context;

    /**
     * 广播接收器
     */
    private ActionReceiver receiver;

    /**
     * 存储空间检查
     */
    private Timer timer;

    /**
     * 提词器窗口
     */
    private TeleprompterWindow2 teleprompter;

    /**
     * teleprompter手机方向, 默认竖屏
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Bottom offset handed to the teleprompter window; it stays 0 until an orientation-switch
     * broadcast supplies one.
     */
    private float viewBottom = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept so the timer thread and the receiver can send broadcasts and build the window
        // through the service.
        context = this;
        init();
    }

    private void init() {
        // startForeground runs during creation because startSelfService uses
        // startForegroundService on Android O and later, which requires the started service to
        // enter the foreground promptly.
        showForegroundNotification(NotificationHelper.getInstance().getNotification());
        registerActionReceiver();
        scheduleStorageCheck();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 0 equals START_STICKY_COMPATIBILITY; the start intent is not read, since all work
        // arrives through broadcasts.
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shutdown();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low memory does not free anything here; it only schedules a new start of this service
        // 500 ms later.
        scheduleSelfStart();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /**
     * 注册广播接收器
     */
    private void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("SabineNet_teleprompter_show_and_hide");  //提词器显示和隐藏
        filter.addAction("SabineNet_teleprompter_show"); //显示提词器
        filter.addAction("SabineNet_teleprompter_hide"); //隐藏提词器
        filter.addAction("SabineNet_teleprompter_set_or_list_hide");
        filter.addAction("SabineNet_view_refresh"); //提词器视图刷新
        filter.addAction("SabineNet_transparency_list_ash"); //提词器列表透明度
        filter.addAction("SabineNet_Record_play"); //录制继续
        filter.addAction("SabineNet_Record_pause"); //录制暂停
        filter.addAction("SabineNet_switch_h_and_v");//提词器开启时,需要横竖屏转换
        // The existing receiver is reused so the same instance is the one releaseResources
        // unregisters.
        if (receiver == null) {
            receiver = new ActionReceiver();
        }
        // From Android 13 the not-exported flag is passed directly; older versions instead require
        // senders to hold the app-specific permission string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * 广播接收器
     */
    class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this toggle action creates the window, using the orientation and bottom offset
            // stored at that moment.
            if (intent.getAction().equals("SabineNet_teleprompter_show_and_hide")) {
                if (null == teleprompter) {
                    teleprompter = new TeleprompterWindow2(SabineBackgroundService.this.context, orientation, viewBottom);
                }
                if (teleprompter.isVisible()) {
                    teleprompter.hide(true);
                } else {
                    teleprompter.show();
                }
            } else if (intent.getAction().equals("SabineNet_switch_h_and_v")) { //提词器开启时,需要横竖屏转换
                // Orientation and offset are stored even with no window, so the next toggle
                // creates the window with them; missing extras fall back to portrait and 0.
                orientation = intent.getIntExtra("SabineNet_activity_orientation", Configuration.ORIENTATION_PORTRAIT);
                viewBottom = intent.getFloatExtra("SabineNet_set_view_to_bottom", 0);
                if (null != teleprompter) {
                    teleprompter.applyOrientation(orientation, viewBottom);
                }
            } else if (null == teleprompter) {
                return;
            } else {
                switch (intent.getAction()) {
                    case "SabineNet_teleprompter_show":
                        if (teleprompter.isShown()) {
                            teleprompter.show();
                        }
                        break;
                    case "SabineNet_teleprompter_hide":
                        teleprompter.hide(false);
                        break;
                    case "SabineNet_teleprompter_set_or_list_hide":
                        teleprompter.hideAllPanels();
                        break;
                    case "SabineNet_view_refresh":
                        teleprompter.reloadContent();
                        break;
                    case "SabineNet_transparency_list_ash":
                        teleprompter.setAddButtonHidden(true);
                        break;
                    case "SabineNet_Record_play":
                        teleprompter.setAddButtonHidden(true);
                        //提词器显示中
                        if (teleprompter.isVisible()) {
                            // Scrolling starts only while the window is visible; otherwise just
                            // the list's add button is hidden for the recording.
                            teleprompter.play();
                        }
                        break;
                    case "SabineNet_Record_pause":
                        // Pausing a recording brings back the add button that the play action hid.
                        teleprompter.setAddButtonHidden(false);
                        break;
                    default:
                }
            }
        }
    }

    /**
     * 启动前台运行的服务
     */
    private void startForegroundNotification(Notification notification) {
        // Reuses notification id 1003 from the first startForeground call, so an updated
        // notification replaces the one already shown.
        startForeground(1003, notification);
    }

    /**
     * 显示前台通知, 并在通知更新时重新启动前台服务
     */
    private void showForegroundNotification(Notification notification) {
        // Each notification the helper reports later is pushed through startForeground again; the
        // initial one is posted right after the listener is set.
        NotificationHelper.getInstance().setNotificationListener(updated -> startForegroundNotification(updated));
        startForeground(1003, notification);
    }

    /**
     * 每20秒检测一次存储空间是否不足
     */
    private void scheduleStorageCheck() {
        if (timer == null) {
            timer = new Timer();
        }
        // Runs on the Timer's own thread, first after 2 s and then every 20 s. Example: 400 MB
        // free while recording video sends action_storage_not_enough and action_usable_space; the
        // same 400 MB for audio sends only action_storage_not_enough, since 400 MB is above the
        // 100 MB audio limit.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                File dataFolder = new File(PathUtils.basePath);
                long usableSpace = dataFolder.getUsableSpace();
                // Integer division truncates: 524,287,999 bytes gives 499 MB, which already counts
                // as below 500.
                long availableMegs = usableSpace / 1024 / 1024;//转换为mb
                if (availableMegs < 500L) {
                    context.sendBroadcast(new Intent("action_storage_not_enough"));
                } else {
                    context.sendBroadcast(new Intent("action_storage_enough"));
                }
                boolean videoStorageNotEnough = RecordDeviceManager.getInstance().isVideo() && availableMegs < 300; // 视频录制时存储空间不足 300m(单位：兆)
                // Compared in bytes: 100 * 1024 * 1024 = 104,857,600 fits in an int and is widened
                // to long for the comparison.
                boolean audioStorageNotEnough = !RecordDeviceManager.getInstance().isVideo() && usableSpace < 100 * 1024 * 1024; // 非视频录制时存储空间不足 100m(单位：字节)

                if (videoStorageNotEnough || audioStorageNotEnough) {
                    context.sendBroadcast(new Intent("action_usable_space"));
                }
            }
        }, 2000, 20000);
    }

    public void scheduleSelfStart() {
        AppLog.info(TAG, "SWRecordService startMyself");
        // new Handler() binds to the calling thread's looper; service callbacks such as
        // onLowMemory run on the main thread, so the restart is posted there.
        new Handler().postDelayed(this::startSelfService, 500);
    }

    private void startSelfService() {
        Intent intent = new Intent(context, SabineBackgroundService.class);
        // On Android O and later a start from the background must go through
        // startForegroundService, which pairs with the startForeground call made in init.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    public void shutdown() {
        AppLog.info(TAG, "SWRecordService stopMyself");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the foreground notification.
            stopForeground(true);
        }
        stopSelf(1003);
        releaseResources();
    }

    /**
     * 销毁资源
     */
    private void releaseResources() {
        if (null != teleprompter) {
            // destroy removes the window views, so the reference is dropped and a second call
            // does not remove them again.
            teleprompter.destroy();
            teleprompter = null;
        }
        // Receiver and timer are nulled after release so a second shutdown, such as the one
        // onDestroy triggers, skips them; unregisterReceiver throws for a receiver that is no
        // longer registered.
        if (null != receiver) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

}
