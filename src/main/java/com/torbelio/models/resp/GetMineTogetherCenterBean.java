/*
 * Combines a user profile and an asset summary in one object, with UserBean and AssetsBean each
 * mapping their JSON keys onto fields through Gson @SerializedName. All three classes implement
 * Serializable, so the whole object graph can be written with Java serialization. The outer
 * toString builds its text by calling toString on both parts, so user and assets must be set
 * before it runs.
 */
package com.torbelio.models.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * None of the three classes declares a serialVersionUID, so the runtime computes one from each
 * class shape, and changing any field alters that value.
 */
public class GetMineTogetherCenterBean implements Serializable {


    /**
     * user : {"sabineid":"${sabineid}","username":"${username}","mobile":"${mobile}","email":"${email}","membership":"${membership}","ugrade":"${ugrade}","gender":"${gender}","portrait":"${portrait}","message":"${message}"}
     * assets : {"balance":"${balance}","ubean":"${ubean}","binding_devices":"${binding_devices}"}
     */

    private UserBean user;
    /**
     * AssetsBean implements Serializable, so this outer class can be Java-serialized with it.
     */
    private AssetsBean assets;


    public AssetsBean getAssets() {
        return assets;
    }

    public UserBean getUser() {
        return user;
    }

    public void setAssets(AssetsBean assets) {
        this.assets = assets;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Calls user.toString() and assets.toString() directly, so both fields must be non-null here;
     * plain string concatenation would have printed null instead.
     */
    @Override
    public String toString() {
        return "GetMineTogetherCenterBean{" +
                "user=" + user.toString() +
                "', assets=" + assets.toString() +
                '}';
    }

    /**
     * Profile part of the combined object; besides the eight fields it shares with
     * GetUserInfoBean.UserBean, it also holds the int message.
     */
    public static class UserBean implements Serializable{
        /**
         * sabineid : ${sabineid}
         * username : ${username}
         * mobile : ${mobile}
         * email : ${email}
         * membership : ${membership}
         * ugrade : ${ugrade}
         * gender : ${gender}
         * portrait : ${portrait}
         * message : ${message}
         */
        @SerializedName("sabineid")
        private String sabineId;
        @SerializedName("username")
        private String userName;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("email")
        private String email;
        @SerializedName("membership")
        private String membership;
        @SerializedName("ugrade")
        private int ugrade;
        private int gender;
        /**
         * Stored as avatar but read from the JSON key portrait, so code looking for the portrait
         * must use getAvatar.
         */
        @SerializedName("portrait")
        private String avatar;
        /**
         * Parsed as an int, so a non-numeric message value in the JSON makes Gson parsing fail
         * rather than being kept as text.
         */
        @SerializedName("message")
        private int message;

        public String getAvatar() {
            return avatar;
        }

        public String getEmail() {
            return email;
        }

        public int getGender() {
            return gender;
        }

        public String getMembership() {
            return membership;
        }

        public int getMessage() {
            return message;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSabineId() {
            return sabineId;
        }

        public int getUgrade() {
            return ugrade;
        }

        public String getUserName() {
            return userName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setMembership(String membership) {
            this.membership = membership;
        }

        public void setMessage(int message) {
            this.message = message;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setSabineId(String sabineId) {
            this.sabineId = sabineId;
        }

        public void setUgrade(int ugrade) {
            this.ugrade = ugrade;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Labels most entries with their JSON key names, such as sabineid, but prints the portrait
         * under the field name avatar. It wraps the ints ugrade and gender in quotes like the
         * strings, while message is printed bare.
         */
        @Override
        public String toString() {
            return "UserBean{" +
                    "sabineid='" + sabineId + '\'' +
                    ", username='" + userName + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", email='" + email + '\'' +
                    ", membership='" + membership + '\'' +
                    ", ugrade='" + ugrade + '\'' +
                    ", gender='" + gender + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", message=" + message +
                    '}';
        }
    }

    /**
     * Assets part of the combined response. Like UserBean, it is Serializable.
     */
    public static class AssetsBean implements Serializable {
        /**
         * balance : ${balance}
         * ubean : ${ubean}
         * binding_devices : ${binding_devices}
         */
        @SerializedName("balance")
        private float balance;
        @SerializedName("ubean")
        private int ubean;
        @SerializedName("binding_devices")
        private int bindingDevices;

        /**
         * The value is a float, so a balance of 123456.78 is held exactly as 123456.78125, and
         * summing such values can drift.
         */
        public float getBalance() {
            return balance;
        }

        public int getBindingDevices() {
            return bindingDevices;
        }

        public int getUbean() {
            return ubean;
        }

        public void setBalance(float balance) {
            this.balance = balance;
        }

        public void setBindingDevices(int bindingDevices) {
            this.bindingDevices = bindingDevices;
        }

        public void setUbean(int ubean) {
            this.ubean = ubean;
        }

        /**
         * Builds its text from the three asset values in the order balance, ubean, bindingDevices.
         * The float goes through Float.toString, which prints the shortest distinguishing decimal,
         * for example 123456.78.
         */
        @Override
        public String toString() {
            return "AssetsBean{" +
                    "balance='" + balance + '\'' +
                    ", ubean='" + ubean + '\'' +
                    ", bindingDevices='" + bindingDevices +
                    '}';
        }
    }
}
