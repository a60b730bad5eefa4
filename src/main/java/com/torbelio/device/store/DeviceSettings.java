/*
 * Persists per-device audio, recording, light and button settings in an MMKV store chosen by
 * serial number. A few phone-wide values are kept under the pseudo serial "_Phone". Every accessor
 * reopens the store through getDeviceStore and reads or writes one key, so a setter and its getter
 * pair up only by sharing the same key string and default. Enum-like settings are saved as their
 * int value and rebuilt with valueOf on read. Many getters take a combine flag. When it is true
 * they return a fixed value without touching the store, and that value matches the stored default.
 */
package com.torbelio.device.store;

import com.google.gson.Gson;
import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.camera.setting.QuickAction;
import com.torbelio.camera.setting.RecordScene;
import com.torbelio.common.utils.MMKVUtils;
import com.torbelio.paramsetting.DeviceFeatureConfig;
import com.torbelio.viewmodel.device.EarSetData;
import com.solvifen.swiss.settings.NoiseLevel;
import com.solvifen.swiss.settings.RecordMode;
import com.tencent.mmkv.MMKV;

@SuppressWarnings({"BooleanMethodIsAlwaysInverted", "unused"})
public final class DeviceSettings {

    public static final String TAG = "a";
    // Store names are "Device" followed by the serial, so "_Phone" maps to "Device_Phone". By Java
    // string concatenation a null serial becomes "Devicenull".
    private static MMKV getDeviceStore(String sn) {
        return MMKVUtils.openMmkv("Device" + sn);
    }

    /**
     * Whether the device with this serial number is one the app works with; nothing marks one
     * unsupported, so every device is.
     */
    public static boolean isSupported(String sn) {
        return getDeviceStore(sn).getBoolean("supported", true);
    }

    public static boolean getAgc(String sn, boolean combine) {
        // With combine true the || short-circuits, so the store is not opened and the result is
        // true. Otherwise the saved value is returned, defaulting to true.
        return combine || getDeviceStore(sn).getBoolean("Agc", true);
    }

    public static void setAgc(boolean agc, String sn) {
        getDeviceStore(sn).encode("Agc", agc);
    }

    /**
     * 获取录音场景
     */
    public static RecordScene getScene(String sn) {
        // Scenes are kept as the int from RecordScene.getValue. An unset store yields 0, which
        // valueOf turns back into a scene.
        int scene = getDeviceStore(sn).getInt("scene", 0);
        return RecordScene.valueOf(scene);
    }

    /**
     * 保存录音场景参数
     */
    public static void setScene(RecordScene scene, String sn) {
        getDeviceStore(sn).encode("scene", scene.getValue());
    }

    public static boolean getOriginalSong(String sn, boolean combine) {
        // combine forces false. Otherwise the saved flag is returned, false when unset.
        return !combine && getDeviceStore(sn).getBoolean("OriginalSong", false);
    }

    public static void setOriginalSong(boolean isOriginalSong, String sn) {
        getDeviceStore(sn).encode("OriginalSong", isOriginalSong);
    }

    //----------------------------------------------活跃场景参数-----------------------------------//
    public static void setLatestScene(String sn, int currentScene) {
        // "lastestScene" is the stored key name shared with getLastestScene. Both must keep the
        // same spelling or earlier saved values stop being found.
        getDeviceStore(sn).encode("lastestScene", currentScene);
    }

    public static int getLastestScene(String sn) {
        return getDeviceStore(sn).getInt("lastestScene", 0);
    }

    public static void setHeadsetEqIndex(int mode, String sn) {
        getDeviceStore(sn).encode("HeadsetEqIndex", mode);
    }

    public static int getHeadsetEqIndex(String sn, boolean combine) {
        // In combine mode the preset index is reported as 0 whatever was saved.
        return combine ? 0 : getDeviceStore(sn).getInt("HeadsetEqIndex", 0);
    }

