/*
 * Holds five string values: token, username, sabineid, membership and portrait. They are filled
 * either one by one through the setters after the no-argument constructor, or all at once through
 * the five-argument constructor.
 */
package com.torbelio.models.resp;

public class AccountPasswordSignRespBean {

    private String token;
    private String username;
    private String sabineid;
    private String membership;
    private String portrait;

    /**
     * Leaves every field null, so callers using this constructor must fill values through the
     * setters.
     */
    public AccountPasswordSignRespBean() {
    }

    public String getMembership() {
        return membership;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getSabineid() {
        return sabineid;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public void setMembership(String membership) {
        this.membership = membership;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setSabineid(String sabineid) {
        this.sabineid = sabineid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * All five parameters are Strings, so swapping two at a call site compiles without error and
     * stores them in the wrong fields.
     */
    public AccountPasswordSignRespBean(String token, String username, String sabineid, String membership, String portrait) {

        this.token = token;
        this.username = username;
        this.sabineid = sabineid;
        this.membership = membership;

        this.portrait = portrait;
    }
}
