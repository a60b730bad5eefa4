/*
 * Read-only entry of the bound-device list: deviceId, deviceName and deviceSn, exposed by getters
 * only, with nothing in the class assigning them.
 */
package com.torbelio.models.resp;

/**
 * One entry of the bound device list.
 */
public class BindingDeviceItemBean {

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
