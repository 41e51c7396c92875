// Stand-in for the Douyin open SDK's request base (outside code no registry serves): the entry activity that gets the
// answer, extra values, and how a request is written into the Intent sent to the Douyin app.
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

import com.bytedance.sdk.open.douyin.OpenIntents;

public abstract class BaseReq {
    public String callerLocalEntry;
    public Bundle extras;

    public void toBundle(Bundle bundle) {
        bundle.putString(OpenIntents.KEY_CALLER_ENTRY, callerLocalEntry);
        if (extras != null) {
            bundle.putBundle(OpenIntents.KEY_EXTRAS, extras);
        }
    }
}
