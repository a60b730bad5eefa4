/*
 * Fixed video recording scene tagged RecordScene.VIDEO_RECORD: applyDefaults turns mike, extra mic
 * and AGC on and sets mike gain 60, extra gain 0, low noise suppression and monitor 90 as
 * constants, then runs the base step.
 */
package com.torbelio.mike.scene.preset;

import com.torbelio.common.state.SwitchState;
import com.torbelio.ui.mix.MixSettingsBase;
import com.torbelio.camera.setting.RecordScene;
import com.solvifen.swiss.settings.NoiseLevel;

public class VideoRecordScene extends MixSettingsBase {
    public VideoRecordScene() {
        recordMode=RecordScene.VIDEO_RECORD;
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
        monitorValue=90;
        super.applyDefaults();
    }
}
