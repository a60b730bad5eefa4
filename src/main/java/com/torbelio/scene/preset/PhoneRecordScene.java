/*
 * Scene preset that tags its parameters with the phone record scene and leaves all other
 * behaviour, including applyDefaults, to the base class.
 */
package com.torbelio.scene.preset;

import com.torbelio.f.l.params.EffectParamsBase;
import com.torbelio.camera.setting.RecordScene;

public class PhoneRecordScene extends EffectParamsBase {

    public PhoneRecordScene() {
        this.recordMode = RecordScene.PHONE_RECORD;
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
