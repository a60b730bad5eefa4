/*
 * Carries one place's province, city and district names with their ids, its longitude and
 * latitude, and an address, and flattens them to a Parcel and back. writeToParcel and the Parcel
 * constructor must handle the nine fields in the same order, because a Parcel stores values by
 * position, not by name.
 */
package com.torbelio.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A located place: region names with their ids, coordinates and the address. Kept in MMKV as a
 * Parcelable.
 */
public class BaseLocationInfo implements Parcelable {

    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    private String district;
    private String districtId;
    /**
     * Boxed Doubles, so a missing coordinate can be null rather than zero.
     */
    private Double lon;
    private Double lat;
    private String address;

    public BaseLocationInfo(String province, String provinceId, String city, String cityId, String district,
                            String districtId, Double lon, Double lat, String address) {
        this.province = province;
        this.provinceId = provinceId;
        this.city = city;
        this.cityId = cityId;
        this.district = district;
        this.districtId = districtId;
        this.lon = lon;
        this.lat = lat;
        this.address = address;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side alone
     * shifts every later field.
     */
    protected BaseLocationInfo(Parcel in) {
        province = in.readString();
        provinceId = in.readString();
        city = in.readString();
        cityId = in.readString();
        district = in.readString();
        districtId = in.readString();
        // readValue pairs with writeValue, which stores a type tag with the value, so a null
        // coordinate reads back as null.
        lon = (Double) in.readValue(Double.class.getClassLoader());
        lat = (Double) in.readValue(Double.class.getClassLoader());
        address = in.readString();
    }

    /**
     * Android finds the Parcelable factory through this public static field named CREATOR.
     */
    public static final Creator<BaseLocationInfo> CREATOR = new Creator<BaseLocationInfo>() {
        @Override
        public BaseLocationInfo createFromParcel(Parcel in) {
            return new BaseLocationInfo(in);
        }

        @Override
        public BaseLocationInfo[] newArray(int size) {
            return new BaseLocationInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(province);
        dest.writeString(provinceId);
        dest.writeString(city);
        dest.writeString(cityId);
        dest.writeString(district);
        dest.writeString(districtId);
        dest.writeValue(lon);
        dest.writeValue(lat);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are set.
        return 0;
    }

    public Double getLon() {
        return lon;
    }
}
