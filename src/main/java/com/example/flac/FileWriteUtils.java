package com.example.flac;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes text files as UTF-8, replacing what the file held before.
 */
public class FileWriteUtils {

    /**
     * An IOException is printed and swallowed, so the caller cannot tell that a write failed; the
     * file may be left partial.
     */
    public static void writeFile(String path, String text) {
        // FileOutputStream truncates an existing file before writing.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
