/*
 * Token-carrying request body for editing an existing address, identified by addr_id, with the
 * same address fields as IncreaseMyAddressBean. Its two constructors differ only in whether a sign
 * value is passed to BaseTokenBean.
 */
package com.torbelio.models.req;

import com.torbelio.common.bean.BaseTokenBean;

public class ModifyAddressBean extends BaseTokenBean {
    private String addr_id;
    private String consignee;
    private String region_id;
    private String region_name;
    private String address;
    /**
     * A String here, unlike the int in IncreaseMyAddressBean, so callers pass the flag as text.
     */
    private String is_default;
    private String phone_mob;

    /**
     * The argument order puts is_default before phone_mob, the reverse of IncreaseMyAddressBean,
     * so positional calls must follow this signature.
     */
    public ModifyAddressBean(String token, String addr_id, String consignee, String region_id, String region_name, String address, String is_default, String phone_mob) {
        super(token);
        this.addr_id = addr_id;
        this.consignee = consignee;
        this.region_id = region_id;
        this.region_name = region_name;
        this.address = address;
        this.is_default = is_default;
        this.phone_mob = phone_mob;
    }

    public String getAddr_id() {
        return addr_id;
    }

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getIs_default() {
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

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setIs_default(String is_default) {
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

    /**
     * Same as the token-only constructor, but it also forwards sign to BaseTokenBean with the
     * token.
     */
    public ModifyAddressBean(String sign, String token, String addr_id, String consignee, String region_id, String region_name, String address, String is_default, String phone_mob) {
        super(sign, token);
        this.addr_id = addr_id;
        this.consignee = consignee;
        this.region_id = region_id;
        this.region_name = region_name;
        this.address = address;
        this.is_default = is_default;
        this.phone_mob = phone_mob;
    }
}
