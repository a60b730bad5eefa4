/*
 * Checks the device manager's first slot against the connected mic's name, serial and firmware. It
 * then makes three choices on that slot's settings page. The light and double-click choices are
 * confirmed on the mic itself, and all three are confirmed as kept by reopening the page.
 */
package com.torbelio.usercenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.solvifen.swiss.sdk.protocol.CommandCodes.AuthType;
import com.solvifen.swiss.sdk.protocol.CommandCodes.FeatureSetting;
import com.solvifen.swiss.sdk.protocol.CommandCodes.LedEffect;
import com.solvifen.swiss.settings.ButtonEvent;
import com.torbelio.R;
import com.torbelio.activity.UserCenterActivity;
import com.torbelio.host.WirelessMic;

import org.junit.Test;

/** The device manager shows the connected mic; its settings page sends the light and double-click choices to it and keeps the bitrate. */
public class DeviceSettingsTest extends ScreenTest {

    @Test
    public void lightAndDoubleClickReachTheMicAndAreKept() {
        WirelessMic mic = connectMic();
        Activity center = launch(UserCenterActivity.class);
        click(center, R.id.device_management);
        Activity manager = next();
        assertEquals(WirelessMic.NAME, text(manager, R.id.device_1_name));
        assertEquals(mic.serialNumber(), text(manager, R.id.device_1_serial));
        assertEquals("0.4.32", text(manager, R.id.device_1_firmware_version));

        click(manager, R.id.device_set_1);
        Activity set = next();
        click(set, R.id.device_indicator_light);
        // Option 1 in the light dialog is the breathing effect, and the reopened page labels it
        // str_light_breathing.
        choose(1);
        // The value reaches the mic asynchronously, so the test polls the mic's extended parameter
        // for the LED pattern key.
        await(() -> Integer.valueOf(LedEffect.BREATHING.getValue())
                .equals(mic.setting(AuthType.EXTEND_PARAMTERS, FeatureSetting.LED_PATTERN.getValue())));
        click(set, R.id.double_click_btn);
        // Option 0 for double-click sends ButtonEvent.NORMAL. The page shows this choice with the
        // switch_camera label.
        choose(0);
        await(() -> Integer.valueOf(ButtonEvent.NORMAL.getValue())
                .equals(mic.setting(AuthType.EXTEND_PARAMTERS, FeatureSetting.DOUBLE_PRESS_QUICKSET.getValue())));
        click(set, R.id.audio_bit_rate);
        // The bitrate is not checked on the mic. Option 1 only has to be kept, and it reads back
        // as "medium".
        choose(1);

        // The page is reopened from the manager, so the labels shown come from the stored choices
        // and not from the first page's state.
        click(manager, R.id.device_set_1);
        Activity again = next();
        assertEquals(set.getString(R.string.str_light_breathing), text(again, R.id.device_light_txt));
        assertEquals(set.getString(R.string.switch_camera), text(again, R.id.double_click_txt));
        assertEquals(set.getString(R.string.medium), text(again, R.id.audio_bit_rate_txt));
    }
}
