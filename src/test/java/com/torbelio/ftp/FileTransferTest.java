package com.torbelio.ftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.torbelio.R;
import com.torbelio.activity.FileTransferActivity;
import com.torbelio.activity.WorkSortActivity;
import com.torbelio.common.file.recordtype.RecordType;
import com.torbelio.common.utils.PathUtils;
import com.torbelio.host.Phone;
import com.torbelio.works.WorksTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The transfer screen serves the app's folder over FTP at the address it shows. */
public class FileTransferTest extends WorksTestBase {

    @Test
    public void anFtpClientListsAndFetchesARecording() throws Exception {
        byte[] take = "a recorded take".getBytes(StandardCharsets.US_ASCII);
        record(PathUtils.audioDir + "voice3.aac", take, 1000, RecordType.STANDARD);
        WorkSortActivity works = Robolectric.buildActivity(WorkSortActivity.class).setup().get();
        works.findViewById(R.id.file_transfer_btn).performClick();
        Intent open = shadowOf(works).getNextStartedActivity();
        assertEquals(FileTransferActivity.class.getName(), open.getComponent().getClassName());

        // without a Wi-Fi address the screen says so and serves nothing
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance());
        ActivityController<FileTransferActivity> screen = Robolectric.buildActivity(FileTransferActivity.class, open).setup();
        assertEquals("get_ftp_url_error", url(screen.get()));
        assertThrows(ConnectException.class, () -> new Socket("127.0.0.1", 6666).close());
        screen.destroy();

        Phone.joinWifi(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(FileTransferActivity.class, open).setup();
        try {
            // the url carries the user and password a client signs in with; no one signs in without them
            Matcher url = Pattern.compile("ftp://(\\w+):(\\w+)@127\\.0\\.0\\.1:6666").matcher(url(screen.get()));
            assertTrue(url.matches());
            try (Ftp stranger = new Ftp("127.0.0.1", 6666)) {
                stranger.expect("USER anonymous", 331);
                stranger.expect("PASS guest@", 530);
                stranger.expect("USER " + url.group(1), 331);
                stranger.expect("PASS guess", 530);
            }
            try (Ftp ftp = new Ftp("127.0.0.1", 6666)) {
                ftp.expect("USER " + url.group(1), 331);
                ftp.expect("PASS " + url.group(2), 230);
                ftp.expect("TYPE I", 200);
                assertTrue(ftp.transfer("LIST audio").contains("voice3.aac"));
                assertArrayEquals(take, ftp.transfer("RETR audio/voice3.aac").getBytes(StandardCharsets.US_ASCII));
            }
        } finally {
            screen.destroy();
        }
    }

    private static String url(Activity screen) {
        return ((TextView) screen.findViewById(R.id.ftp_url)).getText().toString();
    }

    /** A plain FTP client: control commands, passive data connections. */
    private static final class Ftp implements AutoCloseable {
        private final Socket control;
        private final BufferedReader in;
        private final OutputStream out;

        Ftp(String host, int port) throws IOException {
            control = new Socket(host, port);
            control.setSoTimeout(10000);
            in = new BufferedReader(new InputStreamReader(control.getInputStream(), StandardCharsets.US_ASCII));
            out = control.getOutputStream();
            reply(220);
        }

        String expect(String command, int code) throws IOException {
            out.write((command + "\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            return reply(code);
        }

        /** Runs a command over a passive data connection and returns what it sent. */
        String transfer(String command) throws IOException {
            Matcher m = Pattern.compile("(\\d+),(\\d+),(\\d+),(\\d+),(\\d+),(\\d+)").matcher(expect("PASV", 227));
            assertTrue(m.find());
            try (Socket data = new Socket(m.group(1) + "." + m.group(2) + "." + m.group(3) + "." + m.group(4),
                    Integer.parseInt(m.group(5)) * 256 + Integer.parseInt(m.group(6)))) {
                expect(command, 150);
                ByteArrayOutputStream received = new ByteArrayOutputStream();
                InputStream stream = data.getInputStream();
                stream.transferTo(received);
                reply(226);
                return received.toString(StandardCharsets.US_ASCII);
            }
        }

        private String reply(int code) throws IOException {
            String line = in.readLine();
            while (line.length() < 4 || line.charAt(3) == '-') {   // multi-line replies end with "code "
                line = in.readLine();
            }
            assertEquals(line, code, Integer.parseInt(line.substring(0, 3)));
            return line;
        }

        @Override
        public void close() throws IOException {
            expect("QUIT", 221);
            control.close();
        }
    }
}
