package com.torbelio.models.req;

/**
 * Sign-in or sign-up with an account and a password.
 */
public class AccountPasswordSignBean {

    /**
     * A plain holder. Both setters store values as given, with no null or empty check.
     */
    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
