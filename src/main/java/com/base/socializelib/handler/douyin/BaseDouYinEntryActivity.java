/*
 * Receives the result the Douyin open SDK sends back to this app as an Intent and turns it into
 * callbacks for subclasses. onCreate builds the API and hands it the launching Intent, and
 * onNewIntent repeats that for later Intents. The SDK then calls onResp, which dispatches by
 * response type. Publish and contact shares are sorted into onShareSuccess, onShareCancel or
 * onShareFailed, which do nothing unless overridden. onResp and onErrorIntent both finish the
 * activity, so it lives only for one result.
 */
package com.base.socializelib.handler.douyin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.base.socializelib.config.SharePlatform;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.model.OpenRecord;

/**
 * 抖音分享结果回调基类
 * 
 */
public abstract class BaseDouYinEntryActivity extends Activity implements IApiEventHandler {

    /**
     * Stays null if creation threw or returned null, and onNewIntent then skips handling.
     */
    private DouYinOpenApi douYinOpenApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception from creating the API or parsing the Intent is swallowed without calling
        // finish.
        try {
            douYinOpenApi = DouYinOpenApiFactory.create(this);
            if (douYinOpenApi != null) {
                douYinOpenApi.handleIntent(getIntent(), this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls return the newest Intent, not the one that created the
        // activity.
        setIntent(intent);
        try {
            if (douYinOpenApi != null) {
                douYinOpenApi.handleIntent(intent, this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // 一般不会收到请求
    }

    @Override
    public void onResp(BaseResp resp) {
        // A null response still finishes the activity so it does not stay on screen.
        if (resp == null) {
            finish();
            return;
        }

        // Only these four response types are dispatched; any other BaseResp is dropped, but the
        // activity still finishes below.
        if (resp instanceof Authorization.Response) {
            handleAuthResponse((Authorization.Response) resp);
        } else if (resp instanceof Share.Response) {
            handleShareResponse((Share.Response) resp);
        } else if (resp instanceof ShareToContact.Response) {
            // 处理分享给好友的响应
            handleShareToContactResponse((ShareToContact.Response) resp);
        } else if (resp instanceof OpenRecord.Response) {
            // 处理 OpenRecord 响应
            handleOpenRecordResponse((OpenRecord.Response) resp);
        }

        finish();
    }

    @Override
    public void onErrorIntent(Intent intent) {
        finish();
    }

    /**
     * 处理授权响应，子类可重写
     */
    protected void handleAuthResponse(Authorization.Response response) {
    }

    /**
     * 处理分享响应
     */
    protected void handleShareResponse(Share.Response response) {
        // isSuccess needs errorCode 0 with sub code 0 or 20000. For example, (0, 20013) fails that
        // test and is then caught by isUserCancel.
        if (DouYinErrorCode.isSuccess(response.errorCode, response.subErrorCode)) {
            onShareSuccess(SharePlatform.DOUYIN_PUBLISH, response.state);
        } else if (DouYinErrorCode.isUserCancel(response.errorCode, response.subErrorCode)) {
            onShareCancel(SharePlatform.DOUYIN_PUBLISH);
        } else {
            onShareFailed(SharePlatform.DOUYIN_PUBLISH, response.errorCode, response.errorMsg);
        }
    }

    /**
     * 处理分享给好友的响应
     */
    protected void handleShareToContactResponse(ShareToContact.Response response) {
        // This answer carries only the main errorCode, so it is compared with the main codes. The
        // state comes from mState.
        if (response.errorCode == DouYinErrorCode.ERROR_CODE_SUCCESS) {
            onShareSuccess(SharePlatform.DOUYIN_CONTACT, response.mState);
        } else if (response.errorCode == DouYinErrorCode.ERROR_CODE_USER_CANCEL) {
            onShareCancel(SharePlatform.DOUYIN_CONTACT);
        } else {
            onShareFailed(SharePlatform.DOUYIN_CONTACT, response.errorCode, response.errorMsg);
        }
    }

    /**
     * 处理 OpenRecord 响应，子类可重写
     */
    protected void handleOpenRecordResponse(OpenRecord.Response response) {
    }

    /**
     * 分享成功回调，子类可重写
     */
    protected void onShareSuccess(SharePlatform platform, String state) {
        // Override in subclass
    }

    /**
     * 分享失败回调，子类可重写
     */
    protected void onShareFailed(SharePlatform platform, int errorCode, String errorMsg) {
        // Override in subclass
    }

    protected void onShareCancel(SharePlatform platform) {
        // Override in subclass
    }
}
