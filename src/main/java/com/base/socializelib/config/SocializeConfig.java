/*
 * Each config owns one PlatformConfig and one DefaultImageDownloader, both created with it and
 * never replaced. Callers fill in platform settings through getPlatformConfig.
 */
package com.base.socializelib.config;

import com.base.socializelib.download.DefaultImageDownloader;
import com.base.socializelib.download.IImageDownloader;

/** The settings the game hands to SocializeAPI.init. */
public class SocializeConfig {
    private final PlatformConfig mPlatformConfig = new PlatformConfig();
    private final IImageDownloader mImageDownloader = new DefaultImageDownloader();

    public PlatformConfig getPlatformConfig() {
        return mPlatformConfig;
    }

    public IImageDownloader getImageDownloader() {
        return mImageDownloader;
    }
}
