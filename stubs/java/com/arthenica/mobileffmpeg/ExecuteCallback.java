// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg, not served): the result callback of an async run.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
