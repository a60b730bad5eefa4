/*
 * Wraps a stream write and a close so that an IOException is caught, sent to ErrorLogger under its
 * own code, and printed instead of thrown.
 */
package com.solvifen.swiss.sdk.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

public class IoUtils {
    public static int write(OutputStream os, byte[] data) {
        // A null argument returns 0, the same as a failed write, so callers cannot tell the two
        // apart.
        if (os == null || data == null) {
            return 0;
        }
        try {
            os.write(data);
        } catch (IOException e) {
            ErrorLogger.report(100403, e.toString());
            e.printStackTrace();
            return 0;
        }
        // OutputStream.write(byte[]) either writes every byte or throws, so the full length is
        // returned.
        return data.length;
    }

    public static void close(Closeable fs) {
        if (fs == null) {
            return;
        }
        try {
            fs.close();
        } catch (IOException e) {
            ErrorLogger.report(100404, e.toString());
            e.printStackTrace();
        }
    }
}
