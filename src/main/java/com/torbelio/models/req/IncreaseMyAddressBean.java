/*
 * Token-carrying request body holding the fields of a new address: recipient, region id and name,
 * street address, mobile phone and a default flag.
 */
package com.torbelio.models.req;

import com.torbelio.common.bean.BaseTokenBean;

public class IncreaseMyAddressBean extends BaseTokenBean {
    private String consignee;
    private String region_id;
    private String region_name;
    private String address;
    private String phone_mob;
    /**
     * Held as an int here, while ModifyAddressBean keeps the same flag as a String.
     */
    private int is_default;

    /**
     * Only the token-only super constructor is used; this class has no variant that takes a sign
     * value.
     */
    public IncreaseMyAddressBean(String token, String consignee, String region_id, String region_name, String address, String phone_mob, int is_default) {
        super(token);
        this.consignee = consignee;
        this.region_id = region_id;
        this.region_name = region_name;
        this.address = address;
        this.phone_mob = phone_mob;
        this.is_default = is_default;
    }

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public int getIs_default() {
        return is_default;
    }

    public String getPhone_mob() {
        return phone_mob;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setPhone_mob(String phone_mob) {
        this.phone_mob = phone_mob;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
