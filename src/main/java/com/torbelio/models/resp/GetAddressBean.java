/*
 * Holds one address record as eleven String fields (ids, consignee, region, address, zipcode, two
 * phone numbers, a default flag and an edit time), each read and written through a matching
 * get/set pair. It implements Serializable so a whole record can travel through Java
 * serialization, and GetMyAddressBean collects these records into a list.
 */
package com.torbelio.models.resp;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
 * removing a field changes that value and makes earlier serialized instances unreadable.
 */
public class GetAddressBean implements Serializable {

    private String addr_id;
    private String user_id;
    private String consignee;
    private String region_id;
    private String region_name;
    private String address;
    private String zipcode;
    private String phone_mob;
    private String phone_tel;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text; no parsing happens
     * in this class.
     */
    private String is_default;
    private String edit_time;

    public String getAddr_id() {
        return addr_id;
    }

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getEdit_time() {
        return edit_time;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getPhone_mob() {
        return phone_mob;
    }

    public String getPhone_tel() {
        return phone_tel;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setEdit_time(String edit_time) {
        this.edit_time = edit_time;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setPhone_mob(String phone_mob) {
        this.phone_mob = phone_mob;
    }

    public void setPhone_tel(String phone_tel) {
        this.phone_tel = phone_tel;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
