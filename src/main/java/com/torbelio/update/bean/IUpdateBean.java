/*
 * Abstract response wrapper holding a status code and message; each subclass supplies its update
 * result through getResult.
 */
package com.torbelio.update.bean;

import java.io.Serializable;

public abstract class IUpdateBean implements Serializable {
    protected int status;
    protected String msg;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public abstract IUpdateResult getResult();
}
