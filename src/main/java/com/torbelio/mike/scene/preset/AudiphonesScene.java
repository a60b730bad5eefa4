/*
 * Hearing aid scene whose monitor level lives in DeviceSettings under the preset name rather than
 * in the field. Reads go to storage, writes go to the device and then to storage, and
 * applyDefaults copies the stored level into monitorValue.
 */
package com.torbelio.mike.scene.preset;

import com.torbelio.common.state.SwitchState;
import com.torbelio.device.store.DeviceSettings;
import com.torbelio.ui.mix.MixSettingsBase;
import com.torbelio.camera.setting.RecordScene;
import com.solvifen.swiss.settings.NoiseLevel;

public class AudiphonesScene extends MixSettingsBase {
    public AudiphonesScene() {
        recordMode= RecordScene.AUDIPHONES;
    }

    @Override
    public int getMonitorValue() {
       return DeviceSettings.getHearingAid(getPresetName());
    }

    @Override
    public void setMonitorValue(int monitor) {
        // The device gets the level by preset index before it is saved by preset name; the base
        // setter and the monitorValue field are not touched.
        deviceManager.setMonitor(monitor,presetIndex);
       DeviceSettings.setHearingAid(monitor,getPresetName());
    }


    @Override
    public RecordScene getRecordMode() {
        return recordMode;
    }

    @Override
    public void applyDefaults() {
        mikeState=SwitchState.STATE_OPEN;
        extraMicState=SwitchState.STATE_OPEN;
        autoGainState=SwitchState.STATE_OPEN;
        mikeGain=60;
        extraMicGain=0;
        nsLevel=NoiseLevel.LOW;
        monitorValue=DeviceSettings.getHearingAid(getPresetName());
        super.applyDefaults();
    }
}
