// Stand-in for the phone's video recorder (android.media.MediaRecorder, which the served CameraView records the
// camera's picture with): when stopped it has written an MP4 file with one H.264 video track as long as the take,
// at the size and frame rate it was set to, as a phone's recorder writes it. The host camera gives no frames, so
// the picture is plain grey (small and quick to encode), encoded by the host's ffmpeg program (libx264, Baseline
// profile, no B-frames). It records no sound: the app sets no audio source (it joins its own sound to the picture).
// Robolectric's own MediaRecorder shadow keeps the settings and writes nothing.
// A Robolectric shadow, named in com/torbelio/robolectric.properties of the test resources.
package com.torbelio.host;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.IOException;
import java.util.Locale;

@Implements(MediaRecorder.class)
public class PhoneRecorder extends ShadowMediaRecorder {
    private long startNanos;

    @Implementation
    @Override
    protected void start() {
        super.start();
        startNanos = System.nanoTime();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        String seconds = String.format(Locale.ROOT, "%.3f", (System.nanoTime() - startNanos) / 1e9);
        String picture = "color=c=gray:size=" + getVideoWidth() + "x" + getVideoHeight()
                + ":rate=" + getVideoFrameRate();
        try {
            Process ffmpeg = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-v", "error", "-f", "lavfi", "-i", picture,
                    "-t", seconds, "-c:v", "libx264", "-preset", "ultrafast", "-profile:v", "baseline",
                    "-pix_fmt", "yuv420p", "-f", "mp4", getOutputPath()).inheritIO().start();
            if (ffmpeg.waitFor() != 0) throw new IllegalStateException("stop failed: ffmpeg " + ffmpeg.exitValue());
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stop failed", e);
        }
    }
}
