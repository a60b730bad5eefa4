/*
 * Mutable holder pairing one frame's raw bytes with a device-side and a host-side timestamp, set
 * and read through plain accessors without checks.
 */
package com.solvifen.swiss.device;

import java.util.Arrays;

public class AudioFrame {
    private long deviceTime;
    private long hostTime;

    private byte[] frameData;

    public long getDeviceTime() {
        return deviceTime;
    }

    public byte[] getFrameData() {
        return frameData;
    }

    public long getHostTime() {
        return hostTime;
    }

    public void setDeviceTime(long m4t) {
        this.deviceTime = m4t;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later writes to it show through
     * getFrameData.
     */
    public void setFrameData(byte[] m4data) {
        this.frameData = m4data;
    }

    public void setHostTime(long m4t) {
        this.hostTime = m4t;
    }

    @Override
    public String toString() {
        return "AudioFrame{" +
                "deviceTime=" + deviceTime +
                ", hostTime=" + hostTime +
                ", frameData=" + Arrays.toString(frameData) +
                '}';
    }

}
