/*
 * Holds one UserBean whose five fields are bound by Gson @SerializedName to the keys sabineid,
 * username, mobile, email and bindingdevice, so the Java field names can differ from those keys.
 * Only the nested UserBean implements Serializable and the outer wrapper does not, so only the
 * user object can go through Java serialization.
 */
package com.torbelio.models.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetAccountSecurityInfoBean {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean implements Serializable {
        /**
         * Renaming a Java field here leaves the Gson mapping unchanged as long as the annotation
         * keeps the key string.
         */
        @SerializedName("sabineid")
        private String sabineId;
        @SerializedName("username")
        private String userName;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("email")
        private String email;
        @SerializedName("bindingdevice")
        private int bindingDevice;



        public int getBindingDevice() {
            return bindingDevice;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSabineId() {
            return sabineId;
        }

        public String getUserName() {
            return userName;
        }

        public void setBindingDevice(int bindingDevice) {
            this.bindingDevice = bindingDevice;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setSabineId(String sabineId) {
            this.sabineId = sabineId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Labels each value with its JSON key rather than its field name: sabineId prints as
         * sabineid='...', and the int bindingDevice prints without quotes.
         */
        @Override
        public String toString() {
            return "UserBean{" +
                    "sabineid='" + sabineId + '\'' +
                    ", username='" + userName + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", email='" + email + '\'' +
                    ", bindingdevice=" + bindingDevice +
                    '}';
        }
    }
}
