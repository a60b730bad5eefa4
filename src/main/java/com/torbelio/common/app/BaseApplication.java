/*
 * Runs the app's start-up when the process creates the Application. It first publishes itself as
 * the app-wide instance, then sets up paths, crash reporting, the analytics platform chosen by
 * channel, the device manager, and activity and foreground tracking. It then registers the phone
 * and volume observers, and last runs the web-resource refresh and the visit report when their
 * services say each is due. Every step is called in sequence inside onCreate.
 */
package com.torbelio.common.app;

import android.app.Application;

import com.torbelio.activity.base.ActivityStack;
import com.torbelio.appstate.AppForegroundMonitor;
import com.torbelio.common.analytics.UmengAnalytics;
import com.torbelio.common.crash.BuglyHelper;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.device2.AnalyticsReporter;
import com.torbelio.common.greendao.filecache.FileBeanManager;
import com.torbelio.common.phone.PhoneStateMonitor;
import com.torbelio.common.utils.AppChannel;
import com.torbelio.common.utils.PathUtils;
import com.torbelio.common.utils.VolumeObserver;
import com.torbelio.service2.VisitorInformationService;
import com.torbelio.service2.WebResourceService;

/**
 * The application: keeps the one app-wide instance and runs the start-up sequence.
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before that; callers such as
     * AppChannel.getChannel must not run earlier.
     */
    private static BaseApplication instance;

    /**
     * Kept in a field so the registered observer stays referenced by the application object.
     */
    private VolumeObserver volumeObserver;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the steps below: AppChannel.getChannel, called a few lines down, reads
        // its context through getInstance.
        instance = this;

        PathUtils.initPaths(this);
        BuglyHelper.initBugly(this);
        // The Google channel reports to Firebase, the others to Umeng.
        if ("google".equals(AppChannel.getChannel())) {
            AnalyticsReporter.init(this, AnalyticsReporter.Platform.PLATFORM_FIREBASE);
        } else {
            UmengAnalytics.preInitPush(this);
            AnalyticsReporter.init(this, AnalyticsReporter.Platform.PLATFORM_UMENG);
        }

        DeviceManager.getInstance().init(this);
        ActivityStack.install(this);
        AppForegroundMonitor.install(this);
        // The connected devices are told whether the app is in the background.
        AppForegroundMonitor.registerListener(new AppForegroundMonitor.AppStateListener() {
            @Override
            public void onForeground() {
                DeviceManager.getInstance().setBackgroundMode(false);
            }

            @Override
            public void onBackground() {
                DeviceManager.getInstance().setBackgroundMode(true);
            }
        });
        PhoneStateMonitor.getInstance().register(this);
        volumeObserver = new VolumeObserver(this);
        volumeObserver.register();

        FileBeanManager.getInstance();

        // The refresh and the visit report run only when their service reports them due, so most
        // starts skip them.
        WebResourceService webResourceService = new WebResourceService();
        if (webResourceService.needsRefresh()) {
            webResourceService.refreshResources();
        }
        VisitorInformationService visitorInformationService = new VisitorInformationService();
        if (visitorInformationService.isVisitExpired()) {
            visitorInformationService.reportVisit(this);
        }
    }
}
