/*
 * Request body for binding an e-mail address to the account: the address plus the verification
 * code for it, set through plain setters.
 */
package com.torbelio.models.req;

/**
 * Binds an e-mail address, with its verification code.
 */
public class ModifyBindingEmailBean {

    private String email;
    private String verification;

    public String getEmail() {
        return email;
    }

    public String getVerification() {
        return verification;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }
}
