/*
 * Holds the SDK's process-wide static settings and runs authentication once through a native
 * library. The setters store the context, key, value and flags. authenticate needs a context and a
 * non-empty key and value, and it creates the native handle once before checking it natively. If
 * the native check passes and PermissionChecker allows it, the method asks DeviceAuth.checkSdk to
 * confirm remotely. authState and authenticated are shared with that callback, which updates them
 * later.
 */
package com.solvifen.swiss.sdk;

import android.content.Context;
import android.os.Environment;

import com.solvifen.swiss.callback.ReportCallback;
import com.solvifen.swiss.error.ErrorCodeException;
import com.solvifen.swiss.manager.log.AppLog;
import com.solvifen.swiss.sdk.BluetoothConstants;
import com.solvifen.swiss.sdk.PermissionChecker;

public class SDKHelper {

    private static Context context;
    private static String serialNumber = "";
    private static boolean enabled = true;
    private static String appKey = "";
    private static String appValue = "";
    private static String storageDir = Environment.getExternalStorageDirectory() + "/swiss/";
    private static long handle = 0;
    // 0 = not started, 1 = in progress, 2 = finished
    public static int authState = 0;
    public static boolean authenticated = false;

    static {
        System.loadLibrary("jni-authenticate");
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context sdkContext) {
        context = sdkContext;
    }

    public static void setSerialNumber(String serialNumber) {
        SDKHelper.serialNumber = serialNumber;
    }

    public static void setEnabled(boolean authEnabled) {
        enabled = authEnabled;
    }

    public static String getSerialNumber() {
        return serialNumber;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setAppValue(String value) {
        appValue = value;
    }

    /**
     * Switches the SDK log output (AppLog, Logger) on or off.
     */
    public static void setDebug(boolean debug) {
        AppLog.debug = debug;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public synchronized static boolean authenticate() {
        // Once authentication has finished, the cached result is returned without any further
        // native or network calls.
        if(authState == 2){
            return authenticated;
        }
        // While the remote check is in progress (state 1), the current flag is returned unchanged.
        // After a passing native check that flag is true until the callback replaces it.
        if(authState != 1) {
            if (context == null || appKey.isEmpty() || appValue.isEmpty()) {
                throw new ErrorCodeException(10000, "error initialize");
            }
            // Because the state is set to 1 before the native check, a failed native check leaves
            // it at 1. Later calls then return false without retrying.
            authState = 1;
            // The native handle is created only once and is reused by every later check.
            if (handle == 0) {
                handle = init(context, appKey.getBytes(), appValue.getBytes());
            }
            authenticated = checkAuthenticate(handle);
            if (!authenticated) {
                throw new ErrorCodeException(10003, "error code =10003 case: authenticate failed, incorrect appKey or appValue");
            } else if (authenticated && PermissionChecker.check(context)) {
                DeviceAuth.checkSdk(appKey, appValue, new ReportCallback() {
                    @Override
                    public void onReport(boolean success, String code, String msg) {
                        // The remote result overrides the native one, so a failed server check
                        // sets authenticated back to false.
                        authenticated = success;
                        authState = 2;
                    }
                });
            } else {
                // Without the permission, the native result alone is final.
                authState = 2;
            }
        }
        return authenticated;
    }

    private native static long init(Object obj, byte[] key, byte[] value);

    private native static boolean checkAuthenticate(long handle);

    public static String getVersion() {
        return BluetoothConstants.version;
    }

    public interface ResponseCallback {
        void onSuccess(String code,String message);
        void onError(String code,String message);
    }
}
