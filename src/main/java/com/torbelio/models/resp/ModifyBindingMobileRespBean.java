package com.torbelio.models.resp;

/**
 * Answer of binding a mobile number: the bound number.
 */
public class ModifyBindingMobileRespBean {

    /**
     * There is no setter. It stays null when the answer carries no number.
     */
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
