// Stand-in for the Douyin open SDK's settings (outside code no registry serves): the context and the client key.
package com.bytedance.sdk.open.aweme.init;

import android.content.Context;

public class DouYinOpenSDKConfig {
    private final Context context;
    private final String clientKey;

    private DouYinOpenSDKConfig(Builder builder) {
        this.context = builder.context;
        this.clientKey = builder.clientKey;
    }

    public String getClientKey() {
        return clientKey;
    }

    public static class Builder {
        private Context context;
        private String clientKey;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder clientKey(String clientKey) {
            this.clientKey = clientKey;
            return this;
        }

        public DouYinOpenSDKConfig build() {
            return new DouYinOpenSDKConfig(this);
        }
    }
}
