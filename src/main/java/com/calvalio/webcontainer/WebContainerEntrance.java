/*
 * Builds the page URL with any carried params added to its query, then starts WebContainerActivity
 * with the URL and the toolbar and close flags as extras.
 */
package com.calvalio.webcontainer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calvalio.base.utils.CommonUtils;

import java.util.Map;

/** Opens a URL in the SDK's own web page, WebContainerActivity. */
public class WebContainerEntrance {
    static final String EXTRA_URL = "url";
    static final String EXTRA_SHOW_TOOLBAR = "show_toolbar";
    static final String EXTRA_ENABLE_CLOSE = "enable_close";

    /** Starts the page on the current Activity, or as a new task from the Application when none shows. */
    public static void open(String url, WebContainerConfig config) {
        Uri.Builder uri = Uri.parse(url).buildUpon();
        Object params = config.autoCarryExtraParams() ? config.urlExtraParamsObject() : null;
        if (params instanceof Map) {
            for (Map.Entry<?, ?> param : ((Map<?, ?>) params).entrySet()) {
                uri.appendQueryParameter(String.valueOf(param.getKey()),
                        param.getValue() == null ? "" : String.valueOf(param.getValue()));
            }
        }
        Context context = CommonUtils.getCurrentActivity();
        // Started from an Activity, the page joins that Activity's task.
        Intent intent = new Intent(context == null ? CommonUtils.getApplication() : context, WebContainerActivity.class)
                .putExtra(EXTRA_URL, uri.build().toString())
                .putExtra(EXTRA_SHOW_TOOLBAR, config.showToolbar())
                .putExtra(EXTRA_ENABLE_CLOSE, config.enableClose());
        if (context == null) {
            // Starting from a context that is not an Activity requires a new task.
            context = CommonUtils.getApplication();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
