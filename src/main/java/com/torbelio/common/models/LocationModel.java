/*
 * Holds one location as five strings: longitude and latitude as text rather than numbers, plus the
 * province, city and district names. It has setters only, and each field stays null until its
 * setter runs.
 */
package com.torbelio.common.models;

/**
 * A stored location: coordinates as text and the region names.
 */
public class LocationModel {

    private String longitude;
    private String latitude;
    private String province;
    private String city;
    private String district;

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
