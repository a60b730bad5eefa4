/*
 * Runs whole sessions against the WirelessMic that MicTest installs. Each test connects, drives
 * the SDK through the device methods and then waits for the matching lines in events.log. Results
 * are checked on both sides: the state the SDK reports, and the mic's own recorded settings, link
 * and power. The Bluetooth-off test skips connect() and advances the main looper by hand, so the
 * SDK's delayed tasks run at known times.
 */
package com.solvifen.swiss.audio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import com.solvifen.swiss.sdk.protocol.CommandCodes.AuthType;
import com.solvifen.swiss.sdk.protocol.CommandCodes.EqType;
import com.solvifen.swiss.settings.AudioFrame;
import com.solvifen.swiss.settings.NoiseLevel;
import com.torbelio.host.WirelessMic;

import org.junit.Test;

import java.time.Duration;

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
        // These are matched as a set through containsAll, so their order does not matter; the
        // first line echoes the value 35 sent above.
        awaitEvents("onFirst 35 0", "onEffect CUSTOM 0", "onEnabled true 0", "onNoiseLevel MEDIUM 0");
        // This is read back from the mic itself, which shows the gain reached the device rather
        // than only being reported back.
        assertEquals(Integer.valueOf(35), mic.setting(AuthType.MIC_PARAM, EqType.MIC_BOTH_CHANNEL_G.getValue()));

        device.disconnect();
        awaitEvents("onEvent  false 0");
        assertFalse(device.isConnected());
        // The link is polled with await instead of being asserted once.
        await(() -> !mic.isLinked(), "mic still linked");
    }

    @Test
    public void frameWithBadChecksumIsDropped() {
        connect();
        awaitEvents("onPair 60 0");
        mic.corruptNextFrame();
        mic.setBatteryMillivolts(3655);   // 30 %, sent with one bit flipped
        mic.setBatteryMillivolts(4080);   // 80 %
        awaitEvents("onPair 80 0");
        // Exactly two battery reports, 60 at connect and then 80; a third one would mean the
        // corrupted 30 % frame was accepted.
        assertEquals(2, events.log.stream().filter(e -> e.startsWith("onPair")).count());
    }

    @Test
    public void settingTheModelDoesNotSupportIsNotSent() {
        connect();
        device.setEqualizerBand(60, 0);   // reverb (command 16): not on SmartMike+'s list
        device.get(20, 0);
        // Waiting for the reply to the later command gives the skipped command time to have been
        // sent, so the null check below has meaning.
        awaitEvents("onFirst 20 0");
        assertNull(mic.setting(AuthType.EFFECT_PARAM, 0x01));
    }

    /** Started while Bluetooth is off (no profile proxies come), the SDK connects once it is switched on. */
    @Test
    public void connectsOnceBluetoothIsSwitchedOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The installed mic is closed first, so nothing answers while Bluetooth is off.
        mic.close();
        shadowOf(adapter).setEnabled(false);
        BluetoothProfile[] headset = new BluetoothProfile[1];
        adapter.getProfileProxy(app, new BluetoothProfile.ServiceListener() {
            @Override public void onServiceConnected(int profile, BluetoothProfile proxy) { headset[0] = proxy; }
            @Override public void onServiceDisconnected(int profile) { }
        }, BluetoothProfile.HEADSET);
        adapter.closeProfileProxy(BluetoothProfile.HEADSET, headset[0]);
        device.connect();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));   // the connect task, and its check 3 s on
        // A new mic appears only after the 5 s idle, so the SDK's first attempt finds none and
        // only the broadcast below can lead to the connection.
        mic = WirelessMic.install(app);                              // Bluetooth on, the mic bonded and on
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitEvents("onEvent " + WirelessMic.NAME + " true 0");
    }

    @Test
    public void switchedOffDeviceReportsDisconnected() {
        connect();
        mic.powerOff();
        awaitEvents("onEvent  false 0");
        assertFalse(device.isConnected());
        // After power loss, the device no longer reports support, and the serial read earlier is
        // no longer returned.
        assertFalse(device.isSupported(0));
        assertEquals("", device.getString(0));
    }
}
