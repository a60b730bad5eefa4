/*
 * Holds one user profile whose eight fields Gson fills from the JSON keys named by
 * @SerializedName, with portrait stored in the field avatar. The nested UserBean is Serializable
 * while the outer wrapper is not. GetUserAvatarBean reuses this nested type for its own user
 * field.
 */
package com.torbelio.models.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetUserInfoBean {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Shared with GetUserAvatarBean, so changing a field or key here changes how both wrappers
     * read their user.
     */
    public static class UserBean  implements Serializable {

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
        /**
         * An int, so a JSON ugrade that is not a number makes Gson parsing fail.
         */
        @SerializedName("ugrade")
        private int ugrade;
        /**
         * Not annotated, so Gson maps it by its field name gender under the default naming policy.
         */
        private int gender;
        /**
         * Filled from the JSON key portrait; getAvatar and setAvatar are its only accessors.
         */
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
         * Uses JSON key names such as sabineid and username as labels, except avatar, which prints
         * under its field name and without quotes, for example avatar=null when unset.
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
