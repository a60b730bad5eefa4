/*
 * Fixed preset for the vlog scene. Apart from the listed items, it turns monitoring on, uses
 * reverb mode 0 and clears every index-type setting before the superclass step.
 */
package com.torbelio.paramsetting.presenter.scene.preset;

import com.torbelio.ui.params.presenter.EffectParamsPresenter;
import com.torbelio.camera.setting.RecordScene;
import com.solvifen.swiss.settings.NoiseLevel;

public class VlogPreset extends EffectParamsPresenter {
    public VlogPreset() {
        recordMode = RecordScene.VLOG;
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
        // 音色等级 0
        // 监听 70
        this.mikeState = mikeState.STATE_OPEN;
        this.extraMicState = extraMicState.STATE_OPEN;
        this.mainState = mainState.STATE_CLOSE;
        this.nsLevel = NoiseLevel.LOW;
        this.reverbMode = 0;
        this.voiceChangeType = 0;
        this.voiceChangeLevel = 0;
        this.monitorOn = true;
        this.reverbPreset = 0;
        this.eqPreset = 0;
        this.monitorValue = 70;
        // Assigning the fields before super.applyDefaults matters: reversing the order would let
        // the superclass work from the previous values.
        super.applyDefaults();
    }
}
