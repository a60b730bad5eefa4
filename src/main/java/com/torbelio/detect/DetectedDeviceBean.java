/*
 * Holds one detected device's integer code, name and serial number as a mutable bean, filled
 * either by the three-argument constructor or by the setters, and rendered as a single line of
 * text by toString.
 */
package com.torbelio.detect;

public class DetectedDeviceBean {
    private int deviceCode ;
    private String deviceName;
    private String deviceSn;

    public int getDeviceCode(){
        return deviceCode;
    }

    public String getDeviceName(){
        return deviceName;
    }

    public String getDeviceSn(){
        return deviceSn;
    }

    public void setDeviceCode(int code){
        deviceCode = code;
    }

    public void setDeviceName(String name){
        deviceName = name;
    }

    public void setDeviceSn(String sn){
        deviceSn = sn;
    }

    @Override
    public String toString() {
        // For example, code 3, name "cam" and serial "X1" print as
        // DetectedDeviceBean{deviceCode='3', deviceName='cam', deviceSn='X1}.
        return "DetectedDeviceBean{" +
                "deviceCode='" + deviceCode + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceSn='" + deviceSn +
                '}';
    }

    /**
     * Leaves the code at 0 and both strings null until the setters run.
     */
    public DetectedDeviceBean(){}
    public DetectedDeviceBean(int deviceCode, String deviceName, String deviceSn) {
        this.deviceCode = deviceCode;
        this.deviceName = deviceName;
        this.deviceSn = deviceSn;
    }
}
