package com.base.socializelib.handler;

import android.app.Activity;
import android.content.Intent;

import com.base.socializelib.config.SocializeConfig;
import com.base.socializelib.interfcace.ShareLisener;
import com.base.socializelib.share.shareparam.BaseShareParam;
import com.base.socializelib.utils.ResourceUtil;

/** The share panel's route for the types without a handler of their own in the panel. */
public class ShareTransitHandler implements IShareHandler {
    private final Activity mActivity;
    private final String mType;

    public ShareTransitHandler(Activity activity, SocializeConfig socializeConfig, String type) {
        this.mActivity = activity;
        this.mType = type;
    }

    @Override
    public void share(IShareHandler handler, BaseShareParam param, ShareLisener listener) {
        listener.onFailure(mType, 202, mActivity.getString(ResourceUtil.getStringId(mActivity, "share_sdk_not_supported")));
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, ShareLisener listener) {
    }
}
