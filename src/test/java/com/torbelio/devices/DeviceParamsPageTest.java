/*
 * Drives the device panel's parameter pages for each mic family and checks both sides: the values
 * a page shows and the commands the mic receives. A test connects a mic of a given model, opens
 * the panel, taps list rows and drags seek bars. Values stored in DeviceSettings before connect()
 * decide what a page shows first. switchOn() followed by connect() brings the same mic back, so
 * settings kept across that cycle are checked twice. The parameter page opens only after the Pro
 * text is clicked, and list taps choose which sub-page the shared view pager shows.
 */
package com.torbelio.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;

import com.solvifen.swiss.sdk.protocol.CommandCodes.AgcParam;
import com.solvifen.swiss.sdk.protocol.CommandCodes.AnsParam;
import com.solvifen.swiss.sdk.protocol.CommandCodes.AuthType;
import com.solvifen.swiss.sdk.protocol.CommandCodes.DeviceModel;
import com.solvifen.swiss.sdk.protocol.CommandCodes.DspParam;
import com.solvifen.swiss.sdk.protocol.CommandCodes.EqType;
import com.solvifen.swiss.sdk.protocol.CommandCodes.MonitorChannel;
import com.solvifen.swiss.settings.NoiseLevel;
import com.solvifen.swiss.settings.RecordMode;
import com.solvifen.swiss.settings.SwitchState;
import com.solvifen.swiss.settings.VoiceEffect;
import com.torbelio.R;
import com.torbelio.camera.setting.RecordScene;
import com.torbelio.common.device.DeviceUtils;
import com.torbelio.device.store.DeviceSettings;
import com.torbelio.paramsetting.presenter.eq.BandTable;

import org.junit.Test;

/** Each mic family's parameter page on the main screen's device panel, against the mic stand-in. */
public class DeviceParamsPageTest extends DevicePanelTest {

    private int progress(int seekBarId) {
        return this.<SeekBar>find(seekBarId).getProgress();
    }

    /** Whether the scene list shows the scene at position selected. */
    private boolean sceneShown(int position) {
        // Selection is read from the row's scene_image child.
        return item(R.id.device_param_scene, position).findViewById(R.id.scene_image).isSelected();
    }

    /** A mic of each family gets its family's page, showing the values kept for that mic. */
    @Test
    public void eachFamilyOpensItsPageWithItsValues() {
        // The gain is stored under the serial number switchOn returns, before connect(), so the
        // page must take it from the stored settings when it first shows.
        DeviceSettings.setGain(65, switchOn(DeviceModel.M_MIKE).serialNumber());
        connect();
        openPanel();
        assertEquals(65, progress(R.id.smartmike_sb_gain));

        // Later switchOn/connect pairs bring in another family while the panel opened above stays
        // open, so the panel must swap to the new family's page.
        DeviceSettings.setMonitor(30, switchOn(DeviceModel.DIVINA).serialNumber());
        connect();
        assertEquals(30, progress(R.id.audiowow_sb_monitor));

        // On the AudioWow S1 page, gain 100 shows as the far-gain button being selected rather
        // than as a seek bar position.
        DeviceSettings.setGain(100, switchOn(DeviceModel.SING_MIC).serialNumber());
        connect();
        assertTrue(find(R.id.far_gain_view).isSelected());

        // Panoramic gain sits on the Pro parameter page, so the test checks that the first scene
        // is selected, switches to Pro and waits for the view pager before it taps row 0.
        DeviceSettings.setPanoramicGain(70, switchOn(DeviceModel.E_FINALACE).serialNumber());
        connect();
        assertTrue(sceneShown(0));
        find(R.id.device_param_text_profession).performClick();
        await(() -> binding.recordDeviceParamsContainer.viewpager.isShown(), "page not shown");
        tap(R.id.finalace_param_list, 0);
        assertEquals(70, progress(R.id.params_panoramic_gain_seekbar));
    }

    /**
     * SmartMike+: gain (with auto gain off, the noise suppression following it), monitor and music mix
     * reach the mic as the SDK's commands; switched off and on again, the mic gets them back and the page
     * shows them.
     */
    @Test
    public void smartMikeSettingsReachTheMicAndComeBackAfterReconnecting() {
        connect(DeviceModel.M_MIKE);
        openPanel();
        // This click turns auto gain off, as the AGC_ON_OFF CLOSE expectation confirms; only then
        // does the gain bar set the gain by hand.
        find(R.id.smartmike_gain_auto).performClick();
        drag(R.id.smartmike_sb_gain, 80);
        // Rows 2 and 3 of the SmartMike list open the monitor and music-mix pages; idle() lets the
        // Pro page settle before the first tap.
        find(R.id.device_param_text_profession).performClick();
        idle();
        tap(R.id.smartmike_param_list, 2);
        drag(R.id.params_monitor_seekbar, 45);
        tap(R.id.smartmike_param_list, 3);
        find(R.id.params_music_mix).performClick();
        idle();
        assertSmartMikeSettings();

        // Switching the same model on again and reconnecting must resend every setting, so the
        // same expectations run a second time.
        switchOn(DeviceModel.M_MIKE);
        connect();
        assertSmartMikeSettings();
        tap(R.id.smartmike_param_list, 0);
        assertEquals(80, progress(R.id.params_gain_seekbar));
        tap(R.id.smartmike_param_list, 2);
        assertEquals(45, progress(R.id.params_monitor_seekbar));
    }

