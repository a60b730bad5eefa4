/*
 * Abstract base for an update result: the update flag, note, file and sign are stored and read
 * here, while each subclass supplies the version strings and the app-update and must-update flags.
 */
package com.torbelio.update.bean;

import java.io.Serializable;

public abstract class IUpdateResult implements Serializable {
    protected boolean hasUpdate;
    protected String info;
    protected String file;
    protected String sign;

    public String getFile() {
        return file;
    }

    public String getInfo() {
        return info;
    }

    public String getSign() {
        return sign;
    }

    public boolean hasUpdate() {
        return hasUpdate;
    }

    public abstract String getFirmwareVersion();

    public abstract String getVersion();

    public abstract String getAppVersion();

    public abstract boolean isAppNeedUpdate();

    public abstract boolean isMustUpdate();
}
