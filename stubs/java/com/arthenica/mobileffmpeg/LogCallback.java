// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg, not served): receives each line ffmpeg prints.
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
