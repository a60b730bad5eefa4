package com.torbelio.models.resp;

/**
 * Answer of an e-mail verification: the verified address.
 */
public class EmailVerificationRespBean {

    /**
     * There is no setter. It stays null when the answer carries no address.
     */
    private String email;

    public String getEmail() {
        return email;
    }
}
