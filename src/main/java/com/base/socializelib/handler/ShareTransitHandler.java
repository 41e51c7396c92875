/*
 * Only DOUYIN_PUBLISH and DOUYIN_CONTACT are routed. The listener is registered with
 * ShareResultManager under that platform, then DyAssistActivity is started for a result. Every
 * other type fails at once with 202. The handler argument to share is not read.
 */
package com.base.socializelib.handler;

import android.app.Activity;
import android.content.Intent;

import com.base.socializelib.config.SharePlatform;
import com.base.socializelib.config.SocializeConfig;
import com.base.socializelib.handler.douyin.ShareResultManager;
import com.base.socializelib.interfcace.ShareLisener;
import com.base.socializelib.share.shareparam.BaseShareParam;
import com.base.socializelib.ui.douyin.DyAssistActivity;
import com.base.socializelib.utils.ResourceUtil;

/** The share panel's route for the types without a handler of their own in the panel. */
public class ShareTransitHandler implements IShareHandler {
    private static final int REQUEST_CODE_DOUYIN = 0x444;
    private final Activity mActivity;
    private final String mType;

    public ShareTransitHandler(Activity activity, SocializeConfig socializeConfig, String type) {
        this.mActivity = activity;
        this.mType = type;
    }

    @Override
    public void share(IShareHandler handler, BaseShareParam param, ShareLisener listener) {
        // mType is matched exactly against the enum names, so only those two strings pass and
        // SharePlatform.valueOf cannot throw here.
        if (SharePlatform.DOUYIN_PUBLISH.getPlatform().equals(mType) || SharePlatform.DOUYIN_CONTACT.getPlatform().equals(mType)) {
            // The Douyin share runs in DyAssistActivity, which hands its outcome to the listener kept here.
            ShareResultManager.getInstance().setupShare(mActivity, SharePlatform.valueOf(mType), listener);
            // Started after setupShare, so the listener is already registered when a result comes
            // back.
            DyAssistActivity.start(mActivity, param, mType, REQUEST_CODE_DOUYIN);
            return;
        }
        // The listener is called with no null check, so callers must always pass one.
        listener.onFailure(mType, 202, mActivity.getString(ResourceUtil.getStringId(mActivity, "share_sdk_not_supported")));
    }

    /**
     * Does nothing here; the outcome reaches the listener through ShareResultManager instead.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, ShareLisener listener) {
    }
}
