/*
 * Microphone preset whose parameter panel lists gain, noise suppression and monitor. The list is
 * built on the first request and the same list is returned afterwards.
 */
package com.torbelio.audio.effect.mike.preset;

import com.torbelio.R;
import com.torbelio.paramsetting.ParamSettingItem;
import com.torbelio.audio.effect.base.MikeEffectBase;

import java.util.ArrayList;
import java.util.List;

public class BasicMikeEffect extends MikeEffectBase {

    @Override
    public List<ParamSettingItem> getParams() {
        // Recreates the list if it was cleared to null.
        if (params == null) {
            params = new ArrayList<>();
        }
        // Filling only when empty keeps repeated calls from adding duplicates.
        if (params.isEmpty()) {
            params.add(new ParamSettingItem(R.drawable.icon_params_setting_gain, R.string.str_mike_gain));//增益
            params.add(new ParamSettingItem(R.drawable.icon_params_setting_ns, R.string.str_noise_suppression));//噪音抑制
            params.add(new ParamSettingItem(R.drawable.icon_params_setting_monitor, R.string.str_mike_monitor));//监听
        }
        return params;
    }

    @Override
    public MikeEffectBase copy() {
        return this;
    }
}
