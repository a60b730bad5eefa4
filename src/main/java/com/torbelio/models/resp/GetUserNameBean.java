package com.torbelio.models.resp;

/**
 * Answer of a user-name change: the stored name.
 */
public class GetUserNameBean {

    /**
     * There is no setter. It stays null when the answer carries no name.
     */
    private String username;

    public String getUsername() {
        return username;
    }
}
