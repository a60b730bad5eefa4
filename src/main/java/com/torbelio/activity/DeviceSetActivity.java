/*
 * Builds the settings page for one device slot, choosing the layout and its rows from the type
 * parsed from the device name. Each helper binds one row: it shows the value stored under the
 * serial number, then on a click either opens a SelectDialog preselected with that value or flips
 * a switch. A picked value is saved first, then sent through DeviceManager for this slot where
 * that applies, then shown. position and sn are set at the start of onCreate and read by every
 * helper, so they must be set before any helper runs.
 */
package com.torbelio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvifen.swiss.settings.ButtonEvent;
import com.solvifen.swiss.settings.LedMode;
import com.solvifen.swiss.settings.LedPattern;
import com.solvifen.swiss.settings.SwitchState;
import com.torbelio.binding.AudioWowSetBinding;
import com.torbelio.binding.FinalaceSetBinding;
import com.torbelio.binding.SingMicSetLayoutBinding;
import com.torbelio.binding.SmartMikeSetBinding;
import com.torbelio.camera.setting.QuickAction;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.device.DeviceUtils;
import com.torbelio.device.store.DeviceSettings;
import com.torbelio.dialog.SelectDialog;
import com.torbelio.widgets.TitleView;

/**
 * The settings of the device at extra "position", on its family's page: indicator light, beep,
 * double-click action, audio bitrate, light effect and automatic call recording, as that family has
 * them. Each choice is kept per serial number in DeviceSettings and sent to the device as
 * RecordViewModel.updateDeviceLights sends the stored ones (the bitrate is kept only).
 */
public class DeviceSetActivity extends AppCompatActivity {

    public static final String KEY_POSITION = "position";
    /**
     * Indexed by the light-blink choice: index i is both stored and used to pick
     * LIGHT_PATTERNS[i], so this order shares its numbering with LIGHT_BLINK_MODES. Example:
     * choosing 1 stores 1 and sends BREATHING.
     */
    private static final LedPattern[] LIGHT_PATTERNS = {LedPattern.TWINKLE, LedPattern.BREATHING, LedPattern.CLOSE};

