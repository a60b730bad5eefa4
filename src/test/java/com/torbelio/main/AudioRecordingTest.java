package com.torbelio.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.activity.RecordActivity;
import com.torbelio.camera.setting.AudioFormat;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.file.recordtype.RecordType;
import com.torbelio.common.greendao.filecache.FileBeanManager;
import com.torbelio.common.utils.PathUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/**
 * In audio mode the record button records into a works file of the stored format (WAV, MP3, AAC), listed in
 * the works database and shown as the last take, from the phone's microphone or from the wireless mic, whose
 * audio the app drops when the SDK stamps it earlier than the take's start. A take during a call is a call record.
 */
public class AudioRecordingTest extends MainScreenTest {

    @Test
    public void takesAreWrittenInTheStoredFormatAndListedInTheWorks() throws IOException {
        RecordActivity main = openMain();
        mic.powerOff();   // the phone's microphone takes over
        RecyclerView devices = main.findViewById(R.id.record_top_device_list);
        await(() -> devices.getChildCount() == 0, "mic still listed");
        chooseAudioMode(main);

        int rows = FileBeanManager.getInstance().getAllFileBeans().size();   // the works database outlives a test
        FileBean wav = record(main, AudioFormat.WAV_FORMAT, ".wav");
        assertEquals("RIFF", new String(head(wav, 4), "US-ASCII"));
        ImageView thumbnail = main.findViewById(R.id.audio_thumbnail_image);
        assertEquals(R.mipmap.icon_thumbnail_audio_record, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());

        FileBean mp3 = record(main, AudioFormat.MP3_FORMAT, ".mp3");
        byte[] frame = head(mp3, 2);
        assertTrue("MP3 frame sync", (frame[0] & 0xFF) == 0xFF && (frame[1] & 0xE0) == 0xE0);

        FileBean aac = record(main, AudioFormat.AAC_FORMAT, ".aac");
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xF9}, head(aac, 2));   // ADTS frame header
        assertEquals(rows + 3, FileBeanManager.getInstance().getAllFileBeans().size());
    }

    @Test
    public void aTakeFromTheMicDuringAnAnsweredCallIsAnIncomingCallRecord() throws IOException {
        RecordActivity main = openMain();
        chooseAudioMode(main);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);

        FileBean wav = record(main, AudioFormat.WAV_FORMAT, ".wav");
        assertTrue(new File(wav.getFilePath()).length() > 44 + 192_000);   // over a second of 48 kHz 16-bit stereo
        // the mic's audio keeps pace with real time: the take lasts as long as the record button was down
        assertTrue(wav.getDuration() + " ms recorded in " + recordedMillis + " ms",
                Math.abs(wav.getDuration() - recordedMillis) < 1500);
        assertEquals(RecordType.PHONE_RECORD_IN.getValue(), wav.getCallRecords());
        ImageView thumbnail = main.findViewById(R.id.audio_thumbnail_image);
        await(() -> shadowOf(thumbnail.getDrawable()).getCreatedFromResId() == R.mipmap.icon_thumbnail_phone_record_in,
                "no incoming-call thumbnail");
    }

    /** Where the take's file cannot be made, no take starts and the user is told. */
    @Test
    public void noTakeStartsWithoutAFileToWriteTo() throws IOException {
        RecordActivity main = openMain();
        chooseAudioMode(main);
        File folder = new File(PathUtils.audioDir), kept = new File(folder.getParent(), "audio.kept");
        boolean moved = folder.exists() && folder.renameTo(kept);
        assertTrue(folder.createNewFile());   // a plain file where the takes' folder was
        try {
            pass(Duration.ofSeconds(2));   // past the pause the screen takes after the start
            main.findViewById(R.id.record_bottom_record_btn).performClick();
            String warning = main.getString(R.string.str_tip_usable_record);
            await(() -> ShadowToast.getLatestToast() != null && warning.equals(((TextView) ShadowToast.getLatestToast()
                    .getView().findViewById(R.id.myToast_notice)).getText().toString()), "no warning");
            pass(Duration.ofSeconds(1));
            assertEquals(View.GONE, main.findViewById(R.id.record_bottom_stop_btn).getVisibility());
        } finally {
            assertTrue(folder.delete() && (!moved || kept.renameTo(folder)));
        }
    }

    private static void chooseAudioMode(RecordActivity main) {
        // Robolectric's AudioRecord stamps its audio 0; the app takes the clock's time in place of a stamp only
        // when the stamp is more than 10 s off, so the clock is moved past 10 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        View audioMode = main.findViewById(R.id.record_bottom_audio);
        audioMode.performClick();
        await(audioMode::isSelected, "audio mode not chosen");
    }

    /** Real time between the last take's record and stop clicks. */
    private long recordedMillis;

    /** Stores the format as the settings keep it, records until the timer shows 2 s and waits for the works row. */
    private FileBean record(RecordActivity main, AudioFormat format, String extension) {
        app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit()
                .putInt("audio_format", format.getValue()).commit();
        FileBean before = FileBeanManager.getInstance().findLatestFileBean();
        pass(Duration.ofSeconds(2));   // past the pause the screen takes after a take
        View record = main.findViewById(R.id.record_bottom_record_btn);
        View stop = main.findViewById(R.id.record_bottom_stop_btn);
        long start = System.nanoTime();
        record.performClick();
        await(() -> stop.getVisibility() == View.VISIBLE, "no " + format + " take started");
        TextView timer = main.findViewById(R.id.record_start_time);
        await(() -> seconds(timer) >= 2, "the " + format + " take's timer stands at " + timer.getText());
        record.performClick();
        recordedMillis = (System.nanoTime() - start) / 1_000_000;
        await(() -> {
            FileBean latest = FileBeanManager.getInstance().findLatestFileBean();
            return latest != null && (before == null || !latest.getFilePath().equals(before.getFilePath()));
        }, "no works row for the " + format + " take");
        FileBean take = FileBeanManager.getInstance().findLatestFileBean();
        assertTrue(take.getFilePath(), take.getFilePath().endsWith(extension));
        assertFalse(take.isVideo());
        assertTrue(take.getDuration() >= 2000);
        return take;
    }

    /** The recording timer's "mm:ss" in seconds. */
    private static int seconds(TextView timer) {
        String[] parts = timer.getText().toString().split(":");
        return parts.length < 2 ? 0 : Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static byte[] head(FileBean take, int n) throws IOException {
        return Arrays.copyOf(Files.readAllBytes(new File(take.getFilePath()).toPath()), n);
    }
}
