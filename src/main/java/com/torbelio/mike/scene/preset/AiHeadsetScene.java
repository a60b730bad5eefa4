/*
 * Fixed AI headset scene tagged RecordScene.AI_HEADSET: applyDefaults turns mike, extra mic and
 * AGC on and sets mike gain 60, extra gain 0, medium noise suppression and monitor 75 as
 * constants, then runs the base step.
 */
package com.torbelio.mike.scene.preset;

import com.torbelio.common.state.SwitchState;
import com.torbelio.ui.mix.MixSettingsBase;
import com.torbelio.camera.setting.RecordScene;
import com.solvifen.swiss.settings.NoiseLevel;

public class AiHeadsetScene extends MixSettingsBase {

    public AiHeadsetScene() {
        recordMode=RecordScene.AI_HEADSET;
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
        nsLevel=NoiseLevel.MEDIUM;
        monitorValue=75;
        super.applyDefaults();
    }
}
