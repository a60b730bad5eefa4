package com.torbelio.models.req;

/**
 * Names one device by its id.
 */
public class BasicDeviceBean {

    /**
     * Stored as given. A null or empty id is not rejected here.
     */
    private String device_id;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
