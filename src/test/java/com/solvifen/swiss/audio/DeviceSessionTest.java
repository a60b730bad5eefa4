/*
 * Drives a whole session against the WirelessMic set up in MicTest. It connects, reads the name,
 * version and serial, sends settings and checks both the logged callbacks and what the mic stored,
 * then ends with a disconnect or power-off. awaitEvents waits for lines in events.log such as
 * "onPair 60 0": the callback name, its arguments, then device index 0. Other tests cover a frame
 * corrupted on the way, a command the model doesn't take and the device vanishing.
 */
package com.solvifen.swiss.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvifen.swiss.sdk.protocol.CommandCodes.AuthType;
import com.solvifen.swiss.sdk.protocol.CommandCodes.EqType;
import com.solvifen.swiss.settings.AudioFrame;
import com.solvifen.swiss.settings.NoiseLevel;
import com.torbelio.host.WirelessMic;

import org.junit.Test;

/** Connect, read the device's info, send settings and get the device's reports, disconnect. */
public class DeviceSessionTest extends MicTest {

    @Test
    public void connectReadInfoSetAndDisconnect() {
        connect();
        assertTrue(device.isConnected());
        assertEquals(WirelessMic.NAME, device.getDeviceInfo().getDeviceName());
        assertEquals("0.4.32", device.getVersionString(0));
        assertEquals(mic.serialNumber(), device.getString(0));
        awaitEvents("onPair 60 0", "onNamedValue " + mic.serialNumber() + " 0");  // battery: 3910 mV

        device.get(35, 0);                               // mic gain (DeviceManager.setGainRaw)
        device.setMessage(AudioFrame.CUSTOM, 0);         // mic EQ preset (setMicEQ)
        device.setSpeakerOutput(NoiseLevel.MEDIUM, 0);   // noise suppression on, level MEDIUM (setAnsLevel)
        awaitEvents("onFirst 35 0", "onEffect CUSTOM 0", "onEnabled true 0", "onNoiseLevel MEDIUM 0");
        // The gain sent through device.get is stored on the mic under MIC_PARAM with the
        // MIC_BOTH_CHANNEL_G key.
        assertEquals(Integer.valueOf(35), mic.setting(AuthType.MIC_PARAM, EqType.MIC_BOTH_CHANNEL_G.getValue()));

        device.disconnect();
        awaitEvents("onEvent  false 0");
        assertFalse(device.isConnected());
        // Checks the mic's side as well, since the app-side flag alone doesn't show the link has
        // dropped.
        await(() -> !mic.isLinked(), "mic still linked");
    }

    @Test
    public void frameWithBadChecksumIsDropped() {
        connect();
        awaitEvents("onPair 60 0");
        // Only the next frame is damaged, so the 3655 mV report is the one lost and the 4080 mV
        // report arrives intact.
        mic.corruptNextFrame();
        mic.setBatteryMillivolts(3655);   // 30 %, sent with one bit flipped
        mic.setBatteryMillivolts(4080);   // 80 %
        awaitEvents("onPair 80 0");
        // Exactly two onPair lines, the 60 % from connecting and the 80 %; the damaged 30 % report
        // never produces a callback.
        assertEquals(2, events.log.stream().filter(e -> e.startsWith("onPair")).count());
    }

    @Test
    public void settingTheModelDoesNotSupportIsNotSent() {
        connect();
        device.setEqualizerBand(60, 0);   // reverb (command 16): not on SmartMike+'s list
        // Waiting for this command's report gives the earlier setEqualizerBand call time to reach
        // the mic before the null check below.
        device.get(20, 0);
        awaitEvents("onFirst 20 0");
        assertNull(mic.setting(AuthType.EFFECT_PARAM, 0x01));
    }

    @Test
    public void switchedOffDeviceReportsDisconnected() {
        connect();
        mic.powerOff();
        awaitEvents("onEvent  false 0");
        assertFalse(device.isConnected());
        // After power-off, isSupported is false and getString returns an empty string instead of
        // the serial.
        assertFalse(device.isSupported(0));
        assertEquals("", device.getString(0));
    }
}
