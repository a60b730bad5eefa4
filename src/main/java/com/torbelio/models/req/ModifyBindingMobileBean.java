/*
 * Request body that carries a new mobile number and its verification code.
 */
package com.torbelio.models.req;

public class ModifyBindingMobileBean {
    private String mobile;
    private String verification;

    /**
     * Both fields default to empty strings rather than null.
     */
    public ModifyBindingMobileBean() {
        mobile = "";
        verification = "";
    }

    public String getMobile() {
        return mobile;
    }

    public String getVerification() {
        return verification;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }

    public ModifyBindingMobileBean(String mobile, String verification) {
        this.mobile = mobile;
        this.verification = verification;
    }
}
