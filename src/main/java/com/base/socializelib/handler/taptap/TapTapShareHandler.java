/*
 * Shares text, a single image or a web page to TapTap by filling a TapTapShareBuilder and passing
 * its integer result to handleResult, which turns it into a listener callback. init stores the app
 * id that every share call attaches to its builder. Each share method first validates its
 * parameter through checkContent or checkImage. When validation fails, they report code 202 with a
 * localized invalid-parameter message and the share stops before any builder is made.
 */
package com.base.socializelib.handler.taptap;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.base.socializelib.config.SharePlatform;
import com.base.socializelib.config.SocializeConfig;
import com.base.socializelib.handler.BaseShareHandler;
import com.base.socializelib.provider.GscFileProvider;
import com.base.socializelib.share.shareparam.BaseShareParam;
import com.base.socializelib.share.shareparam.ShareImage;
import com.base.socializelib.share.shareparam.ShareParamImage;
import com.base.socializelib.share.shareparam.ShareParamText;
import com.base.socializelib.share.shareparam.ShareParamWebPage;
import com.base.socializelib.utils.ResourceUtil;
import com.taptapshare.TapTapShareBuilder;

import java.io.File;
import java.util.ArrayList;

public class TapTapShareHandler extends BaseShareHandler {

    /**
     * Filled by init from the platform config and null until init runs; each builder gets whatever
     * value is here at share time.
     */
    private String appId;

    public TapTapShareHandler(Activity context, SocializeConfig socializeConfig) {
        super(context, socializeConfig);
    }

    @Override
    public void init() {
        // Looks up the developer info registered under the TAPTAP key and takes its app_id entry.
        appId = socializeConfig.getPlatformConfig().getPlatformDevInfo("TAPTAP").get("app_id");
    }

    @Override
    public void checkConfig() {
    }

    @Override
    protected void shareText(ShareParamText shareParamText) {
        // Text shares need non-empty content; the title is passed through without any check.
        if (!checkContent(shareParamText)) {
            return;
        }
        handleResult(new TapTapShareBuilder()
                .addTitle(shareParamText.getTitle())
                .addContents(shareParamText.getContent())
                .addAppId(appId)
                .build()
                .share(getContext()));

    }

    @Override
    protected void shareImage(ShareParamImage shareParamImage) {
        if (!checkImage(shareParamImage.getImage())) {
            return;
        }
        Uri imageUri;
        // Net images are sent as their parsed URL. Local images are wrapped in a content URI from
        // the file provider, whose authority is this app's package name plus the gsc_file_provider
        // suffix, so it differs for each host app.
        if (shareParamImage.getImage().isNetImage()) {
            imageUri = Uri.parse(shareParamImage.getImage().getNetImageUrl());
        } else {
            imageUri = GscFileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".gsc_file_provider", shareParamImage.getImage().getLocalFile());
        }

        handleResult(new TapTapShareBuilder()
                .addTitle(shareParamImage.getTitle())
                .addContents(shareParamImage.getContent())
                .addFooterImageUrls(new ArrayList<Uri>() {
                    {
                        // The anonymous list's initializer adds the single Uri; it can read
                        // imageUri because each branch above assigns it exactly once, so it is
                        // effectively final.
                        add(imageUri);
                    }
                })
                .addAppId(appId)
                .build()
                .share(mContext));
    }

    @Override
    protected void shareWebPage(ShareParamWebPage shareParamWebPage) {
        if (!checkContent(shareParamWebPage)) {
            return;
        }

        // The target URL is appended to the content after one space, so content Hi with target U
        // is sent as Hi U. The thumb is optional and becomes a footer image only when present.
        TapTapShareBuilder shareBuilder = new TapTapShareBuilder()
                .addTitle(shareParamWebPage.getTitle())
                .addContents(shareParamWebPage.getContent() + " " + shareParamWebPage.getTargetUrl())
                .addAppId(appId);
        if (shareParamWebPage.getThumb() != null) {
            Uri imageUri;
            if (shareParamWebPage.getThumb().isNetImage()) {
                imageUri = Uri.parse(shareParamWebPage.getThumb().getNetImageUrl());
            } else {
                imageUri = GscFileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".gsc_file_provider", shareParamWebPage.getThumb().getLocalFile());
            }
            shareBuilder.addFooterImageUrls(new ArrayList<Uri>() {
                {
                    add(imageUri);
                }
            });
        }
        handleResult(shareBuilder.build().share(mContext));
    }

    @Override
    public String getMedia() {
        return SharePlatform.TAPTAP.getPlatform();
    }

    private boolean checkContent(BaseShareParam param) {
        // Empty means null or zero length. With no listener set, no callback is made, but false is
        // still returned so the share stops.
        if (TextUtils.isEmpty(param.getContent())) {
            if (getShareListener() != null) {
                String msg = getContext().getString(ResourceUtil.getStringId(getContext(), "share_sdk_invalidParam"));
                getShareListener().onFailure("TAPTAP", 202, msg);
            }
            return false;
        }
        return true;
    }

    /**
     * A null image always fails. A local image fails when its path is empty or no file exists
     * there. A net image passes with no check of its URL.
     */
    private boolean checkImage(ShareImage image) {
        if (image == null) {
            if (getShareListener() != null) {
                String msg = getContext().getString(ResourceUtil.getStringId(getContext(), "share_sdk_invalidParam"));
                getShareListener().onFailure("TAPTAP", 202, msg);
                return false;
            }
            return false;
        } else if (image.isLocalImage()) {
            if (TextUtils.isEmpty(image.getLocalPath()) || !new File(image.getLocalPath()).exists()) {
                if (getShareListener() != null) {
                    String msg = getContext().getString(ResourceUtil.getStringId(getContext(), "share_sdk_invalidParam"));
                    getShareListener().onFailure("TAPTAP", 202, msg);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * A result of 0 reports success with 200, -1 reports failure 202 with the not-installed
     * message, and -2 reports failure 202 with the not-supported message. Any other value produces
     * no callback at all.
     */
    private void handleResult(int result) {
        switch (result) {
            case 0:
                if (getShareListener() != null) {
                    getShareListener().onSuccess("TAPTAP", 200);
                }
                break;
            case -1:
                if (getShareListener() != null) {
                    String msg = getContext().getString(ResourceUtil.getStringId(getContext(), "share_sdk_not_install"));
                    getShareListener().onFailure("TAPTAP", 202, msg);
                }
                break;
            case -2:
                if (getShareListener() != null) {
                    String msg = getContext().getString(ResourceUtil.getStringId(getContext(), "share_sdk_not_supported"));
                    getShareListener().onFailure("TAPTAP", 202, msg);
                }
                break;
        }
    }
}