    public static void setHeadsetEqSounds(int[] frequency, String sn) {
        // Writes one key per band, HeadsetEqSound0 up to the array length minus one. Passing
        // {1,2,3} after six saved values leaves keys 3 to 5 holding their earlier values.
        for (int i = 0; i < frequency.length; i++) {
            getDeviceStore(sn).encode("HeadsetEqSound" + i, frequency[i]);
        }
    }

    public static int[] getHeadsetEqSounds(String sn) {
        // Always reads six bands. A band never written reads as 0, and keys past index 5 are not
        // read.
        int[] frequency = new int[6];
        for (int i = 0; i < frequency.length; i++) {
            frequency[i] = getDeviceStore(sn).getInt("HeadsetEqSound" + i, 0);
        }
        return frequency;
    }

    public static void setMicEqIndex(int mode, String sn) {
        getDeviceStore(sn).encode("MicEqIndex", mode);
    }

    public static int getMicEqIndex(String sn, boolean combine) {
        return combine ? 0 : getDeviceStore(sn).getInt("MicEqIndex", 0);
    }

    public static void setMicEqSounds(int[] frequency, String sn) {
        // Same per-index key scheme as the headset bands, under the MicEqSound prefix.
        for (int i = 0; i < frequency.length; i++) {
            getDeviceStore(sn).encode("MicEqSound" + i, frequency[i]);
        }
    }

    public static int[] getMicEqSounds(String sn) {
        // Six bands are read here too, each defaulting to 0.
        int[] frequency = new int[6];
        for (int i = 0; i < frequency.length; i++) {
            frequency[i] = getDeviceStore(sn).getInt("MicEqSound" + i, 0);
        }
        return frequency;
    }

    public static void setExtraMikeState(boolean state, String sn) {
        getDeviceStore(sn).encode("ExtraMikeState", state);
    }

    public static boolean getExtraMikeState(String sn) {
        return getDeviceStore(sn).getBoolean("ExtraMikeState", true);
    }

    public static void setMikeState(boolean state, String sn) {
        getDeviceStore(sn).encode("MikeState", state);
    }

    public static boolean getMikeState(String sn) {
        return getDeviceStore(sn).getBoolean("MikeState", true);
    }

    public static void setGain(int gain, String sn) {
        getDeviceStore(sn).encode("Gain", gain);
    }

    public static int getGain(String sn, boolean combine) {
        // Combine mode and an unset store both give 40.
        return combine ? 40 : getDeviceStore(sn).getInt("Gain", 40);
    }

    public static void setExtraGain(int gain, String sn) {
        getDeviceStore(sn).encode("ExtraGain", gain);
    }

    public static int getExtraGain(String sn) {
        return getDeviceStore(sn).getInt("ExtraGain", 0);
    }

    public static void setTone(int tone, String sn) {
        getDeviceStore(sn).encode("Tone", tone);
    }

    public static int getTone(String sn, boolean combine) {
        return combine ? 0 : getDeviceStore(sn).getInt("Tone", 0);
    }

    public static void setReverberation(int reverberation, String sn) {
        getDeviceStore(sn).encode("Reverberation", reverberation);
    }

    public static int getReverberation(String sn, boolean combine) {
        return combine ? 2 : getDeviceStore(sn).getInt("Reverberation", 2);
    }

    public static void setMikeMix(int mixValue) {
        // The mix is phone-wide rather than per device: it lives in the "_Phone" store and
        // defaults to 100.
        getDeviceStore("_Phone").encode("MikeMix", mixValue);
    }

    public static int getMikeMix() {
        return getDeviceStore("_Phone").getInt("MikeMix", 100);
    }

    public static void setMonitor(int progress, String sn) {
        getDeviceStore(sn).encode("Monitor", progress);
    }

    public static int getMonitor(String sn, boolean combine) {
        return combine ? 60 : getDeviceStore(sn).getInt("Monitor", 60);
    }

    public static void setHearingAid(int value, String sn) {
        getDeviceStore(sn).encode("HearingAid", value);
    }

