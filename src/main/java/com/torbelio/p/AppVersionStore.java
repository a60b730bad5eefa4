/*
 * Keeps the most recently offered app version and per-device firmware versions in the "update"
 * MMKV store, which FirmwareUpgrader reads when comparing offers.
 */
package com.torbelio.p;

import com.torbelio.common.utils.MMKVUtils;
import com.tencent.mmkv.MMKV;

public class AppVersionStore {
    public static String getLatestAppVersion() {
        MMKV store = getStore();
        return store.getString("LatestAppVersion", "");
    }

    public static String getLatestFirmwareVersion(String serialNumber) {
        MMKV store = getStore();
        // Firmware keys append the serial number, so each device keeps its own value; a key never
        // saved returns the empty default.
        return store.getString("LatestFirmware" + serialNumber, "");
    }

    private static MMKV getStore() {
        return MMKVUtils.openMmkv("update");
    }

    public static void saveLatestAppVersion(String version) {
        getStore().encode("LatestAppVersion", version);
    }

    public static void saveLatestFirmwareVersion(String serialNumber, String firmwareVersion) {
        getStore().encode("LatestFirmware" + serialNumber, firmwareVersion);
    }
}
