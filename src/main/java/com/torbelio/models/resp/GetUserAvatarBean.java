/*
 * Wraps a single user profile of type GetUserInfoBean.UserBean, and separately declares its own
 * nested UserBean with the same eight Gson-mapped fields. The user field, getter and setter all
 * use GetUserInfoBean.UserBean. Values read through this wrapper therefore come back as that type,
 * and edits to the nested UserBean here do not affect them.
 */
package com.torbelio.models.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetUserAvatarBean {

    /**
     * Declared with GetUserInfoBean.UserBean, so its JSON mapping comes from that class's
     * annotations.
     */
    private GetUserInfoBean.UserBean user;

    public GetUserInfoBean.UserBean getUser() {
        return user;
    }

    public void setUser(GetUserInfoBean.UserBean user) {
        this.user = user;
    }

    public static class UserBean implements Serializable{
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
        /**
         * Has no annotation, so Gson reads the key gender by field name unless its naming policy
         * differs.
         */
        private int gender;
        @SerializedName("portrait")
        private String avatar;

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
         * Prints JSON key names for most entries but the field name avatar for the portrait value,
         * and quotes the ints ugrade and gender like strings.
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
                    ", avatar=" + avatar +
                    '}';
        }
    }

}
