package com.torbelio.common.utils;

import android.content.pm.PackageManager;

import com.torbelio.appstate.AppForegroundMonitor;
import com.torbelio.common.app.BaseApplication;

/**
 * The app's distribution channel, version code and foreground state.
 */
public final class AppChannel {

    private AppChannel() {
    }

    /**
     * The channel named by the manifest meta-data "CHANNEL", "" when there is none.
     */
    public static String getChannel() {
        // This needs BaseApplication.onCreate to have set the instance first. A missing CHANNEL
        // gives "".
        return ManifestUtils.getMetaDataString(BaseApplication.getInstance(), "CHANNEL", "");
    }

    public static int getVersionCode() throws PackageManager.NameNotFoundException {
        BaseApplication app = BaseApplication.getInstance();
        // Throws NameNotFoundException when the package lookup fails, so callers must catch it.
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }

    public static boolean isAppForeground() {
        return AppForegroundMonitor.getState() == AppForegroundMonitor.STATE_FOREGROUND;
    }
}
