/*
 * resolveHandler lets each subclass pick the handler for share_type, given the config set by
 * SocializeAPI.init. Only the first create starts the share, with this page as listener. Every
 * outcome sets mHasGetResult, reports to ShareResultManager under the SharePlatform named by
 * share_type, and finishes the page. share_type must therefore be an exact SharePlatform name:
 * "TAPTAP" works, while "taptap" makes SharePlatform.valueOf throw IllegalArgumentException when
 * the result is reported.
 */
package com.base.socializelib.ui;

import android.app.Activity;
import android.os.Bundle;

import com.base.socializelib.SocializeAPI;
import com.base.socializelib.config.SharePlatform;
import com.base.socializelib.config.SocializeConfig;
import com.base.socializelib.handler.BaseShareHandler;
import com.base.socializelib.handler.douyin.DouYinPublishShareHandler;
import com.base.socializelib.handler.douyin.ShareResultManager;
import com.base.socializelib.interfcace.ShareLisener;
import com.base.socializelib.share.shareparam.BaseShareParam;
import com.jalnovel.android.misc.ext.model.ShareParam;

import java.io.Serializable;

/**
 * A page between the game and a share app: shares the Intent's "share_param" through the handler for its
 * "share_type", is that handler's listener, and hands the outcome to ShareResultManager when it finishes.
 */
public abstract class BaseAssistActivity<H extends BaseShareHandler> extends Activity implements ShareLisener {
    /**
     * Set true by every outcome callback, before the page finishes.
     */
    protected boolean mHasGetResult;
    protected String mSocializeMedia;
    protected H mShareHandler;

    protected abstract H resolveHandler(String shareMedia, SocializeConfig socializeConfig);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSocializeMedia = getIntent().getStringExtra("share_type");
        // Resolved on re-creation as well, so the handler exists for results that arrive later.
        mShareHandler = resolveHandler(mSocializeMedia, SocializeAPI.msocializeconfig);
        // A re-created page returns here because the earlier instance already started the share;
        // sharing again would send it twice.
        if (savedInstanceState != null) {
            return;
        }
        Serializable param = getIntent().getSerializableExtra("share_param");
        // DouYin params take the handler's shareDouYin path, which is given only the param, so the
        // listener is set beforehand.
        if (param instanceof ShareParam.DouYin && mShareHandler instanceof DouYinPublishShareHandler) {
            mShareHandler.setShareListener(this);
            ((DouYinPublishShareHandler) mShareHandler).shareDouYin((ShareParam.DouYin) param);
        } else {
            // Any other param must be a BaseShareParam, or the cast throws ClassCastException. A
            // null param passes the cast, and share reports it as not supported, which finishes
            // the page through onFailure.
            mShareHandler.share((BaseShareParam) param, this);
        }
    }

    @Override
    public void onSuccess(String platform, int code) {
        mHasGetResult = true;
        finishWithSuccessResult();
    }

    @Override
    public void onFailure(String platform, int code, String msg) {
        mHasGetResult = true;
        finishWithFailResult(msg);
    }

    @Override
    public void onCancel(String platform, int code) {
        mHasGetResult = true;
        finishWithCancelResult();
    }

    protected void finishWithSuccessResult() {
        ShareResultManager.getInstance().notifyShareSuccess(SharePlatform.valueOf(mSocializeMedia), null);
        finish();
    }

    protected void finishWithFailResult(String msg) {
        // The failure always goes on as 202, whatever code the handler reported.
        ShareResultManager.getInstance().notifyShareFailed(SharePlatform.valueOf(mSocializeMedia), 202, msg);
        finish();
    }

    protected void finishWithCancelResult() {
        ShareResultManager.getInstance().notifyShareCancel(SharePlatform.valueOf(mSocializeMedia));
        finish();
    }

    /** Drops the handler, which holds this page as its context. */
    protected void release() {
        mShareHandler = null;
    }
}
