package com.torbelio.models.resp;

import java.util.List;

/**
 * The web pages the app links to, one entry per page type.
 */
public class RefreshWebResourceRespBean {

    /**
     * Null, not empty, when the answer has no list, so check it before iterating. Each URL is
     * looked up by its type.
     */
    private List<WebResourceBean> resourcelist;

    public List<WebResourceBean> getResourcelist() {
        return resourcelist;
    }

    /**
     * One page: its type ("agreement", "privacy", "faq", or another for the shop) and its URL.
     */
    public static class WebResourceBean {
        private String type;
        private String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