    /**
     * Gain 80 goes out as 80 * 75 / 100 = 60; with auto gain off and gain 80 (70 or above), noise
     * suppression is on at medium; the music-mix click sends 0.
     */
    private void assertSmartMikeSettings() {
        expect(AuthType.AGC_PARAM, AgcParam.AGC_ON_OFF.getValue(), SwitchState.CLOSE.getValue());
        expect(AuthType.MIC_PARAM, EqType.MIC_BOTH_CHANNEL_G.getValue(), 80 * 75 / 100);
        expect(AuthType.ANS_PARAM, AnsParam.ANS_ON_OFF.getValue(), SwitchState.OPEN.getValue());
        expect(AuthType.ANS_PARAM, AnsParam.ANS_LEVEL.getValue(), NoiseLevel.MEDIUM.getValue());
        expect(AuthType.MONITOR, MonitorChannel.MONITOR_BOTH_CHANNEL.getValue(), 45);
        expect(AuthType.EFFECT_PARAM, DspParam.MUSIC_MIXER.getValue(), 0);
    }

    /**
     * AudioWow: the mic mix page shows the phone's mix; noise suppression, reverb, voice effect, an EQ
     * preset and an EQ band reach the mic as the SDK's commands; a band moved by hand leaves the preset for the
     * device's own bands.
     */
    @Test
    public void audioWowEffectsAndEqReachTheMic() {
        // Stored before connecting and with no serial number; row 2 of the AudioWow list must show
        // it.
        DeviceSettings.setMikeMix(30);
        connect(DeviceModel.DIVINA);
        openPanel();
        find(R.id.device_param_text_profession).performClick();
        idle();
        tap(R.id.audiowow_param_list, 2);
        assertEquals(30, progress(R.id.params_mike_mix_seekbar));
        tap(R.id.audiowow_param_list, 0);
        // The noise bar's position is the NoiseLevel value itself, so the same value is expected
        // in the ANS_LEVEL command.
        drag(R.id.params_ns_seekbar, NoiseLevel.HIGHT.getValue());
        expect(AuthType.ANS_PARAM, AnsParam.ANS_LEVEL.getValue(), NoiseLevel.HIGHT.getValue());
        tap(R.id.audiowow_param_list, 3);
        // Reverb position 2 is sent scaled, as 2 * 30 = 60 in REVB_RATIO.
        drag(R.id.params_reverb_seekbar, 2);
        expect(AuthType.EFFECT_PARAM, DspParam.REVB_RATIO.getValue(), 2 * 30);
        tap(R.id.audiowow_param_list, 5);
        // Row 2 of the voice list is VoiceEffect.WOMAN.
        tap(R.id.params_setting_voice_type_list, 2);
        expect(AuthType.EFFECT_PARAM, DspParam.SOUND_EFFECT.getValue(), VoiceEffect.WOMAN.getValue());

        tap(R.id.audiowow_param_list, 4);
        // Picking preset 1 sends its bands; band 2 is checked against BandTable.getBands(1)[2].
        tap(R.id.params_setting_eq_default_list, 1);
        expect(AuthType.MIC_PARAM, EqType.USR_DEF_G_BAND2.getValue(), BandTable.getBands(1)[2]);
        // Band 4 moved to 7 is sent as 7 unscaled, and the preset selection falls back to row 0,
        // the device's own bands.
        slideBand(R.id.params_setting_eq_list, 4, 7);
        expect(AuthType.MIC_PARAM, EqType.USR_DEF_G_BAND4.getValue(), 7);
        assertTrue(item(R.id.params_setting_eq_default_list, 0).findViewById(R.id.params_setting_eq_name).isSelected());
    }

