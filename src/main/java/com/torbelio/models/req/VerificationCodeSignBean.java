/*
 * Request body carrying a mobile number and a verification code. It extends BaseRequestBean so it
 * can also hold a sign value.
 */
package com.torbelio.models.req;

import com.torbelio.common.models.BaseRequestBean;

public class VerificationCodeSignBean extends BaseRequestBean {
    private String mobile;
    private String verification;

    /**
     * Leaves both fields null.
     */
    public VerificationCodeSignBean() {
    }

    public VerificationCodeSignBean(String mobile, String verification) {
        this.mobile = mobile;
        this.verification = verification;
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

    /**
     * Hands sign to BaseRequestBean; the two-argument constructor leaves sign to BaseRequestBean's
     * no-arg constructor.
     */
    public VerificationCodeSignBean(String sign, String mobile, String verification) {
        super(sign);
        this.mobile = mobile;
        this.verification = verification;
    }
}
