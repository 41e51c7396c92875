/*
 * Declares the SDK's common call for opening a URL in its own web page. CommonApiUtils implements
 * it and reports the outcome through the listener.
 */
package com.calvalio.base.service;

import android.content.Context;

import com.jalnovel.android.baselib.callback.JalnoVelListener;

import java.util.Map;

/** The SDK's common calls, served by the route /gsc_android_library/CommonApiUtils. */
public interface ICommonApiService {
    void openWebContainer(Context context, String url, boolean isDirect, Map<String, String> params,
                          boolean isJustLink, JalnoVelListener callback);
}
