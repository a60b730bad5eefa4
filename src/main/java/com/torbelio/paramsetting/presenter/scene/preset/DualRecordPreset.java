/*
 * Fixed preset for the dual-record scene. applyDefaults writes constants into the inherited fields
 * and then calls the superclass version, so that step sees the new values.
 */
package com.torbelio.paramsetting.presenter.scene.preset;

import com.torbelio.ui.params.presenter.EffectParamsPresenter;
import com.torbelio.camera.setting.RecordScene;
import com.solvifen.swiss.settings.NoiseLevel;

public class DualRecordPreset extends EffectParamsPresenter {
    public DualRecordPreset() {
        recordMode = RecordScene.DUAL_RECORD;
    }

    @Override
    public RecordScene getRecordMode() {
        return recordMode;
    }

    @Override
    public void applyDefaults() {
        // 当前场景:
        // 1. 打开 麦克风收音
        // 2. 打开 耳机收音
        // 3. 不开启 独奏
        // 4. 降噪等级: 低

        this.mikeState = mikeState.STATE_OPEN;
        this.extraMicState = extraMicState.STATE_OPEN;
        this.mainState = mainState.STATE_CLOSE;
        this.nsLevel = NoiseLevel.LOW;
        // Reverb mode 2 is the same value the karaoke preset uses. Voice change and both preset
        // indexes stay at 0, and the monitor level is set to 60.
        this.reverbMode = 2;
        this.voiceChangeType = 0;
        this.voiceChangeLevel = 0;
        this.monitorOn = true;
        this.reverbPreset = 0;
        this.eqPreset = 0;
        this.monitorValue = 60;
        super.applyDefaults();
    }
}
