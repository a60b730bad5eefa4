/*
 * Builds an absolute path for a named file inside the app's cache directory.
 */
package com.example.flac;

import android.content.Context;

import java.io.File;

public class CacheFiles {
    public static String getCachePath(Context context, String subPath) {
        return new File(context.getCacheDir(), subPath).getAbsolutePath();
    }
}
