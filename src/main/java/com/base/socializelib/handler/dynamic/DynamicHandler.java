/*
 * share() runs init, which reads package_name from the DYNAMIC settings, and then the method for
 * the param's kind. All three kinds end in send. send checks that the package is installed, builds
 * the Intent, starts it, and reports 200 as soon as the Intent launches rather than when the post
 * is made. An image param first goes through ImageHelper, which may download it into the cache.
 */
package com.base.socializelib.handler.dynamic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.base.socializelib.config.SocializeConfig;
import com.base.socializelib.handler.BaseShareHandler;
import com.base.socializelib.interfcace.ShareLisener;
import com.base.socializelib.provider.GscFileProvider;
import com.base.socializelib.share.shareparam.BaseShareParam;
import com.base.socializelib.share.shareparam.ShareParamImage;
import com.base.socializelib.share.shareparam.ShareParamText;
import com.base.socializelib.share.shareparam.ShareParamWebPage;

import java.io.File;
import java.util.Map;

/**
 * Hands a post to the app that takes dynamic posts, with an ACTION_SEND Intent to its package (the "package_name"
 * of the DYNAMIC platform settings).
 */
public class DynamicHandler extends BaseShareHandler {
    /**
     * Reloaded by init on every share; null when DYNAMIC has no settings or no package_name.
     */
    private String mPackageName;

    public DynamicHandler(Activity context, SocializeConfig socializeConfig) {
        super(context, socializeConfig);
    }

    /**
     * Same as share(param, listener); the activity argument is not read.
     */
    public void shareDynamic(Activity activity, BaseShareParam param, ShareLisener listener) {
        share(param, listener);
    }

    @Override
    public void init() {
        Map<String, String> devInfo = socializeConfig.getPlatformConfig().getPlatformDevInfo("DYNAMIC");
        mPackageName = devInfo == null ? null : devInfo.get("package_name");
    }

    /**
     * Nothing is checked here; a missing package name is caught in send by isInstalled.
     */
    @Override
    public void checkConfig() {
    }

    @Override
    public String getMedia() {
        return "DYNAMIC";
    }

    @Override
    protected void shareText(ShareParamText shareParamText) {
        send(shareParamText, shareParamText.getContent(), null);
    }

    @Override
    protected void shareImage(final ShareParamImage shareParamImage) {
        // For a net image this Runnable runs after the download; for a local image it runs at
        // once.
        mImageHelper.downloadImageIfNeed(shareParamImage, new Runnable() {
            @Override
            public void run() {
                File file = shareParamImage.getImage() == null ? null : shareParamImage.getImage().getLocalFile();
                // Covers a null image, an image with neither a URL nor a file, and a local file
                // that has since been removed.
                if (file == null || !file.exists()) {
                    fail("share_sdk_invalidParam");
                    return;
                }
                // The authority is the package name plus ".gsc_file_provider", which must match
                // the one GscFileProvider is declared under, or getUriForFile fails.
                send(shareParamImage, shareParamImage.getContent(), GscFileProvider.getUriForFile(mContext,
                        mContext.getPackageName() + ".gsc_file_provider", file));
            }
        });
    }

    @Override
    protected void shareWebPage(ShareParamWebPage shareParamWebPage) {
        // Content and URL are joined by a space, so "Hi" and "u" give "Hi u". A null content
        // becomes the text "null".
        send(shareParamWebPage, shareParamWebPage.getContent() + " " + shareParamWebPage.getTargetUrl(), null);
    }

    private void send(BaseShareParam param, String text, Uri image) {
        // The install check comes first, so an absent app fails with share_sdk_not_install before
        // any Intent is built.
        if (!isInstalled()) {
            fail("share_sdk_not_install");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(mPackageName)
                .putExtra(Intent.EXTRA_TITLE, param.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text);
        if (image == null) {
            intent.setType("text/plain");
        } else {
            // The read grant lets the target app open the content Uri of this app's provider.
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, image).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Returns here, so no success is reported when no activity in the package accepts
            // ACTION_SEND.
            fail("share_sdk_not_supported");
            return;
        }
        if (getShareListener() != null) {
            getShareListener().onSuccess(getMedia(), 200);
        }
    }

    private boolean isInstalled() {
        // A null or empty package name counts as not installed.
        if (TextUtils.isEmpty(mPackageName)) {
            return false;
        }
        try {
            // Flags 0 is enough; the call only tests that the package exists and throws
            // NameNotFoundException when it does not.
            mContext.getPackageManager().getPackageInfo(mPackageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
