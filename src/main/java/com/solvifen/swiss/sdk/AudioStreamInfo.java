/*
 * Serializable holder of a running long total that starts at zero, which reset sets back to zero.
 */
package com.solvifen.swiss.sdk;

import java.io.Serializable;

public class AudioStreamInfo implements Serializable {
    private long total = 0;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
    public void reset(){
        this.total = 0;
    }

}