    /**
     * AudioWow B2: a scene tapped on the panel goes to the mic, and the scene page the mic reports back
     * selects it and its Pro variant; the page then offers that scene's gain, which reaches the mic.
     */
    @Test
    public void finalaceSceneIsSelectedByTheMicsReport() {
        connect(DeviceModel.E_FINALACE);
        openPanel();
        // Scene row 2 sends MODE_SOLO, and the row is selected only once the mic's report returns,
        // so both are awaited together.
        tap(R.id.device_param_scene, 2);
        await(() -> mic.earSetMode() == RecordMode.MODE_SOLO && sceneShown(2), "solo not selected");
        // Switching to Pro moves the mic to MODE_SOLO_PRO while the same scene row stays selected.
        find(R.id.device_param_text_profession).performClick();
        await(() -> mic.earSetMode() == RecordMode.MODE_SOLO_PRO && binding.recordDeviceParamsContainer.viewpager.isShown(), "solo pro not selected");
        assertTrue(sceneShown(2));
        tap(R.id.finalace_param_list, 0);
        // The solo scene offers center gain and hides panoramic gain.
        assertTrue(find(R.id.params_center_gain_container).isShown());
        assertFalse(find(R.id.params_panoramic_container).isShown());
        // Center gain 50 goes to the left channel as 50 * 70 / 100 = 35.
        drag(R.id.params_center_gain_seekbar, 50);
        expect(AuthType.MIC_PARAM, EqType.MIC_LEFT_CHANNEL_G.getValue(), 50 * 70 / 100);
    }

    /**
     * AudioWow S1: far gain and a voice effect reach the mic, the monitor level turned on the mic shows on
     * the page; switched off and on again, the mic gets all three back and the page shows them.
     */
    @Test
    public void singMicSettingsComeBackAfterReconnecting() {
        connect(DeviceModel.SING_MIC);
        openPanel();
        // Far gain sends gain 100 to both channels, which assertSingMicSettings expects.
        find(R.id.far_gain_view).performClick();
        find(R.id.device_param_text_profession).performClick();
        idle();
        tap(R.id.singmic_param_list, 2);
        // Row 3 of the voice list is VoiceEffect.VALLEY.
        tap(R.id.params_setting_voice_type_list, 3);
        expect(AuthType.EFFECT_PARAM, DspParam.SOUND_EFFECT.getValue(), VoiceEffect.VALLEY.getValue());
        tap(R.id.singmic_param_list, 1);
        // The level changes on the mic's side here, so the page must follow the mic's report
        // rather than a drag.
        mic.adjust(AuthType.MONITOR, MonitorChannel.MONITOR_BOTH_CHANNEL.getValue(), 70);
        await(() -> progress(R.id.params_monitor_seekbar) == 70, "monitor level not shown");
        assertSingMicSettings();

        // After the reconnect the mic must get gain, voice and monitor back, and the page must
        // restore far gain, monitor 70 and voice row 3.
        switchOn(DeviceModel.SING_MIC);
        connect();
        assertSingMicSettings();
        assertTrue(find(R.id.far_gain_view).isSelected());
        tap(R.id.singmic_param_list, 1);
        assertEquals(70, progress(R.id.params_monitor_seekbar));
        tap(R.id.singmic_param_list, 2);
        assertTrue(item(R.id.params_setting_voice_type_list, 3).findViewById(R.id.params_setting_voice_type_name).isSelected());
    }

    private void assertSingMicSettings() {
        expect(AuthType.MIC_PARAM, EqType.MIC_BOTH_CHANNEL_G.getValue(), 100);
        expect(AuthType.EFFECT_PARAM, DspParam.SOUND_EFFECT.getValue(), VoiceEffect.VALLEY.getValue());
        expect(AuthType.MONITOR, MonitorChannel.MONITOR_BOTH_CHANNEL.getValue(), 70);
    }

    /**
     * A SmartMike+ kept in the hearing-aid scene (the only hearing-aid mode the pages offer) gets the
     * monitor level on the hearing-aid curve (50 % is 50 dB of 40-60 dB: 31 % of 60 dB), also when it comes
     * back; the page keeps the level as set.
     */
    @Test
    public void hearingAidSceneSendsTheMonitorOnItsCurve() {
        // The AUDIPHONES scene is stored for this serial number before connecting, which puts the
        // monitor on the hearing-aid curve.
        DeviceSettings.setRealScene(switchOn(DeviceModel.M_MIKE).serialNumber(), RecordScene.AUDIPHONES.getValue());
        connect();
        openPanel();
        find(R.id.device_param_text_profession).performClick();
        idle();
        tap(R.id.smartmike_param_list, 2);
        // A drag to 50 is sent as 31, while the bar still reads 50 after the reconnect.
        drag(R.id.params_monitor_seekbar, 50);
        expect(AuthType.MONITOR, MonitorChannel.MONITOR_BOTH_CHANNEL.getValue(), 31);

        switchOn(DeviceModel.M_MIKE);
        connect();
        expect(AuthType.MONITOR, MonitorChannel.MONITOR_BOTH_CHANNEL.getValue(), 31);
        tap(R.id.smartmike_param_list, 2);
        assertEquals(50, progress(R.id.params_monitor_seekbar));
    }

