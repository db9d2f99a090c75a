package com.alibaba.sdk.android.vod.upload.session;

/** Stand-in for the Aliyun VOD VodHttpClientConfig (not served): HTTP timeouts in ms. */
public class VodHttpClientConfig {

    private int connectionTimeout = 15000;
    private int socketTimeout = 15000;

    public static Builder builder() {
        return new Builder();
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public static class Builder {

        private final VodHttpClientConfig config = new VodHttpClientConfig();

        public Builder setConnectionTimeout(int timeout) {
            config.connectionTimeout = timeout;
            return this;
        }

        public Builder setSocketTimeout(int timeout) {
            config.socketTimeout = timeout;
            return this;
        }

        public VodHttpClientConfig build() {
            return config;
        }
    }
}
