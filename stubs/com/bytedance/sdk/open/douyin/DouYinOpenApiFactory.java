// Stand-in for the Douyin open SDK's factory (outside code no registry serves): keeps the configured client key and
// creates the API that talks to the installed Douyin app by Intents.
package com.bytedance.sdk.open.douyin;

import android.content.Context;

import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    private static DouYinOpenSDKConfig sConfig;

    public static void initConfig(DouYinOpenSDKConfig config) {
        sConfig = config;
    }

    public static DouYinOpenApi create(Context context) {
        return new OpenApiImpl(context, sConfig == null ? null : sConfig.getClientKey());
    }
}
