/*
 * Decides whether a device model is supported by comparing names stored per device index against
 * model lists built once in the static block. isDfuUnsupported flags a name missing from the DFU
 * list. isUnsupported flags a name missing from the list kept under the given pid and ignores pids
 * that have no list. isInSupportedList confirms membership in the general list. setName must run
 * for an index before its checks mean anything.
 */
package com.solvifen.swiss.sdk.device;

import com.solvifen.swiss.common.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceSupport {

    /**
     * Created eagerly at class load; the constructor is private, so getInstance is the only way to
     * reach it.
     */
    private static DeviceSupport mInstance = new DeviceSupport();
    private static Map<Integer, List<String>> supportPidModels = new HashMap<>(10);
    private static List<String> supportDfuModels = new ArrayList<>(4);
    private static List<String> inListModels = new ArrayList<>(15);
    /**
     * Holds two names, so the index must be 0 or 1, or an ArrayIndexOutOfBoundsException follows.
     * An unset slot is null, which none of the lists contains: isDfuUnsupported then returns true
     * and isInSupportedList returns false.
     */
    private String[] modelNames = new String[2];


    private DeviceSupport() {
    }

    public static DeviceSupport getInstance() {
        return mInstance;
    }

    static {
        String[] models = new String[]{"小米K歌", "SmartMike+", "SmartMike Classic", "AudioWow", "OnyxGO",
                "SmartMikeSilver", "Saramonic-BTW", "AudioWow B2", "SmarterMike+", "AudioWow S1"};
        supportDfuModels.addAll(Arrays.asList(models));
        // The lists differ by pid. The first name under 0x10 is absent from the 0x64 list, so that
        // name passes for pid 0x10 but is reported unsupported for 0x64.
        supportPidModels.put(0x10,
                Arrays.asList("Sabine SMIC", "Sabine SOLO", "小米K歌", "漫步者美音W800K", "Edifier Karaoke W800K",
                        "AudioWow", "OnyxGO", "AudioWow B2", "AudioWow S1"));
        supportPidModels.put(0x64,
                Arrays.asList("Sabine SOLO", "小米K歌", "漫步者美音W800K", "Edifier Karaoke W800K",
                        "AudioWow", "OnyxGO", "AudioWow B2", "AudioWow S1"));

        supportPidModels.put(0x65,
                Arrays.asList("Sabine SOLO", "小米K歌", "漫步者美音W800K", "Edifier Karaoke W800K",
                        "AudioWow", "OnyxGO", "AudioWow B2", "AudioWow S1"));

        supportPidModels.put(0x1A,
                Arrays.asList("Sabine SOLO", "小米K歌", "漫步者美音W800K", "Edifier Karaoke W800K",
                        "AudioWow", "OnyxGO", "AudioWow B2", "AudioWow S1"));


        models = new String[]{"Sabine ALAYA", "Sabine ALAYA Pro", "Sabine SMIC", "Sabine SOLO",
                "小米K歌", "Edifier Karaoke W800K", "漫步者美音W800K", "AudioWow", "OnyxGO", "ARENA",
                "SmartMikeSilver", "Hohem SmartMic", "AudioWow B2", "SmarterMike+", "AudioWow S1", "SmartMike Classic"};
        inListModels.addAll(Arrays.asList(models));
    }

    public void setName(String name, int index) {
        modelNames[index] = name;
    }

    protected boolean isDfuUnsupported(int index) {
        if (supportDfuModels != null && !supportDfuModels.isEmpty()
                && !supportDfuModels.contains(modelNames[index])) {
            Logger.log("the device does not support DfuUpgrade !");
            return true;
        }
        return false;
    }

    protected boolean isUnsupported(int pid, int index) {
        // A pid with no entry returns false, so unknown pids are never rejected here.
        if (supportPidModels != null && !supportPidModels.isEmpty() && supportPidModels.containsKey(pid) &&
                !supportPidModels.get(pid).contains(modelNames[index])) {
            Logger.log("the device does not support !");
            return true;
        }
        return false;
    }

    public boolean isInSupportedList(int index) {
        // An empty list returns false here, whereas the two unsupported checks treat an empty list
        // as supporting every model.
        if (inListModels != null && !inListModels.isEmpty()) {
            return inListModels.contains(modelNames[index]);
        }
        return false;
    }


}
