/*
 * Request body holding device id, device info and user id strings.
 */
package com.torbelio.models.req;

public class VisitorInformationBean {
    private String deviceid;
    private String deviceinfo;
    private String userid;

    /**
     * All fields default to empty strings rather than null.
     */
    public VisitorInformationBean() {
        deviceid = "";
        deviceinfo = "";
        userid = "";
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getDeviceinfo() {
        return deviceinfo;
    }

    public String getUserid() {
        return userid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setDeviceinfo(String deviceinfo) {
        this.deviceinfo = deviceinfo;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public VisitorInformationBean(String deviceid, String deviceinfo, String userid) {
        this.deviceid = deviceid;
        this.deviceinfo = deviceinfo;
        this.userid = userid;
    }
}
