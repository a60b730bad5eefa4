package com.torbelio.models.resp;

/**
 * Answer of a visit report: "ok" when it was stored.
 */
public class VisitInformationRespBean {

    /**
     * Null when the answer has no status, so compare with "ok".equals(status).
     */
    private String status;

    public String getStatus() {
        return status;
    }
}
