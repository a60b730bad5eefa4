/*
 * The same three read-only fields as a device list entry, deviceId, deviceName and deviceSn, for
 * one device's detail answer.
 */
package com.torbelio.models.resp;

/**
 * One bound device.
 */
public class GetDeviceDetailRespBean {

    private String deviceId;
    private String deviceName;
    private String deviceSn;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }
}
