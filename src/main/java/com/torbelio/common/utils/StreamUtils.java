package com.torbelio.common.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies streams to files.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Writes the whole stream to the file at path and closes both.
     */
    public static void saveToFile(InputStream in, String path) throws IOException {
        // Declaring in as a resource closes the caller's stream as well, even when the copy fails.
        try (InputStream input = in; OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
