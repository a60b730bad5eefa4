/*
 * Request body holding only the new user name, filled through its setter.
 */
package com.torbelio.models.req;

/**
 * Sets a new user name.
 */
public class ModifyUserNameBean {

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
