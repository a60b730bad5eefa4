/*
 * Holds a list of GetAddressBean records; the getter returns that same list object, which is null
 * until setAddresses runs.
 */
package com.torbelio.models.resp;

import java.util.List;

public class GetMyAddressBean{


    private List<GetAddressBean> addresses;

    public List<GetAddressBean> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<GetAddressBean> addresses) {
        this.addresses = addresses;
    }
}
