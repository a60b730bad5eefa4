/*
 * Lists the known device models, each with a numeric code and a display name, and converts names
 * and integer codes back to constants, with UNKNOWN as the fallback for anything not recognised.
 */
package com.torbelio.p;

public enum DeviceType {
    UNKNOWN(-1, "unknown"),
    MIKE(1, "SmartMike+"),
    WOW(2, "AudioWow"),
    BTW(3, "Saramonic-BTW"),
    SILVER(501, "SmartMikeSilver"),
    SINGMIC(6, "AudioWow S1");

    private final int value;
    private final String deviceName;

    /**
     * Matches the exact display name, case-sensitively, so "AudioWow s1" yields UNKNOWN. A null
     * name throws NullPointerException from the string switch.
     */
    public static DeviceType getDeviceType(String deviceName) {
        switch (deviceName) {
            case "SmartMike+":
                return MIKE;
            case "AudioWow":
                return WOW;
            case "Saramonic-BTW":
                return BTW;
            case "SmartMikeSilver":
                return SILVER;
            case "AudioWow S1":
                return SINGMIC;
            default:
                return UNKNOWN;
        }
    }

    DeviceType(int value, String deviceName) {
        this.value = value;
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getValue() {
        return value;
    }

    /**
     * Maps an integer code through its own case table rather than through getValue. 0, and any
     * code not listed, returns UNKNOWN.
     */
    public DeviceType valueOf(int type) {
        switch (type) {
            case 0:
                return UNKNOWN;
            case 1:
                return MIKE;
            case 2:
                return WOW;
            case 3:
                return BTW;
            case 4:
                return SILVER;
            default:
                return UNKNOWN;
        }
    }
}
