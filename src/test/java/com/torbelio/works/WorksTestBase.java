package com.torbelio.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.torbelio.R;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.file.recordtype.RecordType;
import com.torbelio.common.greendao.filecache.FileBeanManager;
import com.torbelio.common.utils.PathUtils;
import com.torbelio.host.AppServer;
import com.torbelio.host.Phone;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up for the works, playback and subtitle tests: the app server and phone stand-ins, a fresh works
 * database, recordings registered through the app's own FileBeanManager, and dialog helpers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WorksTestBase {
    /**
     * 4096 frames at 16000 Hz is 0.256 s, so k windows last k × 256 ms.
     */
    static final int RATE = 16000, WINDOW = 4096;   // the speech generator's energy window: 0.256 s

    static {
        try {
            // This runs once when the class loads, so the property is set before any test starts
            // the app.
            System.setProperty("torbelio.baseUrl", AppServer.start().baseUrl());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * FileBeanManager is a process-wide singleton: reopen its database on this test's application, empty.
     */
    @Before
    public void freshDatabase() throws Exception {
        Phone.install(RuntimeEnvironment.getApplication());
        Field roots = FileProvider.class.getDeclaredField("sCache");   // sharing's roots, kept per process
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Constructor<FileBeanManager> open = FileBeanManager.class.getDeclaredConstructor();
        open.setAccessible(true);
        open.newInstance();
        // Whatever the reopened database still holds is deleted, so each test starts with no
        // works.
        for (FileBean bean : FileBeanManager.getInstance().getAllFileBeans()) {
            FileBeanManager.getInstance().deleteFileBean(bean.getFileId());
        }
    }

    /** Writes the file and registers it the way a finished take is registered; the player shadow learns its length. */
    protected static FileBean record(String path, byte[] content, long durationMs, RecordType type) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        // Tells the shadow player this path's length; otherwise it has no media info for the data
        // source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
        AtomicReference<FileBean> created = new AtomicReference<>();
        // Registration finishes through the callback rather than on return, hence the wait.
        FileBeanManager.getInstance().createFileBean(path, 0, durationMs, 0, type, created::set);
        waitFor(() -> created.get() != null, 5000);
        return created.get();
    }

    /** A video recording made by the ffmpeg program: a black H.264 picture and this WAV as its AAC sound. */
    protected static FileBean recordVideo(String name, byte[] wav, long durationMs) throws IOException {
        File sound = new File(PathUtils.cacheDir, name + ".wav");
        sound.getParentFile().mkdirs();
        Files.write(sound.toPath(), wav);
        String video = PathUtils.videoDir + name + ".mp4";
        new File(video).getParentFile().mkdirs();
        // -shortest ends the video with the WAV, so it lasts as long as the sound: a black 160x120
        // picture at 10 frames per second.
        assertEquals(0, FFmpeg.execute(new String[]{"-y", "-f", "lavfi", "-i", "color=c=black:s=160x120:r=10", "-i", sound.getPath(),
                "-shortest", "-c:v", "libx264", "-preset", "ultrafast", "-c:a", "aac", video}));
        // durationMs has to match the WAV; for example {4,4,4} is 12 windows, or 3072 ms.
        return record(video, Files.readAllBytes(Paths.get(video)), durationMs, RecordType.STANDARD);
    }

    protected static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    /** Runs the main looper until the condition holds, failing after timeoutMs. */
    protected static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Each round first runs the work posted to the main thread, then checks; background
            // threads carry on during the 20 ms sleeps.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that already holds
            // passes even with a zero timeout.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The text of the latest toast (ToastHelper shows its message in a custom view), or null. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.myToast_notice)).getText().toString();
    }

    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** Clicks the view of the showing dialog whose text is text. */
    protected static void clickInDialog(String text) {
        View view = find(latestDialog().getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' in the dialog", view);
        view.performClick();
        // Runs the work the click posts before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View find(View view, String text) {
        // Hidden subtrees are skipped, so a GONE or INVISIBLE option never matches; the first
        // match found depth-first wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares styled text by its characters alone.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 16 kHz 16-bit WAV of whole energy windows, silent and 440 Hz tone by turns (per channel: one list each). */
    protected static byte[] wav(int[]... channels) {
        int frames = 0;
        // The frame count comes from the first channel only. Every other list must add up to at
        // least as many windows, or the lookup below runs past its array.
        for (int w : channels[0]) frames += w * WINDOW;
        // For example {4,4,4} in mono gives 12 × 4096 frames × 2 bytes = 98304 data bytes.
        int n = channels.length, bytes = 2 * frames * n;
        ByteBuffer b = ByteBuffer.allocate(44 + bytes).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the 44-byte header less its first 8 bytes plus the data: 36 + bytes.
        // The byte rate is 16000 × 2 × n and the block align is 2 × n.
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + bytes).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) n).putInt(RATE).putInt(RATE * 2 * n).putShort((short) (2 * n))
                .putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(bytes);
        for (int f = 0; f < frames; f++) {
            for (int[] windows : channels) {
                // w starts as frame f's window index; subtracting run lengths finds the run i that
                // holds it.
                int w = f / WINDOW, i = 0;
                while (w >= windows[i]) w -= windows[i++];
                // Even runs are silent and odd runs a 440 Hz tone at amplitude 8000 of 32767.
                b.putShort(i % 2 == 0 ? 0 : (short) (8000 * Math.sin(2 * Math.PI * 440 * f / RATE)));
            }
        }
        return b.array();
    }
}
