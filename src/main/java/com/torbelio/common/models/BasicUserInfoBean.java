/*
 * Plain mutable holder for a user's avatar, account, display name, token, gender and registration
 * channel, filled either through the six-argument constructor or through setters. gender and
 * registerChannel are raw ints with no mapping defined here, and toString prints every field,
 * token included.
 */
package com.torbelio.common.models;

public class BasicUserInfoBean {
    private String avatar;
    private String account;
    private String userName;
    private String token;
    private int gender;
    private int registerChannel;

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public int getRegisterChannel() {
        return registerChannel;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setRegisterChannel(int registerChannel) {
        this.registerChannel = registerChannel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Strings are wrapped in single quotes and ints are printed bare, in field declaration order.
     */
    @Override
    public String toString() {
        return "BasicUserInfoBean{" +
                "avatar='" + avatar + '\'' +
                ", account='" + account + '\'' +
                ", userName='" + userName + '\'' +
                ", token='" + token + '\'' +
                ", gender=" + gender +
                ", registerChannel=" + registerChannel +
                '}';
    }

    /**
     * Arguments are stored as given, in declaration order, with no null checks or range checks on
     * gender or registerChannel.
     */
    public BasicUserInfoBean(String avatar, String account, String userName, String token, int gender, int registerChannel) {
        this.avatar = avatar;
        this.account = account;
        this.userName = userName;
        this.token = token;
        this.gender = gender;
        this.registerChannel = registerChannel;
    }

    /**
     * Leaves every String null and both ints 0 until the setters are called.
     */
    public BasicUserInfoBean() {
    }
}
