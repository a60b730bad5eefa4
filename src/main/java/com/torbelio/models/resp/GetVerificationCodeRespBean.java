/*
 * Holds an int userexist and a long verification, set either through the two-argument constructor
 * or through the setters after the no-argument one.
 */
package com.torbelio.models.resp;

public class GetVerificationCodeRespBean {

    private int userexist;
    /**
     * Kept as a long, and 0 until set.
     */
    private long verification;


    public GetVerificationCodeRespBean() {
    }

    public int getUserexist() {
        return userexist;
    }

    public long getVerification() {
        return verification;
    }

    public void setUserexist(int userexist) {
        this.userexist = userexist;
    }

    public void setVerification(long verification) {
        this.verification = verification;
    }

    public GetVerificationCodeRespBean(int userexist, long verification) {

        this.userexist = userexist;
        this.verification = verification;
    }
}
