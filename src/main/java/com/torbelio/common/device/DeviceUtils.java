/*
 * Maps device name strings to device categories and runs capability checks over the names of
 * connected devices. parseDeviceType and the two isStandard methods are pure lookups on a single
 * name. isAllSmartMikePlus and isCompatibleWithFirmware first need DeviceManager to report a
 * connection, then scan an array of names and skip empty slots. The firmware check reads the
 * firmware version by the same index as the name, so array positions must match DeviceManager's
 * slot numbering.
 */
package com.torbelio.common.device;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.solvifen.swiss.common.log.HexLogger;

public final class DeviceUtils {
    /**
     * Each type carries an int code from getValue; the codes are not contiguous (TYPE_SILVER is
     * 501) and UN_KNOW is 0.
     */
    public enum DeviceType {
        UN_KNOW(0), TYPE_SMARTMIKE(1), TYPE_SILVER(501),
        TYPE_AUDIOWOW(2), TYPE_BTW(3), TYPE_SINGMIC(6),
        TYPE_FINALACE(7),TYPE_SMARTMIKE_2(8);

        int value;
        DeviceType(int i) {
            value = i;
        }
        public int getValue(){
            return value;
        }
    }
    public static DeviceType parseDeviceType(String deviceName) {
        DeviceType deviceType = DeviceType.UN_KNOW;

        // A switch on a String throws NullPointerException for a null name. Any name without a
        // case, including several NAME_ constants declared below, yields UN_KNOW; for example,
        // NAME_AUDIOWOW_S1 gives TYPE_SINGMIC.
        switch (deviceName) {
            case NAME_SMARTMIKE_PLUS:
                deviceType = DeviceType.TYPE_SMARTMIKE;
                break;
            case NAME_SMARTMIKE_SILVER:
                deviceType = DeviceType.TYPE_SILVER;
                break;
            case NAME_AUDIOWOW:
                deviceType = DeviceType.TYPE_AUDIOWOW;
                break;
            case NAME_AUDIOWOW_S1:
                deviceType = DeviceType.TYPE_SINGMIC;
                break;
            case NAME_AUDIOWOW_B2:
                deviceType = DeviceType.TYPE_FINALACE;
                break;
            case NAME_SARAMONIC_BTW:
                deviceType = DeviceType.TYPE_BTW;
                break;
            case NAME_SMARTMIKE_CLASSIC:
                deviceType = DeviceType.TYPE_SMARTMIKE_2;
                break;
        }
        return deviceType;
    }

    public static final String NAME_SMIC = "Sabine SMIC";
    public static final String NAME_SOLO = "Sabine SOLO";
    public static final String NAME_ALAYA = "Sabine ALAYA";
    public static final String NAME_ALAYA_PRO = "Sabine ALAYA Pro";
    public static final String NAME_SMARTMIKE_PLUS = "SmartMike+";
    public static final String NAME_SMARTMIKE_SILVER = "SmartMikeSilver";
    public static final String NAME_XIAOMI_K = "小米K歌";
    public static final String NAME_EDIFIER_W800K = "Edifier Karaoke W800K";
    public static final String NAME_MANBU_W800K = "漫步者美音W800K";
    public static final String NAME_AUDIOWOW = "AudioWow";
    public static final String NAME_ARENA = "ARENA";

    public static boolean isStandardDevice(@NonNull String deviceName) {
        boolean isStandard = false;
        // Returns false only for NAME_AUDIOWOW_B2 and NAME_AUDIOWOW_S1; every other name, unknown
        // ones included, counts as standard, and a null name throws from the switch.
        switch (deviceName){
            case NAME_AUDIOWOW_B2:
            case NAME_AUDIOWOW_S1:
                break;
            default:
                isStandard = true;
        }
        return isStandard;
    }
    public static final String NAME_SMARTMIKE_CLASSIC = "SmartMike Classic";

    public static boolean isAllSmartMikePlus(String[] devices) {
        // With no connection the answer is false, even for an empty array.
        if (!DeviceManager.getInstance().isConnected()){
            return false;
        }
        for (String deviceName : devices) {
            // Null or empty entries are skipped, so a connected state whose slots are all empty
            // returns true.
            if (!TextUtils.isEmpty(deviceName)&& !(deviceName.equals(DeviceUtils.NAME_SMARTMIKE_PLUS))){
                return false;
            }
        }
        return true;
    }

    public static final String NAME_SMARTER_MIKE_PLUS = "SmarterMike+";
    public static final String NAME_HOHEM = "Hohem SmartMic";
    public static final String NAME_SARAMONIC_BTW = "Saramonic-BTW";
    public static final String NAME_AUDIOWOW_S1 = "AudioWow S1";
    public static final String NAME_AUDIOWOW_B2 = "AudioWow B2";
    public static final String NAME_AUDIOWOW_P2 = "AudioWow P2";
    public static final String NAME_ONYXGO = "OnyxGO";

    public static final String MIN_FIRMWARE_VERSION = "0.4.38";

    public static boolean isCompatibleWithFirmware(String[] devices) {
        if (!DeviceManager.getInstance().isConnected()){
            return false;
        }
        for (int i = 0; i<devices.length; i++) {
            String deviceName = devices[i];
            // A non-empty slot passes if it is NAME_AUDIOWOW or NAME_AUDIOWOW_B2, or if it is
            // NAME_SMARTMIKE_PLUS and compareVersion on that slot's firmware against
            // MIN_FIRMWARE_VERSION is at least 0. Example: a NAME_SMARTMIKE_PLUS slot with a
            // negative comparison fails the whole check.
            if (!TextUtils.isEmpty(deviceName)&&
                    !(deviceName.equals(DeviceUtils.NAME_SMARTMIKE_PLUS)
                            &&(HexLogger.compareVersion(DeviceManager.getInstance().getFirmwareVersion(i),MIN_FIRMWARE_VERSION)>=0))
                    &&!(deviceName.equals(NAME_AUDIOWOW))&&!(deviceName.equals(NAME_AUDIOWOW_B2))){
                return false;
            }
        }
        return true;
    }

    public static boolean isStandardDeviceName(@NonNull String deviceName) {
        boolean isStandard = false;
        // Same mapping as isStandardDevice: false only for NAME_AUDIOWOW_B2 and NAME_AUDIOWOW_S1.
        switch (deviceName){
            case NAME_AUDIOWOW_B2:
            case NAME_AUDIOWOW_S1:
                break;
            default:
                isStandard = true;
        }
        return isStandard;
    }
}
