package com.torbelio.common.bean;

import com.torbelio.common.app.AppSession;
import com.torbelio.common.models.BaseRequestBean;

/**
 * Request carrying the session token. The no-argument form takes the token of the current session.
 */
public class BaseTokenBean extends BaseRequestBean {

    private String token;

    public BaseTokenBean() {
        // The token is read once, at construction. A bean built while logged out keeps "" even
        // after a later login.
        this.token = AppSession.getToken();
    }

    public BaseTokenBean(String token) {
        this.token = token;
    }

    public BaseTokenBean(String sign, String token) {
        // sign goes to the superclass, and the token is taken as given, not from the session.
        super(sign);
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
