// Stand-in for the Douyin open SDK's publish model (outside code no registry serves): the request written into the
// Intent for the Douyin app, and its answer.
package com.bytedance.sdk.open.aweme.share;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.OpenIntents;

import java.util.ArrayList;

public class Share {
    public static class Request extends BaseReq {
        public MediaContent mMediaContent;
        public boolean shareToPublish;
        public int shareToType;
        public boolean newShare;
        public String mState;
        public MicroAppInfo mMicroAppInfo;
        public ArrayList<String> mHashTagList;
        public ShareParam shareParam;

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putSerializable(OpenIntents.KEY_MEDIA, mMediaContent);
            bundle.putBoolean(OpenIntents.KEY_TO_PUBLISH, shareToPublish);
            bundle.putInt(OpenIntents.KEY_TO_TYPE, shareToType);
            bundle.putBoolean(OpenIntents.KEY_NEW_SHARE, newShare);
            bundle.putString(OpenIntents.KEY_STATE, mState);
            bundle.putSerializable(OpenIntents.KEY_MICRO_APP, mMicroAppInfo);
            bundle.putStringArrayList(OpenIntents.KEY_HASHTAGS, mHashTagList);
            bundle.putSerializable(OpenIntents.KEY_SHARE_PARAM, shareParam);
        }
    }

    public static class Response extends BaseResp {
        public int subErrorCode;
        public String state;

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            subErrorCode = bundle.getInt(OpenIntents.KEY_SUB_ERROR_CODE);
            state = bundle.getString(OpenIntents.KEY_STATE);
        }
    }
}
