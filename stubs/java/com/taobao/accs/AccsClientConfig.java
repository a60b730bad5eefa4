// Stand-in for Taobao ACCS: the connection settings; no connection is made.
package com.taobao.accs;

public class AccsClientConfig {

    private AccsClientConfig() {
    }

    public static class Builder {

        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            return this;
        }

        public Builder setTag(String tag) {
            return this;
        }

        public AccsClientConfig build() {
            return new AccsClientConfig();
        }
    }
}
