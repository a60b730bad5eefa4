/*
 * Holds four web resource strings (agreement, privacy, faq, mall) with plain getters and setters
 * and no checks.
 */
package com.torbelio.common.models;

public class WebResourceBean {
    private String agreement;
    private String privacy;
    private String faq;
    private String mall;

    public String getAgreement() {
        return agreement;
    }

    public String getFaq() {
        return faq;
    }

    public String getMall() {
        return mall;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public void setMall(String mall) {
        this.mall = mall;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    /**
     * Parameter order is agreement, privacy, faq, mall; swapping two arguments compiles silently,
     * since all four are Strings.
     */
    public WebResourceBean(String agreement, String privacy, String faq, String mall) {
        this.agreement = agreement;
        this.privacy = privacy;
        this.faq = faq;
        this.mall = mall;
    }

    /**
     * Leaves all four fields null.
     */
    public WebResourceBean() {
    }
}
