/*
 * Scene preset that tags its parameters with the AI headset record scene and leaves all other
 * behaviour, including applyDefaults, to the base class.
 */
package com.torbelio.scene.preset;

import com.torbelio.f.l.params.EffectParamsBase;
import com.torbelio.camera.setting.RecordScene;

public class AiHeadsetScene extends EffectParamsBase {

    public AiHeadsetScene() {
        this.recordMode = RecordScene.AI_HEADSET;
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
