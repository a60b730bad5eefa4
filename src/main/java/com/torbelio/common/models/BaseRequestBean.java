/*
 * Serializable request base that carries an app key, a signature and the app version code; both
 * constructors fill ver from AppChannel.
 */
package com.torbelio.common.models;

import com.torbelio.common.utils.AppChannel;

import java.io.Serializable;

public class BaseRequestBean implements Serializable {

    private String appkey = "YOUR_APP_KEY";
    private String sign;
    private int ver;

    public String getAppkey() {
        return appkey;
    }

    public String getSign() {
        return sign;
    }

    public int getVer() {
        return ver;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        return "BaseRequestBean{" +
                "appkey='" + appkey + '\'' +
                ", sign='" + sign + '\'' +
                ", ver=" + ver +
                '}';
    }

    public BaseRequestBean(String sign) {
        this.sign = sign;
        // Reassigns the same key the field initializer already set, so both constructors start
        // with the same appkey.
        this.appkey = "YOUR_APP_KEY";
        this.ver = getAppVersionCode();
    }

    public BaseRequestBean() {
        ver = getAppVersionCode();
    }


    /**
     * Falls back to 1 when AppChannel.getVersionCode throws any Exception, so a failed lookup
     * sends ver=1.
     */
    private int getAppVersionCode() {
        int code = 1;
        try {
            code = AppChannel.getVersionCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }
}
