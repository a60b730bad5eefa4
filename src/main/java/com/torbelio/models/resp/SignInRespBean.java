package com.torbelio.models.resp;

/**
 * Answer of a token sign-in: the session token and the user's profile.
 */
public class SignInRespBean {

    /**
     * Strings stay null when the answer leaves them out. Gender is an int, so it reads as 0 then.
     */
    private String token;
    private String userName;
    private String portrait;
    private int gender;

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getGender() {
        return gender;
    }
}
