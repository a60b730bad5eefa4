// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg, not served): one line of ffmpeg output.
package com.arthenica.mobileffmpeg;

public class LogMessage {
    private final String text;

    LogMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** The name some callers use for {@link #getText()}. */
    public String c() {
        return getText();
    }
}
