/*
 * Holds a user's profile, filled either through the constructor and setters or by parserUserInfo
 * from a JSON object read with the KEY_ constants. Parsing sets only account, user name and
 * portrait; gender and registerChannels keep whatever they already held.
 */
package com.torbelio.login.beans;

import org.json.JSONObject;

public class UserInfoBean {
    private final String KEY_MAIL = "email";
    private final String KEY_Name = "name";
    private final String KEY_ID = "id";
    private final String KEY_IMAGE = "picture";
    private final String KEY_ERROR = "error";
    private final String KEY_GENDER = "gender";
    private String account;
    private String userName;
    private String portrait;
    private int gender;
    private int registerChannels;

    public String getAccount() {
        return account;
    }

    public int getGender() {
        return gender;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getRegisterChannels() {
        return registerChannels;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * optString yields an empty string, not null, for a missing key. The portrait URL sits two
     * levels down, under picture then data, and becomes an empty string if either object is
     * absent. Because setAccount runs twice, account ends up holding the id value, not the email;
     * for a response with id "7", account is "7".
     */
    public void parserUserInfo(JSONObject response) {
        String name = response.optString(KEY_Name);
        String id = response.optString(KEY_ID);
        String email = response.optString(KEY_MAIL);
        JSONObject objectPicture = response.optJSONObject(KEY_IMAGE);
        JSONObject objectData = objectPicture == null ? null : objectPicture.optJSONObject("data");
        String url = objectData == null ? "" : objectData.optString("url");
        setPortrait(url);
        setAccount(email);
        setAccount(id);
        setUserName(name);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setRegisterChannels(int registerChannels) {
        this.registerChannels = registerChannels;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "UserInfoBean{" +
                "account='" + account + '\'' +
                ", userName='" + userName + '\'' +
                ", portrait='" + portrait + '\'' +
                ", gender=" + gender +
                ", registerChannels=" + registerChannels +
                '}';
    }

    /**
     * Assigns all five fields directly, with no parsing or checks.
     */
    public UserInfoBean(String account, String userName, String portrait, int gender, int registerChannels) {
        this.account = account;
        this.userName = userName;
        this.portrait = portrait;
        this.gender = gender;
        this.registerChannels = registerChannels;
    }

    public UserInfoBean() {
    }
}
