// Stand-in for the Umeng push SDK: a push message read from its JSON body.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    public String title;
    public String text;
    public String url;

    private final JSONObject raw;

    public UMessage(JSONObject json) {
        raw = json;
        // Reads three fields; the real class reads many more.
        title = json.optString("title", null);
        text = json.optString("text", null);
        url = json.optString("url", null);
    }

    public JSONObject getRaw() {
        return raw;
    }
}
