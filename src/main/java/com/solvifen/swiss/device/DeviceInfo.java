/*
 * Serializable holder for identity and version strings reported for a device, plus an integer type
 * code. Every field starts at a placeholder default that reset restores; setters overwrite single
 * fields without checks, and toString renders all nine fields.
 */
package com.solvifen.swiss.device;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    private String deviceName = "";

    private String protocolVersion = "0";

    /**
     * Protected rather than private, so subclasses and classes in this package can read or assign
     * it directly, bypassing setFirmwareVersion.
     */
    protected String firmwareVersion = "0";

    private String hardwareVersion = "0";

    private String codecVersion = "0";

    private String manufacture = "0";

    private String licensedFor = "0";

    private String bluetoothName = "";

    /**
     * Has no initializer, so it starts at 0, the same value reset assigns.
     */
    private int deviceType;

    public String getBluetoothName() {
        return bluetoothName;
    }

    public String getCodecVersion() {
        return codecVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Get device type
     */
    public int getDeviceType() {
        return deviceType;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getLicensedFor() {
        return licensedFor;
    }

    public String getManufacture() {
        return manufacture;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    /**
     * Returns every field to its declared initial value, so a reused instance matches a freshly
     * built one; keep this list in step with the field initializers when adding fields.
     */
    public void reset() {
        this.deviceName = "";
        this.protocolVersion = "0";
        this.firmwareVersion = "0";
        this.hardwareVersion = "0";
        this.codecVersion = "0";
        this.manufacture = "0";
        this.licensedFor = "0";
        this.bluetoothName = "";
        this.deviceType = 0;
    }

    /**
     * Setters store whatever they are given, null included; string concatenation in toString then
     * prints a null field as the text null.
     */
    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public void setCodecVersion(String codecVersion) {
        this.codecVersion = codecVersion;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int type) {
        this.deviceType = type;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setLicensedFor(String licensedFor) {
        this.licensedFor = licensedFor;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    /**
     * Builds one line with the string fields quoted and the type code unquoted, suitable for
     * logging.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "deviceName='" + deviceName + '\'' +
                ", protocolVersion='" + protocolVersion + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", codecVersion='" + codecVersion + '\'' +
                ", manufacture='" + manufacture + '\'' +
                ", licensedFor='" + licensedFor + '\'' +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", deviceType=" + deviceType +
                '}';
    }

}
