package com.torbelio.models.req;

/**
 * Asks for a verification code sent to an e-mail address.
 */
public class EmailVerificationCodeBean {

    /**
     * Stored as given. No format check is made on the address here.
     */
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
