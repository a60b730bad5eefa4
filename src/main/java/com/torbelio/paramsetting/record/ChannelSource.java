/*
 * Abstract base for a channel's settings source. It owns a list of setting items and leaves config
 * lookup, reset, mode switching and mike-state handling to subclasses.
 */
package com.torbelio.paramsetting.record;

import com.torbelio.paramsetting.ParamSettingItem;
import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.viewmodel.device.MikeStateData;

import java.util.ArrayList;
import java.util.List;

public abstract class ChannelSource {
    public static final String TYPE_CODE = "a";
    protected List<ParamSettingItem> items = new ArrayList<>();


    public List<ParamSettingItem> getItems() {
        // Returns the live list, not a copy, so changes made by callers affect this source.
        return items;
    }

    public abstract RecordConfig getConfig();

    public abstract void reset();

    public abstract void setParamsMode2(ExposureMode exposureMode);

    public abstract void onMikeStateChanged(MikeStateData mikeState);
}
