/*
 * Fixed vlog scene tagged RecordScene.VLOG: applyDefaults turns mike, extra mic and AGC on and
 * sets mike gain 70, extra gain 0, medium noise suppression and monitor 70 as constants, then runs
 * the base step.
 */
package com.torbelio.mike.scene.preset;

import com.torbelio.common.state.SwitchState;
import com.torbelio.ui.mix.MixSettingsBase;
import com.torbelio.camera.setting.RecordScene;
import com.solvifen.swiss.settings.NoiseLevel;

public class VlogScene extends MixSettingsBase {
    public VlogScene() {
        recordMode=RecordScene.VLOG;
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
        mikeGain=70;
        extraMicGain=0;
        nsLevel=NoiseLevel.MEDIUM;
        monitorValue=70;
        super.applyDefaults();
    }
}