    /**
     * Slot index from the intent; 0 when the extra is absent.
     */
    private int position;
    /**
     * Serial number read once in onCreate; every DeviceSettings read and write on this screen is
     * keyed by it.
     */
    private String sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getIntent().getIntExtra(KEY_POSITION, 0);
        sn = DeviceManager.getInstance().getDeviceSn(position);
        TitleView title;
        // Each case binds only the rows its layout has; the default branch covers every other
        // parsed type.
        switch (DeviceUtils.parseDeviceType(DeviceManager.getInstance().getDeviceName(position))) {
            case TYPE_AUDIOWOW: {
                AudioWowSetBinding b = AudioWowSetBinding.inflate(getLayoutInflater());
                setContentView(b.getRoot());
                light(b.deviceIndicatorLight, b.deviceLightTxt);
                beep(b.beep, b.beepButton);
                doubleClick(b.doubleClickBtn, b.doubleClickTxt);
                bitrate(b.audioBitRate, b.audioBitRateTxt);
                autoRecord(b.recordCallsAutomatically, b.autoRecordButton);
                title = b.title;
                break;
            }
            case TYPE_SINGMIC: {
                SingMicSetLayoutBinding b = SingMicSetLayoutBinding.inflate(getLayoutInflater());
                setContentView(b.getRoot());
                light(b.deviceIndicatorLight, b.deviceLightTxt);
                beep(b.beep, b.beepButton);
                // The stored light-effect index is used directly as an index into
                // LIGHT_EFFECT_MODES and, after a pick, into LedMode.values(), so the dialog
                // entries, the stored value and the LedMode declaration order share one numbering.
                b.lightEffectTv.setText(SelectDialog.LIGHT_EFFECT_MODES[DeviceSettings.getLightEffect(sn)]);
                // The preselection is read again on each click rather than captured, so the dialog
                // reflects picks already made on this screen.
                b.lightEffect.setOnClickListener(v -> SelectDialog.showWithSelection(this, SelectDialog.TYPE_LIGHT_EFFECT,
                        DeviceSettings.getLightEffect(sn), i -> {
                            DeviceSettings.setLightEffect(i, sn);
                            DeviceManager.getInstance().setLightArrayState(LedMode.values()[i], position);
                            b.lightEffectTv.setText(SelectDialog.LIGHT_EFFECT_MODES[i]);
                        }));
                title = b.title;
                break;
            }
            case TYPE_FINALACE: {
                FinalaceSetBinding b = FinalaceSetBinding.inflate(getLayoutInflater());
                setContentView(b.getRoot());
                light(b.deviceIndicatorLight, b.deviceLightTxt);
                beep(b.beep, b.beepButton);
                autoRecord(b.recordCallsAutomatically, b.autoRecordButton);
                title = b.title;
                break;
            }
            default: {
                SmartMikeSetBinding b = SmartMikeSetBinding.inflate(getLayoutInflater());
                setContentView(b.getRoot());
                light(b.deviceIndicatorLight, b.deviceLightTxt);
                doubleClick(b.doubleClickBtn, b.doubleClickTxt);
                bitrate(b.audioBitRate, b.audioBitRateTxt);
                autoRecord(b.recordCallsAutomatically, b.autoRecordButton);
                title = b.title;
                break;
            }
        }
        // Every branch of the switch assigns title, so it is always set here.
        title.setBackClickListener(v -> finish());
    }

    private void light(View row, TextView text) {
        // The stored light state is an index into the label array.
        text.setText(SelectDialog.LIGHT_BLINK_MODES[DeviceSettings.getLightState(sn)]);
        row.setOnClickListener(v -> SelectDialog.showWithSelection(this, SelectDialog.TYPE_LIGHT_BLINK,
                DeviceSettings.getLightState(sn), i -> {
                    DeviceSettings.setLightState(i, sn);
                    DeviceManager.getInstance().setLightState(LIGHT_PATTERNS[i], position);
                    text.setText(SelectDialog.LIGHT_BLINK_MODES[i]);
                }));
    }

    private void beep(View row, ImageView button) {
        button.setSelected(DeviceSettings.getBeepState(sn));
        row.setOnClickListener(v -> {
            // The toggle flips the stored value, not the button state, so the saved setting
            // decides the result. The beep is sent as setLightSwitch, with OPEN for on and CLOSE
            // for off.
            boolean on = !DeviceSettings.getBeepState(sn);
            DeviceSettings.setBeepState(on, sn);
            DeviceManager.getInstance().setLightSwitch(on ? SwitchState.OPEN : SwitchState.CLOSE, position);
            button.setSelected(on);
        });
    }

    private void doubleClick(View row, TextView text) {
        // The double-click choice is stored as a QuickAction. Its getValue() indexes
        // SWITCH_SOURCES, and a picked index is turned back into one with QuickAction.valueOf(i).
        text.setText(SelectDialog.SWITCH_SOURCES[DeviceSettings.getDoubleClickType(sn).getValue()]);
        row.setOnClickListener(v -> SelectDialog.showWithSelection(this, SelectDialog.TYPE_SWITCH_SOURCE,
                DeviceSettings.getDoubleClickType(sn).getValue(), i -> {
                    DeviceSettings.setDoubleClickType(QuickAction.valueOf(i), sn);
                    // Only choice 0 sends NORMAL; every other index sends PLAYPAUSE_EVENT.
                    // Example: picking 2 stores QuickAction.valueOf(2) but still sends
                    // PLAYPAUSE_EVENT.
                    DeviceManager.getInstance().setPressEvent(i == 0 ? ButtonEvent.NORMAL : ButtonEvent.PLAYPAUSE_EVENT, position);
                    text.setText(SelectDialog.SWITCH_SOURCES[i]);
                }));
    }

    private void bitrate(View row, TextView text) {
        text.setText(SelectDialog.QUALITY_LEVELS[DeviceSettings.getAudioBitRate(sn)]);
        row.setOnClickListener(v -> SelectDialog.showWithSelection(this, SelectDialog.TYPE_QUALITY,
                DeviceSettings.getAudioBitRate(sn), i -> {
                    // Only stored; no command goes to the device from this row.
                    DeviceSettings.setAudioBitRate(i, sn);
                    text.setText(SelectDialog.QUALITY_LEVELS[i]);
                }));
    }

    private void autoRecord(View row, ImageView button) {
        button.setSelected(DeviceSettings.getAutomaticCallRecording(sn));
        row.setOnClickListener(v -> {
            // Same toggle pattern as beep, but the value is only stored and nothing is sent to the
            // device.
            boolean on = !DeviceSettings.getAutomaticCallRecording(sn);
            DeviceSettings.setAutomaticCallRecording(on, sn);
            button.setSelected(on);
        });
    }
}
