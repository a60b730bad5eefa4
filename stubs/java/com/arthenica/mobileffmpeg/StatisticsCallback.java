// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg, not served): receives progress of a run.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
