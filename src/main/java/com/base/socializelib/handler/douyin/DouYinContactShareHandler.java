/*
 * Sends images or web pages to a Douyin contact through the open SDK's share-to-contacts request.
 * init reads the "DOUYIN_CONTACT" app id, configures the SDK and creates the API client; the share
 * methods report a 202 failure when that client is missing. Images are downloaded if needed,
 * shrunk on a worker thread when larger than 10 MB, turned into FileProvider URIs readable by
 * three Douyin package names, and then sent from the main thread. Web pages are sent directly.
 * Each request names DouYinEntryActivity as its callback entry, so the share outcome arrives there
 * and not in this class. Plain text always fails.
 */
package com.base.socializelib.handler.douyin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.base.socializelib.config.SharePlatform;
import com.base.socializelib.config.SocializeConfig;
import com.base.socializelib.handler.BaseShareHandler;
import com.base.socializelib.interfcace.ShareLisener;
import com.base.socializelib.share.shareparam.ShareParamImage;
import com.base.socializelib.share.shareparam.ShareParamText;
import com.base.socializelib.share.shareparam.ShareParamWebPage;
import com.base.socializelib.utils.BitmapUtil;
import com.base.socializelib.utils.DouYinUtils;
import com.base.socializelib.utils.FileUtil;
import com.base.socializelib.utils.ResourceUtil;
import com.bytedance.sdk.open.aweme.adapter.openevent.OpenTrackerManager;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DouYinContactShareHandler extends BaseShareHandler {

    // 抖音包名常量 - 普通版
    private static final String PACKAGE_NAME_DOUYIN = "com.ss.android.ugc.aweme";
    // 抖音包名常量 - Lite 版
    private static final String PACKAGE_NAME_DOUYIN_LITE = "com.ss.android.ugc.aweme.lite";

    /**
     * Null until init finds a non-empty app id. shareImage and shareWebPage check it before
     * building a request.
     */
    private DouYinOpenApi douYinOpenApi;
    private String appKey;

    public DouYinContactShareHandler(Activity context, SocializeConfig socializeConfig) {
        super(context, socializeConfig);
    }

    @Override
    public void init() {
        // When the entry is missing, init returns here and douYinOpenApi stays null, so every
        // later share fails with the "抖音参数异常" message.
        Map<String, String> info = socializeConfig.getPlatformConfig().getPlatformDevInfo("DOUYIN_CONTACT");
        if (info == null) {
            return;
        }
        appKey = info.get("app_id");
        if (!TextUtils.isEmpty(appKey)) {
            // initConfig runs before create so the client is built with this client key.
            DouYinOpenApiFactory.initConfig(new DouYinOpenSDKConfig.Builder().context(getContext())
                    .clientKey(appKey).build());
            douYinOpenApi = DouYinOpenApiFactory.create(getContext());
            OpenTrackerManager.start();
        }
        // Runs whether or not a client was created and only notifies the listener with 202.
        // Nothing is stored, so later share calls are not blocked by it.
        if (!DouYinUtils.isDouYinAppInstalled(getContext())) {
            if (getShareListener() != null) {
                getShareListener().onFailure(getMedia(), 202, "未安装抖音");
            }
        }
    }

    @Override
    public void checkConfig() {

    }

    @Override
    protected void shareText(ShareParamText params) {
        // 抖音分享给好友不支持纯文本，需要使用图片或视频
        if (getShareListener() != null) {
            // Fails at once with code 202, and no request reaches the SDK.
            getShareListener().onFailure(getMedia(), 202, "抖音不支持纯文本分享，请使用图片或视频");
        }
    }

    @Override
    protected void shareImage(ShareParamImage params) {
        // Everything below runs in the callback, after any remote image has been downloaded to a
        // local path.
        mImageHelper.downloadImageIfNeed(params, new Runnable() {
            @Override
            public void run() {
                // The size check and any re-encoding run on a worker thread to keep file and
                // bitmap work off the UI thread.
                doOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (douYinOpenApi == null) {
                                if (getShareListener() != null) {
                                    getShareListener().onFailure(getMedia(), 202, "抖音参数异常");
                                }
                                return;
                            }

                            List<String> imagePaths = new ArrayList<>();
                            File localFile = new File(params.getImage().getLocalPath());
                            if (localFile.exists()) {
                                // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. An 11 MB file
                                // is re-encoded by BitmapUtil under the same cap, written as
                                // temp.png next to the original, and the image parameter is
                                // pointed at the copy. A missing file skips straight to adding its
                                // path.
                                if (localFile.length() > 10 * 1024 * 1024) {
                                    byte[] imageData = BitmapUtil.uriToByteArray(getContext(), Uri.fromFile(localFile), 1024 * 1024 * 10, true);
                                    File newFile = new File(localFile.getParent(), "temp.png");
                                    FileUtil.byteArray2File(imageData, newFile.getParent(), newFile.getName());
                                    params.getImage().setLocalFile(newFile);
                                }
                            }
                            // Read after any setLocalFile call, so the shrunk copy is the one that
                            // gets shared.
                            imagePaths.add(params.getImage().getLocalPath());

                            // A path whose file does not exist is dropped here, so processedImages
                            // can be empty.
                            final ArrayList<String> processedImages = processMediaPaths(imagePaths);

                            // The request is built and sent on the main thread.
                            doOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ShareToContact.Request request = new ShareToContact.Request();

                                        ImageObject imageObject = new ImageObject();
                                        imageObject.mImagePaths = processedImages;

                                        MediaContent mediaContent = new MediaContent();
                                        mediaContent.mMediaObject = imageObject;
                                        request.mMediaContent = mediaContent;

                                        // The result is routed to DouYinEntryActivity, not to a
                                        // listener held by this handler.
                                        setupCallerLocalEntry(request);

                                        // Checked on every share rather than in init, so an
                                        // unsupported app version gets its own 202 message instead
                                        // of an SDK call.
                                        if (douYinOpenApi.isAppSupportShareToContacts()) {
                                            douYinOpenApi.shareToContacts(request);
                                        } else {
                                            if (getShareListener() != null) {
                                                getShareListener().onFailure(getMedia(), 202, "当前抖音版本不支持分享给好友");
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (getShareListener() != null) {
                                            getShareListener().onFailure(getMedia(), 202, "分享失败: " + e.getMessage());
                                        }
                                    }
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Errors from file work are posted to the main thread, so listener
                            // calls from this path run on the same thread as those from the
                            // request step.
                            doOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getShareListener() != null) {
                                        getShareListener().onFailure(getMedia(), 202, "文件处理失败: " + e.getMessage());
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }
    @Override
    protected void shareWebPage(ShareParamWebPage params) {
        // Both URL and title are required. If either is empty, the call fails with the localized
        // "share_sdk_invalidParam" string before the client is checked.
        if (TextUtils.isEmpty(params.getTargetUrl()) || TextUtils.isEmpty(params.getTitle())) {
            if (getShareListener() != null) {
                String errorMsg = getContext().getString(ResourceUtil.getStringId(getContext(), "share_sdk_invalidParam"));
                getShareListener().onFailure(getMedia(), 202, errorMsg);
            }
            return;
        }

        if (douYinOpenApi == null) {
            if (getShareListener() != null) {
                getShareListener().onFailure(getMedia(), 202, "抖音参数异常");
            }
            return;
        }

        // 构建网页对象
        ContactHtmlObject htmlObject = new ContactHtmlObject();
        htmlObject.setHtml(params.getTargetUrl());
        htmlObject.setTitle(params.getTitle());
        // Only the thumbnail's network URL is passed, so getThumb() must not return null here.
        htmlObject.setThumbUrl(params.getThumb().getNetImageUrl());

        ShareToContact.Request request = new ShareToContact.Request();
        request.htmlObject = htmlObject;

        setupCallerLocalEntry(request);

        // Unlike shareImage, this runs on the calling thread without a try/catch, so SDK
        // exceptions reach the caller.
        if (douYinOpenApi.isAppSupportShareToContacts()) {
            douYinOpenApi.shareToContacts(request);
        } else {
            if (getShareListener() != null) {
                getShareListener().onFailure(getMedia(), 202, "当前抖音版本不支持分享给好友");
            }
        }
    }

    /**
     * 设置回调入口
     */
    private void setupCallerLocalEntry(ShareToContact.Request request) {
        request.callerLocalEntry = DouYinEntryActivity.class.getCanonicalName();
    }

    @Override
    protected ShareLisener getShareListener() {
        // Each call wraps the base listener in a new object that forwards all three callbacks
        // unchanged. It returns null when no base listener is set, which is why every caller
        // checks for null.
        ShareLisener shareLisener = super.getShareListener();
        if (shareLisener != null) {
            return new ShareLisener() {
                @Override
                public void onSuccess(String platform, int code) {
                    shareLisener.onSuccess(platform, code);
                }

                @Override
                public void onFailure(String platform, int code, String msg) {
                    shareLisener.onFailure(platform, code, msg);
                }

                @Override
                public void onCancel(String platform, int code) {
                    shareLisener.onCancel(platform, code);
                }
            };
        }
        return null;
    }

    @Override
    public String getMedia() {
        // Used as the platform string in every failure this handler reports.
        return SharePlatform.DOUYIN_CONTACT.getPlatform();
    }

    private static final String PACKAGE_NAME_DOUYIN_HOTSOON = "com.ss.android.ugc.live";

    /**
     * Turns local file paths into content-URI strings that the Douyin packages are allowed to
     * read.
     */
    private ArrayList<String> processMediaPaths(List<String> mediaList) {
        ArrayList<String> processedMedia = new ArrayList<>();

        for (String mediaPath : mediaList) {
            try {
                File mediaFile = new File(mediaPath);
                // Missing files are skipped without being reported.
                if (!mediaFile.exists()) {
                    continue;
                }

                // 使用 FileProvider 授权
                Uri mediaUri = DouYinUtils.getFileProviderUri(mContext, mediaFile);

                // 授权给抖音
                grantUriPermission(mediaUri);

                processedMedia.add(mediaUri.toString());

            } catch (Exception e) {
                e.printStackTrace();
                // If building the URI or granting access throws, the raw path is kept so the file
                // still has an entry.
                processedMedia.add(mediaPath);
            }
        }

        return processedMedia;
    }

    /**
     * 授权给抖音包
     */
    private void grantUriPermission(Uri uri) {
        // Read-only access is granted separately to each of the three package names.
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        mContext.grantUriPermission(PACKAGE_NAME_DOUYIN, uri, flags);
        mContext.grantUriPermission(PACKAGE_NAME_DOUYIN_LITE, uri, flags);
        mContext.grantUriPermission(PACKAGE_NAME_DOUYIN_HOTSOON, uri, flags);
    }
}