    public static int getHearingAid(String sn) {
        return getDeviceStore(sn).getInt("HearingAid", 90);
    }

    public static void setEarSetData(String sn, EarSetData bean) {
        // Only the two modes are saved; the EarSetData index is not, so callers pass it back into
        // getEarSetData.
        getDeviceStore(sn).encode("EarSetMode", bean.getEarSetMode().getValue());
        getDeviceStore(sn).encode("ParamsMode", bean.getParamsMode().getValue());
    }

    public static EarSetData getEarSetData(String sn, int index) {
        // Unset keys fall back to RecordMode.MODE_TEMP and ExposureMode.AUTO, read as their int
        // values so the enums round-trip with setEarSetData.
        RecordMode earSetMode = RecordMode.valueOf(getDeviceStore(sn).getInt("EarSetMode", RecordMode.MODE_TEMP.getValue()));
        ExposureMode paramsMode = ExposureMode.valueOf(getDeviceStore(sn).getInt("ParamsMode", ExposureMode.AUTO.getValue()));
        return new EarSetData(earSetMode, index, paramsMode);
    }

    public static void setLightEffect(int type, String sn) {
        getDeviceStore(sn).encode("LightEffect", type);
    }

    public static int getLightEffect(String sn) {
        return getDeviceStore(sn).getInt("LightEffect", 0);
    }

    public static void setAiNoise(boolean aiNoise, String sn) {
        getDeviceStore(sn).encode("AiNoise", aiNoise);
    }

    public static boolean getAiNoise(String sn, boolean combine) {
        return !combine && getDeviceStore(sn).getBoolean("AiNoise", false);
    }

    public static void setAnsLevel(NoiseLevel ans, String sn) {
        getDeviceStore(sn).encode("ansLevel", ans.getValue());
    }

    public static NoiseLevel getAnsLevel(String sn, boolean combine) {
        // Both branches go through NoiseLevel.valueOf, with 1 as both the combine value and the
        // unset default.
        return combine ? NoiseLevel.valueOf(1) : NoiseLevel.valueOf(getDeviceStore(sn).getInt("ansLevel", 1));
    }

    public static void setMonitorCheck(boolean monitor, String sn) {
        getDeviceStore(sn).encode("MonitorCheck", monitor);
    }

    public static boolean getMonitorCheck(String sn, boolean combine) {
        return combine || getDeviceStore(sn).getBoolean("MonitorCheck", true);
    }

    public static void setAutomaticCallRecording(boolean state, String sn) {
        getDeviceStore(sn).encode("AutomaticCallRecording", state);
    }

    public static boolean getAutomaticCallRecording(String sn) {
        return getDeviceStore(sn).getBoolean("AutomaticCallRecording", false);
    }

    public static void setBeepState(boolean state, String sn) {
        getDeviceStore(sn).encode("beepState", state);
    }

    public static boolean getBeepState(String sn) {
        return getDeviceStore(sn).getBoolean("beepState", true);
    }

    public static void setAudioBitRate(int audioBitRate, String sn) {
        getDeviceStore(sn).encode("AudioBitRate", audioBitRate);
    }

    public static int getAudioBitRate(String sn) {
        return getDeviceStore(sn).getInt("AudioBitRate", 0);

    }

    public static void setRealScene(String sn, int tempScene) {
        getDeviceStore(sn).encode("RealScene", tempScene);
    }

    public static int getRealScene(String sn) {
        return getDeviceStore(sn).getInt("RealScene", 0);
    }

    /**
     * 获取指示灯状态
     */
    public static int getLightState(String sn) {
        return getDeviceStore(sn).getInt("LightState", 1);
    }

    /**
     * 保存指示灯状态
     */
    public static void setLightState(int lightState, String sn) {
        getDeviceStore(sn).encode("LightState", lightState);
    }

