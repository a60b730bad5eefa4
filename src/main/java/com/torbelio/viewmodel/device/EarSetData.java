/*
 * Observable record-mode selection with its position and exposure mode. Setters change fields and
 * post this same instance, while the constructors only initialise fields and notify no one.
 */
package com.torbelio.viewmodel.device;

import androidx.lifecycle.LiveData;

import com.torbelio.camera.setting.ExposureMode;
import com.solvifen.swiss.settings.RecordMode;

public class EarSetData extends LiveData<EarSetData> {

    private RecordMode earSetMode = RecordMode.MODE_PANORAMA;
    private int pos = 0;
    private ExposureMode paramsMode = ExposureMode.AUTO;

    public RecordMode getEarSetMode() {
        return earSetMode;
    }

    public ExposureMode getParamsMode() {
        return paramsMode;
    }

    public int getPos() {
        return pos;
    }

    @Override
    public String toString() {
        return "EarSetData{" +
                "earSetMode=" + earSetMode +
                ", pos=" + pos +
                ", paramsMode=" + paramsMode +
                '}';
    }

    public void setEarSet(RecordMode recordMode, ExposureMode paramsMode, int pos) {
        this.earSetMode = recordMode;
        this.pos = pos;
        this.paramsMode = paramsMode;
        postValue(this);
    }

    /**
     * paramsMode is left unchanged, so the previous exposure mode carries over to the new record
     * mode.
     */
    public void setEarSetWithPos(RecordMode recordMode, int pos) {
        this.earSetMode = recordMode;
        this.pos = pos;
        postValue(this);
    }

    /**
     * Defaults are panorama mode, position 0 and automatic exposure.
     */
    public EarSetData() {

    }

    public EarSetData(RecordMode recordMode) {
        this.earSetMode = recordMode;
        // 模式值大于 3 时使用专业参数
        if (recordMode.getValue() > 3) {
            paramsMode = ExposureMode.PROFESSION;
        }
    }

    public EarSetData(RecordMode recordMode, int pos, ExposureMode paramsMode) {
        this.earSetMode = recordMode;
        this.pos = pos;
        this.paramsMode = paramsMode;
    }
}
