/*
 * Holds a single int WorkOrderId, which stays 0 until setWorkOrderId is called.
 */
package com.torbelio.models.resp;

public class FeedbackBean {

    private int WorkOrderId;

    public int getWorkOrderId() {
        return WorkOrderId;
    }

    public void setWorkOrderId(int WorkOrderId) {
        this.WorkOrderId = WorkOrderId;
    }
}
