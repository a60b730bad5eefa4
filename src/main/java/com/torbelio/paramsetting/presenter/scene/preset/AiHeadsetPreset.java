/*
 * Fixed scene preset for the AI headset scene. The constructor tags the record mode, and
 * applyDefaults overwrites the listed fields with constants before handing off to the superclass.
 */
package com.torbelio.paramsetting.presenter.scene.preset;

import com.torbelio.ui.params.presenter.EffectParamsPresenter;
import com.torbelio.camera.setting.RecordScene;
import com.solvifen.swiss.settings.NoiseLevel;

public class AiHeadsetPreset extends EffectParamsPresenter {
    public AiHeadsetPreset() {
        recordMode = RecordScene.AI_HEADSET;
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
        // 4. 降噪等级: 中
        // 监听 60
        this.mikeState = mikeState.STATE_OPEN;
        this.extraMicState = extraMicState.STATE_OPEN;
        this.mainState = mainState.STATE_CLOSE;
        this.nsLevel = NoiseLevel.MEDIUM;
        // Beyond the listed items, reverb mode, voice change, EQ preset and reverb preset all
        // reset to 0.
        this.reverbMode = 0;
        this.voiceChangeType = 0;
        this.eqPreset = 0;
        this.voiceChangeLevel = 0;
        this.monitorOn = true;
        this.reverbPreset = 0;
        this.monitorValue = 60;
        super.applyDefaults();

    }
}
