/*
 * Names the two working modes, "auto" and "pro". Each constant carries mutable device fields, so
 * any caller setting them changes them for every holder of that constant. The getters return ""
 * until deviceName is set.
 */
package com.torbelio.common.device2;

public enum DeviceMode {
    auto, pro;

    String deviceName;
    String deviceSN;
    String firmware;

    public String getDeviceNameAndFirmware() {
        if (deviceName == null) return "";
        return deviceName + "-" + firmware;
    }

    public String getDeviceSN() {
        if (deviceName == null) return "";
        return deviceSN;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }
}
