/*
 * Scene preset that tags its parameters with the karaoke record scene and leaves all other
 * behaviour, including applyDefaults, to the base class.
 */
package com.torbelio.scene.preset;

import com.torbelio.f.l.params.EffectParamsBase;
import com.torbelio.camera.setting.RecordScene;

public class KaraokeScene extends EffectParamsBase {

    public KaraokeScene() {
        this.recordMode = RecordScene.KARAOKE;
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
