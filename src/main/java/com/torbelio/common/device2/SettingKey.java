/*
 * Lists the setting names reported by AnalyticsReporter.reportSettingChange. Each constant carries
 * mutable device fields shared by every user of that constant, and the getters return "" until
 * deviceName is set.
 */
package com.torbelio.common.device2;

public enum SettingKey {
    monitor,
    agc,
    mic_gain,
    hw_denoise,
    sw_denoise,
    mic_mix,
    music_mix,
    sample_rate,
    hearing_aid,
    reverb,
    solo_rec_mode,
    snap_detection,
    voice_prompt,
    mic_band_gain,
    spk_band_gain,
    mic_enabled_states,
    voice_effect,
    spk_eq,
    mic_eq,
    led_states,
    monitor_mute,
    earset_mode,
    camera_layout,
    lock_focus,
    camera_sensitometry,
    video_direction,
    video_quality,
    video_filter,
    video_beauty,
    video_resolution,
    video_frame_rate,
    video_anti_shake,
    video_grid,
    video_countdown;

    /**
     * Converts underscores to hyphens for reporting. For example, mic_gain becomes "mic-gain",
     * while monitor stays "monitor".
     */
    public final String getName() {
        if (name().contains("_"))
            return name().replace("_", "-");
        return super.name();
    }

    String deviceName;
    String deviceSN;
    String firmware;

    public String getDeviceNameAndFirmware() {
        if (deviceName == null) return "";
        return deviceName + "-" + firmware;
    }

    public String getDeviceSN() {
        if (deviceName == null) return "";
        return deviceSN;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }
}
