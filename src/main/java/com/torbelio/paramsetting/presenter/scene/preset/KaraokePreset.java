/*
 * Fixed preset for the karaoke scene, and the only one of these fixed presets that opens
 * mainState. applyDefaults assigns constants and then defers to the superclass.
 */
package com.torbelio.paramsetting.presenter.scene.preset;

import com.torbelio.ui.params.presenter.EffectParamsPresenter;
import com.torbelio.camera.setting.RecordScene;
import com.solvifen.swiss.settings.NoiseLevel;

public class KaraokePreset extends EffectParamsPresenter {
    public KaraokePreset() {
        recordMode = RecordScene.KARAOKE;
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
        // 3. 开启 独奏
        // 4. 降噪等级: 低
        // 音色等级 0
        // 监听 60
        this.mikeState = mikeState.STATE_OPEN;
        this.extraMicState = extraMicState.STATE_OPEN;
        this.mainState = mainState.STATE_OPEN;
        this.nsLevel = NoiseLevel.LOW;
        // Reverb mode 2 pairs with the low noise level here. Voice change, EQ and reverb preset
        // indexes reset to 0, and monitoring is switched on.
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
