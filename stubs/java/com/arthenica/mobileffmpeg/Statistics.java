// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg, not served): progress of a run, taken from
// the "time=" field of ffmpeg's progress lines.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final int time;

    Statistics(int time) {
        this.time = time;
    }

    /** Media time processed so far, in milliseconds. */
    public int getTime() {
        return time;
    }
}
