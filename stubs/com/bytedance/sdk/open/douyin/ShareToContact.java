// Stand-in for the Douyin open SDK's share-to-contacts model (outside code no registry serves): the request written
// into the Intent for the Douyin app, and its answer.
package com.bytedance.sdk.open.douyin;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

public class ShareToContact {
    public static class Request extends BaseReq {
        public MediaContent mMediaContent;
        public ContactHtmlObject htmlObject;

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putSerializable(OpenIntents.KEY_MEDIA, mMediaContent);
            bundle.putSerializable(OpenIntents.KEY_HTML, htmlObject);
        }
    }

    public static class Response extends BaseResp {
        public String mState;

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            mState = bundle.getString(OpenIntents.KEY_STATE);
        }
    }
}
