/*
 * Reads a string from the app's manifest meta-data. Any failure, including a missing package entry
 * or no meta-data bundle, returns an empty string, while an absent key returns defValue.
 */
package com.torbelio.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ManifestUtils {
    public static String getMetaDataString(Context mContext, String key, String defValue) {
        try {
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(key, defValue);
        } catch (Exception e) {
           return "";
        }
    }
}
