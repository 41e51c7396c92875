/*
 * Implements the common web call. It first checks the URL, then opens it through
 * WebContainerEntrance with a fixed config: size mode 1, toolbar and close shown, and the given
 * params added to the query when they are not null. It reports success as soon as the page has
 * been started.
 */
package com.calvalio.base.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calvalio.base.service.ICommonApiService;
import com.calvalio.webcontainer.WebContainerConfig;
import com.calvalio.webcontainer.WebContainerEntrance;
import com.jalnovel.android.baselib.callback.JalnoVelListener;
import com.jalnovel.android.baselib.model.JalnoVelError;

import java.util.Map;

/**
 * The service of the route /gsc_android_library/CommonApiUtils. openWebContainer opens the URL in the SDK's own web
 * page with a toolbar and a close control, the params carried in its query; the page opens the link as given, so
 * isDirect and isJustLink ask nothing more of it. The callback hears whether it opened.
 */
public class CommonApiUtils implements ICommonApiService {
    @Override
    public void openWebContainer(Context context, String url, boolean isDirect, final Map<String, String> params,
                                 boolean isJustLink, JalnoVelListener callback) {
        // A null or empty URL fails at once with code -1 and opens nothing.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailed(new JalnoVelError(-1, "url is empty"));
            }
            return;
        }
        WebContainerEntrance.open(url, new WebContainerConfig() {
            @Override
            public int sizeModel() {
                return 1;
            }

            @Override
            public boolean enableClose() {
                return true;
            }

            @Override
            public boolean showToolbar() {
                return true;
            }

            @Override
            public Map<String, String> extraParams() {
                return params;
            }

            @Override
            public boolean autoCarryExtraParams() {
                // A null map turns carrying off, so open never walks a null map.
                return params != null;
            }
        });
        // This fires right after open returns, with an empty Bundle; the page's own loading is not
        // reported.
        if (callback != null) {
            callback.onSuccess(new Bundle());
        }
    }
}
