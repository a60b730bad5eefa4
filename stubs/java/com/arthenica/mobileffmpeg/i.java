// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg, not served): the minified name under which
// some callers reach FFmpeg. Both members hand over to FFmpeg.
package com.arthenica.mobileffmpeg;

public class i {
    private i() {
    }

    /** {@link FFmpeg#executeAsync(String, ExecuteCallback)}. */
    public static long g(String command, ExecuteCallback callback) {
        return FFmpeg.executeAsync(command, callback);
    }

    /** {@link FFmpeg#execute(String[])}. */
    public static int f(String[] arguments) {
        return FFmpeg.execute(arguments);
    }
}
