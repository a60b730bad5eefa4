/*
 * Carries a firmware update check: whether new firmware exists, its version, a text note, a file
 * reference and a sign string, plus whether the app also needs updating and an app version. Every
 * field is set and read through plain accessors with no checks, and toString prints all seven
 * fields in declaration order.
 */
package com.torbelio.update.bean;

public class FirmwareBean {

    private boolean hasUpdate;
    private String firmwareVersion;
    private String info;
    private String file;
    private String sign;
    /**
     * appNeedUpdate and appVersion describe the app rather than the firmware, yet travel in the
     * same object as the firmware data.
     */
    private boolean appNeedUpdate;
    private String appVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public String getFile() {
        return file;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getInfo() {
        return info;
    }

    public String getSign() {
        return sign;
    }

    public boolean isAppNeedUpdate() {
        return appNeedUpdate;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setAppNeedUpdate(boolean appNeedUpdate) {
        this.appNeedUpdate = appNeedUpdate;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and booleans are not, so a null string prints
        // as 'null' inside quotes.
        return "FirmwareBean{" +
                "hasUpdate=" + hasUpdate +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", info='" + info + '\'' +
                ", file='" + file + '\'' +
                ", sign='" + sign + '\'' +
                ", appNeedUpdate=" + appNeedUpdate +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }
}
