/*
 * Holds a device's brand, model and OS release strings with getters, setters and a descriptive
 * toString.
 */
package com.torbelio.common.models;

/**
 *  设备信息
 */
public class DeviceInformationBean {


    /**
     * brand : HUAWEI
     * model : HUAWEI MT7-TL00
     * release : 5.1.1
     */

    private String brand ;
    private String model;
    private String release ;

    public String getBrand () {
        return brand ;
    }

    public String getModel () {
        return model ;
    }

    public String getRelease () {
        return release ;
    }

    public void setBrand (String brand ) {
        this.brand = brand ;
    }

    public void setModel (String model ) {
        this.model = model ;
    }

    public void setRelease (String release ) {
        this.release = release ;
    }

    /**
     * Produces device{brand=X,model=Y,release=Z} with no quotes, so null fields print as "null".
     */
    @Override
    public String toString () {
        return "device{" + "brand=" + brand + ",model="
                + model + ",release=" + release + "}" ;
    }

    /**
     * Stores the three strings as given, with no checks.
     */
    public DeviceInformationBean (String brand , String model , String release ) {
        this.brand = brand ;
        this.model = model ;
        this.release = release ;
    }

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public DeviceInformationBean () {
    }
}
