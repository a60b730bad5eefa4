/*
 * Mutable holder for phone details: manufacturer, platform code, model, system version and a login
 * flag. It has only the implicit constructor, so strings start as null and ints start as 0 until
 * they are set. toString prints every field.
 */
package com.torbelio.models.req;

public class PhoneDeviceInfo {
    private String manufacturer;
    private int mobilePlatform;
    private String mobileModel;
    private String systemVersion;
    private int islogin;

    public int getIslogin() {
        return islogin;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public int getMobilePlatform() {
        return mobilePlatform;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setMobilePlatform(int mobilePlatform) {
        this.mobilePlatform = mobilePlatform;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and int fields are printed bare, so a null
        // string prints as 'null'.
        return "PhoneDeviceInfo{" +
                "manufacturer='" + manufacturer + '\'' +
                ", mobilePlatform=" + mobilePlatform +
                ", mobileModel='" + mobileModel + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", islogin=" + islogin +
                '}';
    }
}
