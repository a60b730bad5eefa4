/*
 * Scene preset that tags its parameters with the interview record scene and leaves all other
 * behaviour, including applyDefaults, to the base class.
 */
package com.torbelio.scene.preset;

import com.torbelio.f.l.params.EffectParamsBase;
import com.torbelio.camera.setting.RecordScene;

public class InterviewScene extends EffectParamsBase {

    public InterviewScene() {
        this.recordMode = RecordScene.INTERVIEW;
    }

    @Override
    public RecordScene getRecordMode() {
        return recordMode;
    }

    @Override
    public void applyDefaults() {
        super.applyDefaults();
    }
}
