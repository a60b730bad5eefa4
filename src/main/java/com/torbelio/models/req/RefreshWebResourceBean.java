/*
 * Request body holding application, language and type strings.
 */
package com.torbelio.models.req;

public class RefreshWebResourceBean {
    private String application;
    private String language;
    private String type;

    /**
     * The defaults are a fixed application name, "English" and "*" for the type.
     */
    public RefreshWebResourceBean() {
        application = "SabineNet";
        language = "English";
        type = "*";
    }

    public String getApplication() {
        return application;
    }

    public String getLanguage() {
        return language;
    }

    public String getType() {
        return type;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RefreshWebResourceBean(String application, String language, String type) {
        this.application = application;
        this.language = language;
        this.type = type;
    }
}
