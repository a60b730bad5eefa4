package com.torbelio.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.swiss.sdk.protocol.CommandCodes.AgcParam;
import com.solvifen.swiss.sdk.protocol.CommandCodes.AnsParam;
import com.solvifen.swiss.sdk.protocol.CommandCodes.AuthType;
import com.solvifen.swiss.sdk.protocol.CommandCodes.DeviceModel;
import com.solvifen.swiss.sdk.protocol.CommandCodes.DspParam;
import com.solvifen.swiss.sdk.protocol.CommandCodes.EqType;
import com.solvifen.swiss.sdk.protocol.CommandCodes.MonitorChannel;
import com.solvifen.swiss.settings.NoiseLevel;
import com.solvifen.swiss.settings.SwitchState;
import com.torbelio.R;
import com.torbelio.device.store.DeviceSettings;

import org.junit.Test;

/** Each mic family's parameter page on the main screen's device panel, against the mic stand-in. */
public class DeviceParamsPageTest extends DevicePanelTest {

    private int progress(int seekBarId) {
        return this.<SeekBar>find(seekBarId).getProgress();
    }

    /** Whether the scene list shows the scene at position selected. */
    private boolean sceneShown(int position) {
        RecyclerView scenes = find(R.id.device_param_scene);
        return scenes.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.scene_image).isSelected();
    }

    /** J19: a mic of each family gets its family's page, showing the values kept for that mic. */
    @Test
    public void eachFamilyOpensItsPageWithItsValues() {
        DeviceSettings.setGain(65, switchOn(DeviceModel.M_MIKE).serialNumber());
        connect();
        openPanel();
        assertEquals(65, progress(R.id.smartmike_sb_gain));

        DeviceSettings.setMonitor(30, switchOn(DeviceModel.DIVINA).serialNumber());
        connect();
        assertEquals(30, progress(R.id.audiowow_sb_monitor));

        DeviceSettings.setGain(100, switchOn(DeviceModel.SING_MIC).serialNumber());
        connect();
        assertTrue(find(R.id.far_gain_view).isSelected());

        DeviceSettings.setPanoramicGain(70, switchOn(DeviceModel.E_FINALACE).serialNumber());
        connect();
        assertTrue(sceneShown(0));
        find(R.id.device_param_text_profession).performClick();
        await(() -> binding.recordDeviceParamsContainer.viewpager.isShown());
        tap(R.id.finalace_param_list, 0);
        assertEquals(70, progress(R.id.params_panoramic_gain_seekbar));
    }

    /**
     * J20, SmartMike+: gain (with auto gain off, the noise suppression following it), monitor and music mix
     * reach the mic as the SDK's commands; switched off and on again, the mic gets them back and the page
     * shows them.
     */
    @Test
    public void smartMikeSettingsReachTheMicAndComeBackAfterReconnecting() {
        connect(DeviceModel.M_MIKE);
        openPanel();
        find(R.id.smartmike_gain_auto).performClick();
        drag(R.id.smartmike_sb_gain, 80);
        find(R.id.device_param_text_profession).performClick();
        idle();
        tap(R.id.smartmike_param_list, 2);
        drag(R.id.params_monitor_seekbar, 45);
        tap(R.id.smartmike_param_list, 3);
        find(R.id.params_music_mix).performClick();
        idle();
        assertSettings();

        switchOn(DeviceModel.M_MIKE);
        connect();
        assertSettings();
        tap(R.id.smartmike_param_list, 0);
        assertEquals(80, progress(R.id.params_gain_seekbar));
        tap(R.id.smartmike_param_list, 2);
        assertEquals(45, progress(R.id.params_monitor_seekbar));
    }

    private void assertSettings() {
        expect(AuthType.AGC_PARAM, AgcParam.AGC_ON_OFF.getValue(), SwitchState.CLOSE.getValue());
        expect(AuthType.MIC_PARAM, EqType.MIC_BOTH_CHANNEL_G.getValue(), 80 * 75 / 100);
        expect(AuthType.ANS_PARAM, AnsParam.ANS_ON_OFF.getValue(), SwitchState.OPEN.getValue());
        expect(AuthType.ANS_PARAM, AnsParam.ANS_LEVEL.getValue(), NoiseLevel.MEDIUM.getValue());
        expect(AuthType.MONITOR, MonitorChannel.MONITOR_BOTH_CHANNEL.getValue(), 45);
        expect(AuthType.EFFECT_PARAM, DspParam.MUSIC_MIXER.getValue(), 0);
    }
}