    /**
     * 获取本地保存的特性集合
     */
    public static DeviceFeatureConfig getFeaturesList(String sn) {
        // With no saved list, a built-in JSON default is parsed instead, so a device that never
        // stored features still gets a config.
        String json = getDeviceStore(sn).getString("features_list",
                "{\"featureList\":{\"deviceType\":7,\"features\":[{\"appVersion\":\"1.3.0\",\"feature\":{\"autoGain\":false,\"autoPro\":false},\"firmwareVersion\":\"0.4.38\",\"updateTime\":1636445104000},{\"appVersion\":\"1.3.0\",\"feature\":{\"autoGain\":false,\"autoPro\":true},\"firmwareVersion\":\"0.4.39\",\"updateTime\":1636445104000}]}}");
        // An empty saved string gives an empty config without reaching Gson.
        if (json == null || json.isEmpty())
            return new DeviceFeatureConfig();
        // Malformed JSON is not caught here, so Gson's exception reaches the caller.
        DeviceFeatureConfig config = new Gson().fromJson(json, DeviceFeatureConfig.class);
        // Gson returns null when the stored text is the JSON literal null, which is what
        // setFeaturesList writes for a null bean. That case also becomes an empty config.
        if (config == null) {
            return new DeviceFeatureConfig();
        } else {
            return config;
        }
    }

    public static void setFeaturesList(String sn, DeviceFeatureConfig bean) {
        // The whole config is saved as one JSON string under features_list, replacing the previous
        // one.
        String json = new Gson().toJson(bean);
        getDeviceStore(sn).encode("features_list", json);
    }

    public static void setPanoramicGain(int gain, String sn) {
        getDeviceStore(sn).encode("PanoramicGain", gain);
    }

    public static int getPanoramicGain(String sn) {
        // Unlike Gain there is no combine override here, but the default is the same 40.
        return getDeviceStore(sn).getInt("PanoramicGain", 40);
    }

    public static QuickAction getDoubleClickType(String sn) {
        // When no gesture was saved, the default 1 goes through QuickAction.valueOf.
        int doubleClickType = getDeviceStore(sn).getInt("DoubleClickType", 1);
        return QuickAction.valueOf(doubleClickType);
    }

    public static void setDoubleClickType(QuickAction quickAction, String sn) {
        getDeviceStore(sn).encode("DoubleClickType", quickAction.getValue());
    }

    public static void setVoiceModifyParameter(int parameter, String sn) {
        getDeviceStore(sn).encode("VoiceModifyParameter", parameter);
    }

    public static int getVoiceModifyParameter(String sn, boolean combine) {
        return combine ? 0 : getDeviceStore(sn).getInt("VoiceModifyParameter", 0);
    }

    public static boolean getPhoneMicState() {
        // A phone-level flag like MikeMix, kept in the "_Phone" store and off by default.
        return getDeviceStore("_Phone").getBoolean("PhoneMicState", false);
    }

    public static void setPhoneMicState(boolean state) {
        getDeviceStore("_Phone").encode("PhoneMicState", state);
    }

    public static void setMusicMixState(boolean state, String sn) {
        getDeviceStore(sn).encode("MusicMixState", state);
    }

    public static boolean getMusicMixState(String sn, boolean combine) {
        return combine || getDeviceStore(sn).getBoolean("MusicMixState", true);
    }

    /**
     * The switch DeviceManager.setLightSwitch sends is the voice prompt (beep), kept by setBeepState.
     */
    public static boolean isLightSwitchOn(String sn) {
        return getBeepState(sn);
    }

    public static boolean isChannelOn(String sn) {
        // Reports on when nothing is stored under ChannelState.
        return getDeviceStore(sn).getBoolean("ChannelState", true);
    }

    public static boolean getAutoCheck(String sn) {
        return getDeviceStore(sn).getBoolean("AutoCheck", false);
    }

    public static void setAutoCheck(boolean autoCheck, String sn) {
        getDeviceStore(sn).encode("AutoCheck", autoCheck);
    }
}
