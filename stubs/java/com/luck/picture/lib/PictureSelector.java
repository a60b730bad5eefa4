// Stand-in for PictureSelector (io.github.lucksiege:pictureselector, not usable here): reading the
// picker's result. The picked document (m0 opens the system's picker) is copied into the app's
// cache under its own name, as the library hands the app a file it can read by path.
package com.luck.picture.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The application context of the last picker opened. */
    static Context context;

    private PictureSelector() {
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> picked = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null || context == null) {
            return picked;
        }
        // Named by the URI's last segment, so a later pick with the same segment overwrites the
        // earlier copy.
        File copy = new File(new File(context.getCacheDir(), "picked"), uri.getLastPathSegment());
        copy.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            picked.add(new LocalMedia(copy.getPath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return picked;
    }
}
