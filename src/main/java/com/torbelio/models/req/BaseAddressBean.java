/*
 * Token-carrying request body that names one or more addresses by id, with an optional sign value.
 */
package com.torbelio.models.req;

import com.torbelio.common.bean.BaseTokenBean;
import com.torbelio.common.utils.StringHelper;

import java.util.List;

public class BaseAddressBean extends BaseTokenBean {
    private String addr_id;

    public BaseAddressBean(String token, String addr_id) {
        super(token);
        this.addr_id = addr_id;
    }

    public String getAddr_id() {
        return addr_id;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    /**
     * The ids are joined with commas, so ["3","7"] becomes "3,7".
     */
    public BaseAddressBean(String token, List<String> addr_id) {
        super(token);
        this.addr_id = StringHelper.join(addr_id, ",");
    }

    /**
     * Passes sign to BaseTokenBean along with the token.
     */
    public BaseAddressBean(String sign, String token, String addr_id) {
        super(sign, token);
        this.addr_id = addr_id;
    }
}
