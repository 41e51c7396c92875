/*
 * The route the share panel uses: share takes the param and the listener for its outcome, and
 * onActivityResult passes on a page's result.
 */
package com.base.socializelib.handler;

import android.app.Activity;
import android.content.Intent;

import com.base.socializelib.interfcace.ShareLisener;
import com.base.socializelib.share.shareparam.BaseShareParam;

public interface IShareHandler {
    void share(IShareHandler handler, BaseShareParam param, ShareLisener listener);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, ShareLisener listener);
}
