/*
 * Holds two Strings, sabineid and username, both null until their setters run; no constructor is
 * declared, so only the implicit no-argument one exists.
 */
package com.torbelio.models.resp;

public class GetUserLoginPsdBean {

    private String sabineid;
    private String username;

    public String getSabineid() {
        return sabineid;
    }

    public String getUsername() {
        return username;
    }

    public void setSabineid(String sabineid) {
        this.sabineid = sabineid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
