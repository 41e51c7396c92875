// Stand-in for the Douyin open SDK's API interface (outside code no registry serves): the calls this project makes.
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.ShareToContact;

public interface DouYinOpenApi {
    boolean handleIntent(Intent intent, IApiEventHandler handler);

    boolean share(Share.Request request);

    boolean shareToContacts(ShareToContact.Request request);

    boolean isAppSupportShareToContacts();

    boolean isAppSupportMixShare();

    boolean isSupportApi(int major, int minor);
}
