/*
 * Sends a firmware file through setFileNameAndMode with events as the listener. It checks that a
 * 3000-byte random image behind a 20-byte header reaches the mic's flash unchanged, with progress
 * and a SUCCESS report. A path with no file gives NO_FILE instead.
 */
package com.solvifen.swiss.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

/** A firmware file sent to the device in blocks, with progress and the OtaStatus results. */
public class FirmwareTransferTest extends MicTest {

    @Test
    public void firmwareReachesTheDeviceWithProgressAndSuccess() throws IOException {
        connect();
        byte[] image = new byte[3000];
        // A fixed seed keeps the image identical on every run.
        new Random(7).nextBytes(image);
        File file = new File(app.getCacheDir(), "mic.ota");
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] header = new byte[20];   // the image length, little-endian, in its last four bytes
            // For 3000 (0x0BB8), bytes 16–19 become B8 0B 00 00.
            for (int i = 0; i < 4; i++) header[16 + i] = (byte) (image.length >> (8 * i));
            out.write(header);
            out.write(image);
        }
        device.setFileNameAndMode(file.getPath(), events, 0);   // DeviceManager.upgradeFirmware
        awaitEvents("onReport SUCCESS");
        // The first progress report comes after 128 bytes, and the last one at the full 3000.
        assertTrue(events.log.containsAll(Arrays.asList("onPosition 128 3000", "onPosition 3000 3000")));
        // The mic holds only the 3000 image bytes; the 20-byte header isn't flashed.
        assertArrayEquals(image, mic.flashedImage());
    }

    @Test
    public void missingFirmwareFileIsReported() {
        connect();
        device.setFileNameAndMode(new File(app.getCacheDir(), "none.ota").getPath(), events, 0);
        awaitEvents("onReport NO_FILE");
    }
}
