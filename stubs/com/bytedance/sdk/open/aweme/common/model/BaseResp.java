// Stand-in for the Douyin open SDK's response base (outside code no registry serves): the code and message the Douyin
// app answered, read from its Intent.
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

import com.bytedance.sdk.open.douyin.OpenIntents;

public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    public void fromBundle(Bundle bundle) {
        errorCode = bundle.getInt(OpenIntents.KEY_ERROR_CODE);
        errorMsg = bundle.getString(OpenIntents.KEY_ERROR_MSG);
    }
}
