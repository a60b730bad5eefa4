package com.torbelio.models.req;

/**
 * Resets the login password of the account with this e-mail address.
 */
public class ModifyUserLoginPswByEmailBean {

    /**
     * Pairs the address with the new password. Neither value is checked here.
     */
    private String email;
    private String password;

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
