/*
 * Plain request body that pairs a device code with a device serial string.
 */
package com.torbelio.models.req;

public class BindDeviceBean {
    private int device_code;
    private String device_sn;

    /**
     * The no-arg defaults are 0 and the empty string rather than null.
     */
    public BindDeviceBean() {
        device_code = 0;
        device_sn = "";
    }

    public int getDevice_code() {
        return device_code;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_code(int device_code) {
        this.device_code = device_code;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public BindDeviceBean(int device_code, String device_sn) {
        this.device_code = device_code;
        this.device_sn = device_sn;
    }
}
