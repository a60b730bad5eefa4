/*
 * Holds a list of BindingDeviceItemBean entries; the getter returns the stored list itself, which
 * is null until setDevicelist is called.
 */
package com.torbelio.models.resp;

import java.util.List;

public class GetBondDevicesBean {

    private List<BindingDeviceItemBean> devicelist;

    public List<BindingDeviceItemBean> getDevicelist() {
        return devicelist;
    }

    public void setDevicelist(List<BindingDeviceItemBean> devicelist) {
        this.devicelist = devicelist;
    }
}
