/*
 * Static entry point that stores the application context, a per-init serial number and the key
 * pair in SDKHelper, and forwards the version query and debug flag.
 */
package com.solvifen.swiss.manager;

import android.content.Context;

import com.solvifen.swiss.error.ErrorCodeException;
import com.solvifen.swiss.sdk.SDKHelper;

public class SWSDKManager {

    /**
     * @return sdk version string
     */
    public static String getVersion() {
        return SDKHelper.getVersion();
    }

    @Deprecated
    public static void initWithoutAuth(Context context) {
        // Null keys send init to the 10001 throw, after it has already stored the context and
        // serial number.
        init(context, null, null);
    }

    public static void init(Context context, String appKey, String secretKey) {
        SDKHelper.setContext(context.getApplicationContext());
        // Package name, an underscore, then epoch millis: package "pkg" at 1234 gives "pkg_1234".
        SDKHelper.setSerialNumber(context.getPackageName() + "_" + System.currentTimeMillis());
        if (appKey == null || secretKey == null) {
            throw new ErrorCodeException(10001, "error code =10001 case: no authenticate paramter at SWSDKManager.init()");
        } else {
            SDKHelper.setAppKey(appKey);
            SDKHelper.setAppValue(secretKey);
        }
    }

    public static void setDebugMode(boolean debug) {
        SDKHelper.setDebug(debug);
    }
}
