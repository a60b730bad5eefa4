/*
 * Fixed preset for the video-record scene. It carries the highest monitor level of these presets,
 * 80, and otherwise matches the interview preset.
 */
package com.torbelio.paramsetting.presenter.scene.preset;

import com.torbelio.ui.params.presenter.EffectParamsPresenter;
import com.torbelio.camera.setting.RecordScene;
import com.solvifen.swiss.settings.NoiseLevel;

public class VideoRecordPreset extends EffectParamsPresenter {
    public VideoRecordPreset() {
        recordMode = RecordScene.VIDEO_RECORD;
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
        // 音色等级 0
        // 监听 80

        this.mikeState = mikeState.STATE_OPEN;
        this.extraMicState = extraMicState.STATE_OPEN;
        this.mainState = mainState.STATE_CLOSE;
        this.nsLevel = NoiseLevel.MEDIUM;
        // Reverb mode 1, with voice change, EQ and reverb preset at index 0. monitorOn is forced
        // true alongside the level set below.
        this.reverbMode = 1;
        this.voiceChangeType = 0;
        this.voiceChangeLevel = 0;
        this.monitorOn = true;
        this.reverbPreset = 0;
        this.eqPreset = 0;
        this.monitorValue = 80;
        super.applyDefaults();
    }
}