    /**
     * The family goes by the name the SDK gives the model: a SmartMikeSilver and a SmartMike Classic get the
     * SmartMike page, the Silver without auto gain; on it, noise suppression follows the gain (below 40 off,
     * from 40 low, from 70 medium).
     */
    @Test
    public void smartMikeFamilyRules() {
        // The Silver's auto-gain switch is disabled, while the Classic's is enabled and is clicked
        // so the gain is set by hand.
        connect(DeviceModel.M_MIKE_SLV);
        openPanel();
        assertFalse(find(R.id.smartmike_gain_auto).isEnabled());
        connect(DeviceModel.M_MIKE_V2);
        assertTrue(find(R.id.smartmike_gain_auto).isEnabled());
        find(R.id.smartmike_gain_auto).performClick();
        // Gain 30 is below 40, so suppression turns off and its bar reads NoiseLevel.OFF.
        drag(R.id.smartmike_sb_gain, 30);
        expect(AuthType.ANS_PARAM, AnsParam.ANS_ON_OFF.getValue(), SwitchState.CLOSE.getValue());
        assertEquals(NoiseLevel.OFF.getValue(), progress(R.id.smartmike_sb_noise_suppression));
        // Gain 55 lies between 40 and 70, so suppression turns on at LOW.
        drag(R.id.smartmike_sb_gain, 55);
        expect(AuthType.ANS_PARAM, AnsParam.ANS_ON_OFF.getValue(), SwitchState.OPEN.getValue());
        expect(AuthType.ANS_PARAM, AnsParam.ANS_LEVEL.getValue(), NoiseLevel.LOW.getValue());
        assertEquals(NoiseLevel.LOW.getValue(), progress(R.id.smartmike_sb_noise_suppression));
    }

    /**
     * AudioWow B2 scenes: music has no Pro variant, so the Auto/Pro switch and the parameter page are hidden;
     * back to Auto from a Pro scene sends the scene's basic variant.
     */
    @Test
    public void finalaceSceneRules() {
        // The B2 starts in panorama: Pro gives MODE_PANORAMA_PRO, and Auto returns the basic
        // MODE_PANORAMA and hides the pager.
        connect(DeviceModel.E_FINALACE);
        openPanel();
        find(R.id.device_param_text_profession).performClick();
        await(() -> mic.earSetMode() == RecordMode.MODE_PANORAMA_PRO, "panorama pro not selected");
        find(R.id.device_param_text_auto).performClick();
        await(() -> mic.earSetMode() == RecordMode.MODE_PANORAMA && !binding.recordDeviceParamsContainer.viewpager.isShown(), "panorama not selected");
        // Scene row 3 is music, which has no Pro variant, so the Auto/Pro container and the pager
        // both stay hidden.
        tap(R.id.device_param_scene, 3);
        await(() -> mic.earSetMode() == RecordMode.MODE_MUSIC && sceneShown(3), "music not selected");
        assertFalse(binding.recordDeviceParamsContainer.autoContainer.isShown());
        assertFalse(binding.recordDeviceParamsContainer.viewpager.isShown());
    }

    /**
     * The feature list the server gives for the mic's type and firmware (fetched when the mic connects) lets
     * the AudioWow B2 offer auto gain, which then reaches the mic.
     */
    @Test
    public void finalaceOffersAutoGainByTheServersFeatureList() {
        // The feature entry covers the B2 type at these versions with both flags true; the test
        // waits until the stored list, fetched on connect, reports auto gain shown for 0.4.32
        // before it opens the panel.
        SERVER.addFeature(DeviceUtils.DeviceType.TYPE_FINALACE.getValue(), "1.0.0", "0.4.32", true, true);
        connect(DeviceModel.E_FINALACE);
        await(() -> DeviceSettings.getFeaturesList(DeviceUtils.NAME_AUDIOWOW_B2).getAutoGainViewShow("0.4.32"), "no feature list");
        openPanel();
        find(R.id.device_param_text_profession).performClick();
        await(() -> binding.recordDeviceParamsContainer.viewpager.isShown(), "page not shown");
        tap(R.id.finalace_param_list, 0);
        // Auto gain must be visible, and clicking it sends AGC_ON_OFF CLOSE.
        View autoGain = find(R.id.params_center_gain_auto);
        assertEquals(View.VISIBLE, autoGain.getVisibility());
        autoGain.performClick();
        expect(AuthType.AGC_PARAM, AgcParam.AGC_ON_OFF.getValue(), SwitchState.CLOSE.getValue());
    }
}
