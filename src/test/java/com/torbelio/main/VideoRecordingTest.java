/*
 * Opens the main screen, waits for the camera, and checks the settings panel against the camera's
 * capabilities. It then records for at least two seconds with the record button and inspects the
 * stored take. The last part reads the muxed file with MediaExtractor to check its tracks. It then
 * decodes the audio with an external ffmpeg process, which must be on the PATH, to check that the
 * sound is silence of a plausible length.
 */
package com.torbelio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.View;
import android.widget.TextView;

import com.torbelio.R;
import com.torbelio.activity.RecordActivity;
import com.torbelio.cameraview.CameraView;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.greendao.filecache.FileBeanManager;
import com.torbelio.host.HostCameras;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * The main screen opens the phone's camera, fits the camera settings to what it offers, and the record button
 * starts a take and ends it in a video works row with its file: the recorder's picture joined with the sound of the
 * wireless mic.
 */
public class VideoRecordingTest extends MainScreenTest {

    @Test
    public void cameraOpensWithItsCapabilitiesAndRecordButtonMakesATake() throws IOException {
        RecordActivity main = openMain();
        CameraView camera = main.findViewById(R.id.camera_view);
        await(camera::isOpened, "camera not opened");
        View settings = main.findViewById(R.id.video_setting);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_resolution_4k).getVisibility());   // 3840x2160
        assertEquals(View.GONE, settings.findViewById(R.id.tv_frame_rate_60).getVisibility());      // 30 fps at most
        assertEquals(View.GONE, settings.findViewById(R.id.camera_setting_anti_shake_container).getVisibility());

        HostCameras.showPreview(camera, 1080, 1920);
        View record = main.findViewById(R.id.record_bottom_record_btn);
        record.performClick();
        await(camera::isTakingVideo, "no take started");
        assertEquals(View.VISIBLE, main.findViewById(R.id.record_bottom_stop_btn).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.record_start_time_container).getVisibility());
        assertFalse(main.findViewById(R.id.record_bottom_audio).isEnabled());
        TextView timer = main.findViewById(R.id.record_start_time);
        // The timer shows minutes and seconds, so waiting for 00:02 makes the take last at least
        // two seconds before the second click stops it.
        await(() -> timer.getText().toString().equals("00:02"), "the timer stands at " + timer.getText());

        record.performClick();
        // The same record button ends the take; its works row is awaited rather than read at once.
        await(() -> FileBeanManager.getInstance().findLatestFileBean() != null, "no works row for the take");
        FileBean take = FileBeanManager.getInstance().findLatestFileBean();
        assertTrue(take.isVideo());
        assertTrue(take.getFilePath(), new File(take.getFilePath()).exists());
        assertTrue(take.getDuration() >= 2000);

        // the muxer's file: the recorder's picture, and the wireless mic's sound as the app encoded it to AAC,
        // decoding to the silence the mic streamed: more than the encoder's delay, no longer than the take
        MediaExtractor joined = new MediaExtractor();
        joined.setDataSource(take.getFilePath());
        assertEquals(2, joined.getTrackCount());
        assertEquals(MediaFormat.MIMETYPE_VIDEO_AVC, joined.getTrackFormat(0).getString(MediaFormat.KEY_MIME));
        assertEquals(MediaFormat.MIMETYPE_AUDIO_AAC, joined.getTrackFormat(1).getString(MediaFormat.KEY_MIME));
        // ffmpeg writes the file's audio stream to stdout as raw signed 16-bit little-endian
        // samples, two channels at 48000 Hz, which the next lines read as shorts.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-i", take.getFilePath(), "-map", "0:a",
                "-f", "s16le", "-ac", "2", "-ar", "48000", "-").start();
        ShortBuffer pcm = ByteBuffer.wrap(ffmpeg.getInputStream().readAllBytes()).order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer();
        // KEY_DURATION is in microseconds; dividing by 1000 gives milliseconds.
        long videoMs = joined.getTrackFormat(0).getLong(MediaFormat.KEY_DURATION) / 1000;
        // At 48000 Hz and two channels there are 96 shorts per millisecond, so the quotient is the
        // audio length in ms; for example, 240000 shorts give 2500 ms, which must exceed 500 and
        // stay under the video's length plus 500.
        assertTrue(pcm.limit() / 96 > 500 && pcm.limit() / 96 < videoMs + 500);
        while (pcm.hasRemaining()) assertEquals(0, pcm.get(), 8);
    }
}
