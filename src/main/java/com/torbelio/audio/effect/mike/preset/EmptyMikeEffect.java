/*
 * Microphone preset with no parameter entries: getParams returns the inherited list without adding
 * to it.
 */
package com.torbelio.audio.effect.mike.preset;

import com.torbelio.paramsetting.ParamSettingItem;
import com.torbelio.audio.effect.base.MikeEffectBase;

import java.util.List;

public class EmptyMikeEffect extends MikeEffectBase {

    @Override
    public List<ParamSettingItem> getParams() {
        return params;
    }

    @Override
    public MikeEffectBase copy() {
        return this;
    }
}
