/*
 * Holds one app update check: a version string, whether an update exists and whether it is
 * mandatory, a text note, a file reference and a sign string, each read and written through a
 * plain getter and setter with no checks.
 */
package com.torbelio.update.bean;

public class AppUpdateBean {

    private String version;
    private boolean hasUpdate;
    private boolean mustUpdate;
    private String info;
    private String file;
    private String sign;

    public String getFile() {
        return file;
    }

    public String getInfo() {
        return info;
    }

    public String getSign() {
        return sign;
    }

    public String getVersion() {
        return version;
    }

    /**
     * The boolean getter keeps the is-prefix on the field name, so hasUpdate is read through
     * isHasUpdate.
     */
    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
