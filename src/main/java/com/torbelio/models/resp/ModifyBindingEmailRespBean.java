package com.torbelio.models.resp;

/**
 * Answer of binding an e-mail address: the bound address.
 */
public class ModifyBindingEmailRespBean {

    /**
     * There is no setter. It stays null when the answer carries no address.
     */
    private String email;

    public String getEmail() {
        return email;
    }
}
