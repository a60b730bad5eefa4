/*
 * Fixed preset for the phone-record scene. It uses reverb mode 0 and monitor level 60, and resets
 * every index-type setting to 0 before the superclass step runs.
 */
package com.torbelio.paramsetting.presenter.scene.preset;

import com.torbelio.ui.params.presenter.EffectParamsPresenter;
import com.torbelio.camera.setting.RecordScene;
import com.solvifen.swiss.settings.NoiseLevel;

public class PhoneRecordPreset extends EffectParamsPresenter {
    public PhoneRecordPreset() {
        recordMode = RecordScene.PHONE_RECORD;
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

        this.mikeState = mikeState.STATE_OPEN;
        this.extraMicState = extraMicState.STATE_OPEN;
        this.mainState = mainState.STATE_CLOSE;
        this.nsLevel = NoiseLevel.MEDIUM;
        this.reverbMode = 0;
        this.voiceChangeType = 0;
        this.voiceChangeLevel = 0;
        this.monitorOn = true;
        this.reverbPreset = 0;
        this.eqPreset = 0;
        this.monitorValue = 60;
        // Calling super last means anything the superclass does with these fields sees the preset
        // values rather than earlier ones.
        super.applyDefaults();
    }
}
