/*
 * Connects one mix scene, a CustomScene at first, to the ChannelSource contract. The scene is
 * handed out as the RecordConfig and receives the preset index, exposure mode and mic state passed
 * in here. reset reloads the scene's values and rebuilds four setting items. Each getter and
 * setter here forwards one call to the scene.
 */
package com.torbelio.mike.scene;

import com.torbelio.R;
import com.torbelio.common.state.SwitchState;
import com.torbelio.paramsetting.ParamSettingItem;
import com.torbelio.paramsetting.record.ChannelSource;
import com.torbelio.paramsetting.record.RecordConfig;
import com.torbelio.ui.mix.MixSettingsBase;
import com.torbelio.mike.scene.preset.CustomScene;
import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.viewmodel.device.MikeStateData;
import com.solvifen.swiss.settings.NoiseLevel;

public class MikeParamsController extends ChannelSource {
    /**
     * Protected so subclasses can swap in another scene; reset recreates a CustomScene if this is
     * null.
     */
    protected  MixSettingsBase scene ;

    {
        scene = new CustomScene();
    }

    public void setPresetIndex(int position){
        scene.setPresetIndex(position);
    }

    @Override
    public RecordConfig getConfig() {
        // The live scene object is returned, so later setter calls here change what holders of the
        // config see.
        return scene;
    }

    @Override
    public void reset() {
        // The instance initializer normally sets the scene; this guard covers the case where it is
        // null when reset runs.
        if (scene == null) {
            scene = new CustomScene();
        }
        scene.applyDefaults();
        // Clearing first keeps repeated resets from stacking duplicate entries; the four items
        // follow in gain, noise suppression, monitor, mix order.
        items.clear();

        items.add(new ParamSettingItem(R.drawable.icon_params_setting_gain, R.string.str_mike_gain));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_ns, R.string.str_noise_suppression));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_monitor, R.string.str_mike_monitor));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_mix, R.string.str_wow_mix));
    }

    @Override
    public void setParamsMode2(ExposureMode paramsMode) {
        // CustomScene reads its stored values by whether its paramsMode is AUTO, so this call can
        // change what its getters return.
        scene.setParamsMode(paramsMode);
    }

    @Override
    public void onMikeStateChanged(MikeStateData mikeStateData) {
        scene.updateBitmap(mikeStateData);
    }

    /**
     * The getters and setters used by the view model are named after the scene value they read or
     * write; the others do not map by name to the scene methods they call, so check the called
     * method before reusing one.
     */
    public SwitchState getAutoGainState(){
        return scene.getAutoGainState();
    }
    public SwitchState getAutoNsState(){
        return scene.getAutoNsState();
    }public SwitchState getBgmMixerState(){
        return scene.getBgmMixState();
    }public int getMonitorValue(){
        // Reads the extra mic gain; the monitor value comes from getMonitorLevel.
        return scene.getExtraMicGain();
    }public SwitchState getExtraMicState(){
        return scene.getExtraMicState();
    }
    public int getGain(){
        return scene.getMikeGain();
    }
    public int getPresetName(){
        // Returns the mike mix value, an int; on a CustomScene it is one value shared by all
        // presets.
        return scene.getMikeMixValue();
    }
    public SwitchState applyDefaults(){
        // Only reads the mike state; defaults are applied by reset.
        return scene.getMikeState();
    }

    public int getMonitorLevel(){
        return scene.getMonitorValue();
    }public NoiseLevel getNoiseSuppressionLevel(){
        return scene.getNsLevel();
    }

    public boolean isNsEnabled(){
        return scene.isEnabled();
    }
    public void setAutoGainState(SwitchState state){
        scene.setAutoGainState(state);
    }
    public void setAutoNsState(SwitchState autoNsState){
        scene.setAutoNsState(autoNsState);
    }
    public void setBgmMixerState(SwitchState bgmMixState){
        scene.setBgmMixState(bgmMixState);
    }
    public void setGainValue(int value){
        // Writes the extra mic gain; setGain writes the mike gain.
        scene.setExtraMicGain(value);
    }
    public void setMonitorState(SwitchState state){
        scene.setExtraMicState(state) ;
    }
    public void setGain(int gain){
        scene.setMikeGain(gain);
    }
    public void setMikeMixValue2(int mikeMixValue){
        scene.setMikeMixValue(mikeMixValue);
    }
    public void setAgcState(SwitchState state) {
        // Switches the mike itself; AGC is switched by setAutoGainState.
        scene.setMikeState(state);
    }
    public void setMonitorLevel(int monitor) {
        scene.setMonitorValue(monitor);
    }
    public void setNoiseSuppressionLevel(NoiseLevel ansLevel) {
        scene.setNsLevel(ansLevel);
    }
}
