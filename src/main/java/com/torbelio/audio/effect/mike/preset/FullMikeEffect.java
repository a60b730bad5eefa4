/*
 * Microphone preset with the widest parameter panel: gain, noise suppression, monitor, reverb, EQ
 * and original-singer entries. The list is built once on the first request and reused afterwards.
 */
package com.torbelio.audio.effect.mike.preset;

import com.torbelio.R;
import com.torbelio.paramsetting.ParamSettingItem;
import com.torbelio.audio.effect.base.MikeEffectBase;

import java.util.ArrayList;
import java.util.List;

public class FullMikeEffect extends MikeEffectBase {

    @Override
    public List<ParamSettingItem> getParams() {
        // Recreates the list if it was cleared to null.
        if (params == null) {
            params = new ArrayList<>();
        }
        // Filling only when empty prevents duplicate entries on repeated calls; the add order sets
        // the display order.
        if (params.isEmpty()) {
            params.add(new ParamSettingItem(R.drawable.icon_params_setting_gain, R.string.str_mike_gain));//增益
            params.add(new ParamSettingItem(R.drawable.icon_params_setting_ns, R.string.str_noise_suppression));//噪音抑制
            params.add(new ParamSettingItem(R.drawable.icon_params_setting_monitor, R.string.str_mike_monitor));//监听
            params.add(new ParamSettingItem(R.drawable.icon_params_setting_reverb, R.string.str_sound_effect));//混响设置
            params.add(new ParamSettingItem(R.drawable.icon_params_setting_eq, R.string.str_eq));//Eq设置
            params.add(new ParamSettingItem(R.drawable.icon_params_setting_original, R.string.str_wow_original_singer));//原唱设置
        }
        return params;
    }

    @Override
    public MikeEffectBase copy() {
        return this;
    }
}
