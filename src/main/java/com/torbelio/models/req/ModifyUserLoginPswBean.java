/*
 * Request body holding only the new login password, filled through its setter.
 */
package com.torbelio.models.req;

/**
 * Sets a new login password.
 */
public class ModifyUserLoginPswBean {

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
