/*
 * Holds one connected audio device's identity and settings. AnalyticsReporter reads it through the
 * string getters to fill device, channel and setting events.
 */
package com.torbelio.common.device2;

public class DeviceBean {

    public String deviceName = "";
    public String deviceSn = "";
    public String firmware = "";
    public int position = 0;//0- Dev1, 1- Dev2，主声道-次声道

    public boolean tws = false;

    public boolean externalMic = false;
    public int channelMode = 0;
    public int gain = 0;
    public int reverb = 0;
    public int bass = 0;
    public int volume = 0;
    public boolean enabled = true;//开启状态

    public DeviceBean(String deviceName, String deviceSn, String firmware, int position) {
        this.deviceName = deviceName;
        this.deviceSn = deviceSn;
        this.firmware = firmware;
        this.position = position;
    }

    /**
     * For example, deviceName "X" and firmware "1.2" give "X-1.2". A null field appears as "null"
     * in the result.
     */
    public String getDeviceNameAndFirmware() {
        return deviceName + "-" + firmware;
    }

    /**
     * For example, TWS on at position 1 gives "2". TWS off gives "0" at any position, and so does
     * a position other than 0 or 1.
     */
    public String getTwsChannel() {
        String name = "0";
        if (tws && position == 0) {
            name = "1";//主声道
        } else if (tws && position == 1) {
            name = "2";//次声道
        }
        return name;
    }

    public String getGain() {
        return String.valueOf(gain);
    }
    public String getReverb() {
        return String.valueOf(reverb);
    }
    public String getBass() {
        return String.valueOf(bass);
    }
    public String getVolume() {
        return String.valueOf(volume);
    }
    /**
     * Encoded as "1" or "0", unlike the other flags, which are formatted as "true" or "false".
     */
    public String getEnabled() {
        return enabled ? "1" : "0";
    }
    public void setExternalMic(boolean externalMic) {
        this.externalMic = externalMic;
    }
    public void setGain(int gain) {
        this.gain = gain;
    }
    public void setReverb(int reverb) {
        this.reverb = reverb;
    }
    public void setBass(int bass) {
        this.bass = bass;
    }
    public void setVolume(int volume) {
        this.volume = volume;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public void setChannelMode(int channelMode) {
        this.channelMode = channelMode;
    }
    public void setTws(boolean tws) {
        this.tws = tws;
    }
}
