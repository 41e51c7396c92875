/*
 * Turns share requests into Douyin open SDK share calls for this library's "DOUYIN_PUBLISH"
 * platform. init reads the app id from the platform config, initializes the SDK and creates the
 * API object that every later share uses. Image shares and direct calls to shareDouYin both run
 * through the same pipeline. That pipeline rejects an empty media list and converts local files to
 * FileProvider Uris with read grants on a worker thread. Back on the main thread it builds a
 * Share.Request for either the daily target or the publish/edit target and hands it to the SDK;
 * text and web page shares are refused through the listener, and every failure reported here uses
 * code 202.
 */
package com.base.socializelib.handler.douyin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.bytedance.sdk.open.aweme.adapter.openevent.OpenTrackerManager;
import com.bytedance.sdk.open.aweme.base.ImageAlbumObject;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.base.MixObject;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.base.StickersObject;
import com.bytedance.sdk.open.aweme.base.TitleObject;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.base.openentity.CustomSticker;
import com.bytedance.sdk.open.aweme.base.openentity.EffectObject;
import com.bytedance.sdk.open.aweme.base.openentity.HashtagSticker;
import com.bytedance.sdk.open.aweme.base.openentity.HashtagTitleMarker;
import com.bytedance.sdk.open.aweme.base.openentity.MentionSticker;
import com.bytedance.sdk.open.aweme.base.openentity.MentionTitleMarker;
import com.bytedance.sdk.open.aweme.base.openentity.PoiSticker;
import com.bytedance.sdk.open.aweme.base.openentity.QuickFlashSticker;
import com.bytedance.sdk.open.aweme.base.openentity.permission.DownloadType;
import com.bytedance.sdk.open.aweme.base.openentity.permission.PrivateStatus;
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.jalnovel.android.misc.ext.model.ShareParam.DouYin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Share handler for the Douyin publish platform; the context, listener, image download helper and
 * thread helpers used below come from BaseShareHandler.
 */
public class DouYinPublishShareHandler extends BaseShareHandler {


    /**
     * Client key read from the "app_id" entry of the platform dev info in init; while it is null
     * or empty the SDK is not initialized by this handler.
     */
    private String               appKey;
    /**
     * Created in init only when appKey is non-empty; shareDouYin treats null as "not initialized
     * yet" and runs init again before sharing.
     */
    private DouYinOpenApi        douYinOpenApi;
    /** 抖音 */
    private static final String PACKAGE_NAME_DOUYIN = "com.ss.android.ugc.aweme";
    /** 抖音极速版 */
    private static final String PACKAGE_NAME_DOUYIN_LITE = "com.ss.android.ugc.aweme.lite";
    /** 抖音火山版 */
    private static final String PACKAGE_NAME_DOUYIN_HOTSOON = "com.ss.android.ugc.live";

    public DouYinPublishShareHandler(Activity activity, SocializeConfig config) {
        super(activity, config);
    }
    /**
     * Nothing is validated here; the platform config is read in init instead.
     */
    @Override
    public void checkConfig() {

    }

    /**
     * Reads the dev info for "DOUYIN_PUBLISH"; when none exists it returns before both the SDK
     * setup and the install check, leaving douYinOpenApi null.
     */
    @Override
    public void init() {
        Map<String, String> devInfo = socializeConfig.getPlatformConfig().getPlatformDevInfo("DOUYIN_PUBLISH");
        if (devInfo == null)
            return;
        appKey = devInfo.get("app_id");


        // SDK config, API creation and tracker start happen together and only for a non-empty key,
        // so an empty or missing "app_id" leaves douYinOpenApi null.
        if (!TextUtils.isEmpty(appKey)){
            DouYinOpenApiFactory.initConfig(new DouYinOpenSDKConfig.Builder()
                    .context(getContext())
                    .clientKey(appKey)
                    .build());
            douYinOpenApi = DouYinOpenApiFactory.create(mContext);
            OpenTrackerManager.start();
        }
        // The install check runs whenever dev info exists, even when the key was empty, and it
        // only reports a failure through the listener; it does not block later share calls.
        if (!DouYinUtils.isDouYinAppInstalled(getContext())) {
            if (getShareListener() != null) {
                getShareListener().onFailure(getMedia(), 202, "未安装抖音");
            }
        }
    }


    /**
     * Plain text cannot be sent on this platform, so the request ends as a failure with code 202
     * and nothing reaches the SDK.
     */
    @Override
    protected void shareText(ShareParamText textParams) {
        if (getShareListener() != null) {
            getShareListener().onFailure(getMedia(), 202, "抖音不支持纯文本分享，请使用图片或视频");
        }
    }

    @Override
    protected void shareImage(ShareParamImage params) {
        // The callback runs once downloadImageIfNeed has a local copy ready; the image's local
        // path is what gets shared.
        mImageHelper.downloadImageIfNeed(params, new Runnable() {
            @Override
            public void run() {
                List<String> paths = new ArrayList<>();
                //压缩图片 10MB
                File imgFile = new File(params.getImage().getLocalPath());
                // Files larger than 10 MB (10 * 1024 * 1024 = 10485760 bytes) go through
                // BitmapUtil with that same byte limit. A 12 MB photo, for example, is re-encoded
                // and written as temp.png in the original's directory, and the image parameter is
                // repointed at it so the path added below is the new file. Files at or below the
                // limit are shared unchanged.
                if (imgFile.exists() && imgFile.length() > 10L * 1024 * 1024) {
                    byte[] bytes = BitmapUtil.uriToByteArray(getContext(), Uri.fromFile(imgFile), 10 * 1024 * 1024, true);
                    File file = new File(imgFile.getParent(), "temp.png");
                    FileUtil.byteArray2File(bytes, file.getParent(), file.getName());
                    params.getImage().setLocalFile(file);
                }
                paths.add(params.getImage().getLocalPath());


                // Builds a single-image publish request in which the one title serves as both
                // title and short title; buildShareParam only reads these when no ShareTitle is
                // set.
                DouYin.Builder builder = new DouYin.Builder();
                builder.setMediaType(DouYin.MediaType.IMAGE);

                builder.setMediaPaths(paths);
                builder.setTitle(params.getTitle());
                builder.setShortTitle(params.getTitle());
                builder.setShareTargetType(DouYin.ShareTargetType.PUBLISH);
                shareDouYin(builder.build());
            }
        });
    }

    /**
     * Web page links are refused the same way as plain text, with code 202 and no SDK call.
     */
    @Override
    protected void shareWebPage(ShareParamWebPage webPageParam) {
        if (getShareListener() != null) {
            getShareListener().onFailure(getMedia(), 202, "抖音投稿不支持网页链接分享，请使用图片或视频");
        }
    }


    
    /**
     * 分享到抖音
     */
    public void shareDouYin(DouYin params) {
        // Re-runs init when the API object is missing, for example when init was never called or
        // returned before creating it.
        if(douYinOpenApi == null) {
            init();
        }

        // A null or empty media list is rejected on the caller's thread, before any work is
        // scheduled.
        if (params.getMediaPaths() == null || params.getMediaPaths().isEmpty()) {
            if (getShareListener() != null) {
                getShareListener().onFailure(getMedia(), 202, "分享内容不能为空");
            }
            return;
        }

        // 在工作线程处理媒体路径转换
        doOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // Path conversion touches the file system, so it runs on the worker thread; an
                // exception here is reported on the main thread with the "文件处理失败" prefix plus the
                // exception message, and no request is built.
                try {
                    // 在工作线程中转换所有媒体文件路径
                    final ArrayList<String> mediaPaths = processMediaPaths(params.getMediaPaths());
                    
                    // 切换到主线程执行分享操作
                    doOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Only the DAILY target takes the daily path; any other target,
                                // null included, goes to publish/edit. Exceptions thrown while
                                // building or sending either request are caught here and reported
                                // with the "分享失败" prefix.
                                if (params.getShareTargetType() == DouYin.ShareTargetType.DAILY) {
                                    shareToDaily(params, mediaPaths);
                                } else {
                                    shareToPublishOrEdit(params, mediaPaths);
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
                    // 切换到主线程处理错误回调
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

    /**
     * 分享到发布或编辑页
     */
    private void shareToPublishOrEdit(DouYin params, ArrayList<String> mediaPaths) {
        Share.Request request = new Share.Request();
        request.mMediaContent = buildMediaContent(params, mediaPaths);
        
        // A landed page of PUBLISH forces the publish page; otherwise publish is chosen only when
        // the target type is PUBLISH. Example: a different landed page with target PUBLISH gives
        // true, while a different landed page with any other non-daily target gives false.
        if(params.getLandedPageType() == DouYin.LandedPageType.PUBLISH) {
            request.shareToPublish = true;
        } else {
            request.shareToPublish = params.getShareTargetType() == DouYin.ShareTargetType.PUBLISH;
        }
        
        // The share id, when given, travels in mState; an empty one leaves mState as the new
        // request has it.
        if (!TextUtils.isEmpty(params.getShareId())) {
            request.mState = params.getShareId();
        }
        
        if(params.getMicroAppInfo() != null) {
            request.mMicroAppInfo = buildMicroAppInfo(params.getMicroAppInfo());
            // Extras are created only for a positive task id, and the agent client key is added
            // inside that branch. So with task id 0 neither key is sent, even if an agent client
            // key is set.
            if (params.getMicroAppInfo().getTaskId() > 0) {
                if (request.extras == null) {
                    request.extras = new Bundle();
                }
                request.extras.putLong("micro_app_task_id", params.getMicroAppInfo().getTaskId());
                if(!TextUtils.isEmpty(params.getMicroAppInfo().getAgentClientKey())) {
                    request.extras.putString("agent_client_key", params.getMicroAppInfo().getAgentClientKey());
                }
            }
        }

        // The hashtag list is copied into a new ArrayList, so later changes to the caller's list
        // do not reach the request.
        if (params.getHashTagList() != null && !params.getHashTagList().isEmpty()) {
            request.mHashTagList = new ArrayList<>(params.getHashTagList());
        }
        
        // newShare is set to true on both request paths.
        request.newShare = true;
        request.shareParam = buildShareParam(params);


        // Both request paths fill callerLocalEntry right before handing the request to the SDK.
        setupCallerLocalEntry(request, params);

        douYinOpenApi.share(request);
    }

    /**
     * Builds a new forwarding wrapper around the base listener on every call, passing onSuccess,
     * onFailure and onCancel through unchanged. It returns null when the base has no listener,
     * which is why every caller null-checks the result.
     */
    @Override
    protected ShareLisener getShareListener() {
        final ShareLisener shareListener = super.getShareListener();

        if (shareListener != null) {
            return new ShareLisener() {
                @Override
                public void onSuccess(String platform, int code) {
                    shareListener.onSuccess(platform, code);
                }

                @Override
                public void onFailure(String platform, int code, String msg) {
                    shareListener.onFailure(platform, code, msg);
                }

                @Override
                public void onCancel(String platform, int code) {
                    shareListener.onCancel(platform, code);
                }
            };
        }

        return null;
    }

    /**
     * 分享到日常
     */
    private void shareToDaily(final DouYin params, ArrayList<String> mediaPaths) {
        // Daily sharing is gated on isSupportApi(2, 5); when that returns false the listener gets
        // a failure and no request is sent.
        if (!douYinOpenApi.isSupportApi(2, 5)) {
            if (getShareListener() != null) {
                getShareListener().onFailure(getMedia(), 202, "当前抖音版本不支持发日常");
            }
            return;
        }
        
        // Daily accepts at most one converted path. Two images fail here with "日常只支持单图或单视频", while
        // exactly one continues.
        if (mediaPaths.size() > 1) {
            if (getShareListener() != null) {
                getShareListener().onFailure(getMedia(), 202, "日常只支持单图或单视频");
            }
            return;
        }
        
        Share.Request request = new Share.Request();
        request.mMediaContent = buildDailyMediaContent(params, mediaPaths);
        // shareToType is set only on this path; the publish/edit path leaves it as the new request
        // has it.
        request.shareToType = 1;
        
        if (!TextUtils.isEmpty(params.getShareId())) {
            request.mState = params.getShareId();
        }

        // Unlike publish/edit, no task id or agent client key extras are added here.
        if(params.getMicroAppInfo() != null) {
            request.mMicroAppInfo = buildMicroAppInfo(params.getMicroAppInfo());
        }
        
        request.newShare = true;
        
        ShareParam shareParam = buildShareParam(params);
        
        // These daily fields are written after buildShareParam. A non-empty daily background image
        // path therefore replaces any shareDailyBGUrl taken from the background model, and a
        // background color of 0 counts as unset and is not copied.
        if (!TextUtils.isEmpty(params.getShareDailyH5Path())) {
            shareParam.shareDailyH5Path = params.getShareDailyH5Path();
        }
        if (params.getDailyBackgroundColor() != 0) {
            shareParam.shareDailyBGBaseColor = params.getDailyBackgroundColor();
        }
        if (!TextUtils.isEmpty(params.getDailyBackgroundImagePath())) {
            shareParam.shareDailyBGUrl = params.getDailyBackgroundImagePath();
        }
        
        request.shareParam = shareParam;

        setupCallerLocalEntry(request, params);

        douYinOpenApi.share(request);
    }

    
    /**
     * 构建媒体内容
     */
    private MediaContent buildMediaContent(DouYin params, ArrayList<String> mediaPaths) {
        MediaContent mediaContent = new MediaContent();
        
        // IMAGE and ALBUM build the same ImageAlbumObject and differ only in the album flag; media
        // types not named here fall to default.
        switch (params.getMediaType()) {
            case IMAGE:
                ImageAlbumObject imageObj = new ImageAlbumObject();
                imageObj.mImagePaths = mediaPaths;
                imageObj.setImageAlbum(false);
                mediaContent.mMediaObject = imageObj;
                break;
            case ALBUM:
                ImageAlbumObject albumObj = new ImageAlbumObject();
                albumObj.mImagePaths = mediaPaths;
                albumObj.setImageAlbum(true);
                mediaContent.mMediaObject = albumObj;
                break;
            case VIDEO:
                VideoObject videoObj = new VideoObject();
                videoObj.mVideoPaths = mediaPaths;
                mediaContent.mMediaObject = videoObj;
                break;
            default:
                // For unlisted media types, a mix object marked as an image album is used when the
                // installed app supports mixed shares; otherwise the paths are sent as non-album
                // images, as for IMAGE.
                if (douYinOpenApi.isAppSupportMixShare()) {
                    MixObject mixObj = new MixObject();
                    mixObj.mMediaPaths = mediaPaths;
                    mixObj.isImageAlbum = true;
                    mediaContent.mMediaObject = mixObj;
                } else {
                    ImageAlbumObject defaultImageObj = new ImageAlbumObject();
                    defaultImageObj.mImagePaths = mediaPaths;
                    defaultImageObj.setImageAlbum(false);
                    mediaContent.mMediaObject = defaultImageObj;
                }
                break;
        }
        
        return mediaContent;
    }

    /**
     * 构建日常媒体内容
     */
    private MediaContent buildDailyMediaContent(DouYin params, ArrayList<String> mediaPaths) {
        MediaContent mediaContent = new MediaContent();
        
        // Only the first path decides the type. isVideoFile checks just for a ".mp4" ending, so
        // "a.MP4" becomes a video and "a.mov" an image. The whole list, at most one entry after
        // shareToDaily's check, is then passed on.
        String path = mediaPaths.get(0);
        boolean isVideo = isVideoFile(path);
        
        if (isVideo) {
            VideoObject videoObj = new VideoObject();
            videoObj.mVideoPaths = mediaPaths;
            mediaContent.mMediaObject = videoObj;
        } else {
            ImageObject imageObj = new ImageObject();
            imageObj.mImagePaths = mediaPaths;
            mediaContent.mMediaObject = imageObj;
        }
        
        return mediaContent;
    }

    
    /**
     * 构建分享参数
     */
    private ShareParam buildShareParam(DouYin params) {
        // A ShareTitle takes priority. The plain title and its markers are used only when
        // ShareTitle is null and the title is non-empty; otherwise titleObject stays unset.
        ShareParam shareParam = new ShareParam();
        
        if (params.getShareTitle() != null) {
            DouYin.ShareTitle shareTitle = params.getShareTitle();
            TitleObject titleObj = new TitleObject();
            
            if (!TextUtils.isEmpty(shareTitle.getText())) {
                titleObj.title = shareTitle.getText();
            }
            if (!TextUtils.isEmpty(shareTitle.getShortTitle())) {
                titleObj.shortTitle = shareTitle.getShortTitle();
            }
            
            // Markers are added in list order with their index as start position; all hashtags go
            // in before any mentions.
            if (shareTitle.getHashtags() != null) {
                for (DouYin.TitleHashtag h : shareTitle.getHashtags()) {
                    HashtagTitleMarker marker = new HashtagTitleMarker();
                    marker.name = h.getText();
                    marker.start = h.getIndex();
                    titleObj.addMarker(marker);
                }
            }
            
            if (shareTitle.getMentions() != null) {
                for (DouYin.TitleMention m : shareTitle.getMentions()) {
                    MentionTitleMarker marker = new MentionTitleMarker();
                    marker.openId = m.getOpenId();
                    marker.start = m.getIndex();
                    titleObj.addMarker(marker);
                }
            }
            
            shareParam.titleObject = titleObj;
        } else if (!TextUtils.isEmpty(params.getTitle())) {
            TitleObject titleObj = new TitleObject();
            titleObj.title = params.getTitle();
            if (!TextUtils.isEmpty(params.getShortTitle())) {
                titleObj.shortTitle = params.getShortTitle();
            }
            
            // TitleMarker entries that are neither hashtag nor mention markers are skipped.
            if (params.getTitleMarkers() != null && !params.getTitleMarkers().isEmpty()) {
                for (DouYin.TitleMarker marker : params.getTitleMarkers()) {
                    if (marker instanceof DouYin.HashtagTitleMarker) {
                        DouYin.HashtagTitleMarker h = (DouYin.HashtagTitleMarker) marker;
                        HashtagTitleMarker titleMarker = new HashtagTitleMarker();
                        titleMarker.name = h.getName();
                        titleMarker.start = h.getStart();
                        titleObj.addMarker(titleMarker);
                    } else if (marker instanceof DouYin.MentionTitleMarker) {
                        DouYin.MentionTitleMarker m = (DouYin.MentionTitleMarker) marker;
                        MentionTitleMarker titleMarker = new MentionTitleMarker();
                        titleMarker.openId = m.getOpenId();
                        titleMarker.start = m.getStart();
                        titleObj.addMarker(titleMarker);
                    }
                }
            }
            
            shareParam.titleObject = titleObj;
        }
        
        // A null result leaves stickersObject unset on the share parameters.
        StickersObject stickersObject = buildStickersObject(params);
        if (stickersObject != null) {
            shareParam.stickersObject = stickersObject;
        }
        
        if (!TextUtils.isEmpty(params.getPoiId())) {
            shareParam.poiId = params.getPoiId();
        }

        // Only the listed values are mapped; a null status or download type leaves the field as
        // ShareParam was created.
        if(params.getPrivateStatus() != null) {
            switch (params.getPrivateStatus()) {
                case PUBLIC:
                    shareParam.privateStatus = PrivateStatus.Public;
                    break;
                case PRIVATE:
                    shareParam.privateStatus = PrivateStatus.Private;
                    break;
                case FRIENDS:
                    shareParam.privateStatus = PrivateStatus.Friends;
                    break;
            }
        }

        if(params.getDownloadType() != null) {
            switch (params.getDownloadType()) {
                case ALLOW_DOWNLOAD:
                    shareParam.downloadType = DownloadType.AllowDownload;
                    break;
                case DENY_DOWNLOAD:
                    shareParam.downloadType = DownloadType.DenyDownload;
                    break;
            }
        }

        // An effect object is attached only for a non-empty effect id.
        if(!TextUtils.isEmpty(params.getEffectId())) {
            EffectObject effectObject = new EffectObject();
            effectObject.effectId = params.getEffectId();
            shareParam.effectObject = effectObject;
        }

        // Only the background model's web image URL is used; shareToDaily may overwrite it
        // afterwards.
        DouYin.ShareBackground shareBackground = params.getBackgroundModel();

        if(shareBackground != null) {
            if(!TextUtils.isEmpty(shareBackground.getWebImageURL())) {
                shareParam.shareDailyBGUrl = shareBackground.getWebImageURL();
            }
        }

        
        return shareParam;
    }

    
    /**
     * 构建贴纸对象
     */
    private StickersObject buildStickersObject(DouYin params) {
        // Stays null until some sticker source is present, so a request without any stickers
        // yields null.
        StickersObject stickersObject = null;
        
        // 图片贴纸
        if (params.getImageStickers() != null && !params.getImageStickers().isEmpty()) {
            stickersObject = new StickersObject();
            for (DouYin.ImageSticker ims : params.getImageStickers()) {
                CustomSticker sticker = new CustomSticker();
                sticker.path = ims.getStickerImagePath();
                // Location, size and scale are copied only when non-null; the max edge goes into
                // normalizedSizeX and the minimum scale into scale.
                if (ims.getLocationX() != null) sticker.offsetX = ims.getLocationX();
                if (ims.getLocationY() != null) sticker.offsetY = ims.getLocationY();
                if (ims.getMaxEdge() != null) sticker.normalizedSizeX = ims.getMaxEdge();
                if (ims.getMinimumScale() != null) sticker.scale = ims.getMinimumScale();
                stickersObject.addSticker(sticker);
            }
        }
        
        // 话题贴纸
        if (params.getHashtagStickers() != null && !params.getHashtagStickers().isEmpty()) {
            if (stickersObject == null) stickersObject = new StickersObject();
            for (DouYin.HashtagSticker hts : params.getHashtagStickers()) {
                HashtagSticker sticker = new HashtagSticker();
                sticker.name = hts.getName();
                if (hts.getLocationX() != null) sticker.offsetX = hts.getLocationX();
                if (hts.getLocationY() != null) sticker.offsetY = hts.getLocationY();
                stickersObject.addSticker(sticker);
            }
        }
        
        // @贴纸
        if (params.getMentionStickers() != null && !params.getMentionStickers().isEmpty()) {
            if (stickersObject == null) stickersObject = new StickersObject();
            for (DouYin.MentionSticker ms : params.getMentionStickers()) {
                MentionSticker sticker = new MentionSticker();
                sticker.openId = ms.getOpenId();
                if (ms.getLocationX() != null) sticker.offsetX = ms.getLocationX();
                if (ms.getLocationY() != null) sticker.offsetY = ms.getLocationY();
                stickersObject.addSticker(sticker);
            }
        }
        
        // POI贴纸
        if (params.getPoiSticker() != null) {
            if (stickersObject == null) stickersObject = new StickersObject();
            PoiSticker sticker = new PoiSticker();
            sticker.poiId = params.getPoiSticker().getPoiId();
            if (params.getPoiSticker().getLocationX() != null)
                sticker.offsetX = params.getPoiSticker().getLocationX();
            if (params.getPoiSticker().getLocationY() != null)
                sticker.offsetY = params.getPoiSticker().getLocationY();
            stickersObject.addSticker(sticker);
        }
        
        // The quick flash sticker's id and text info are copied as they are; only its offsets are
        // null-checked.
        if (params.getQuickFlashSticker() != null) {
            if (stickersObject == null) stickersObject = new StickersObject();
            QuickFlashSticker sticker = new QuickFlashSticker();
            sticker.stickerId = params.getQuickFlashSticker().getStickerId();
            sticker.textInfo = params.getQuickFlashSticker().getTextInfo();
            if (params.getQuickFlashSticker().getLocationX() != null) {
                sticker.offsetX = params.getQuickFlashSticker().getLocationX();
            }
            if (params.getQuickFlashSticker().getLocationY() != null) {
                sticker.offsetY = params.getQuickFlashSticker().getLocationY();
            }
            stickersObject.addSticker(sticker);
        }

        // 通用贴纸列表
        if (params.getStickers() != null && !params.getStickers().isEmpty()) {
            if (params.getMediaType() == DouYin.MediaType.ALBUM) {
                // 分享图集时，忽略通用贴纸列表
            } else {
                if (stickersObject == null) stickersObject = new StickersObject();
                // Entries of any other StickerInfo subclass are skipped. Stickers in this list are
                // added last, so the order in the StickersObject is image, hashtag, mention, POI,
                // quick flash, then this list.
                for (DouYin.StickerInfo sim : params.getStickers()) {
                    if (sim instanceof DouYin.HashtagSticker) {
                        DouYin.HashtagSticker h = (DouYin.HashtagSticker) sim;
                        HashtagSticker ht = new HashtagSticker();
                        ht.name = h.getName();
                        if (h.getLocationX() != null) ht.offsetX = h.getLocationX();
                        if (h.getLocationY() != null) ht.offsetY = h.getLocationY();
                        stickersObject.addSticker(ht);
                    } else if (sim instanceof DouYin.MentionSticker) {
                        DouYin.MentionSticker m = (DouYin.MentionSticker) sim;
                        MentionSticker ms = new MentionSticker();
                        ms.openId = m.getOpenId();
                        if (m.getLocationX() != null) ms.offsetX = m.getLocationX();
                        if (m.getLocationY() != null) ms.offsetY = m.getLocationY();
                        stickersObject.addSticker(ms);
                    } else if (sim instanceof DouYin.PoiSticker) {
                        DouYin.PoiSticker p = (DouYin.PoiSticker) sim;
                        PoiSticker ps = new PoiSticker();
                        ps.poiId = p.getPoiId();
                        if (p.getLocationX() != null) ps.offsetX = p.getLocationX();
                        if (p.getLocationY() != null) ps.offsetY = p.getLocationY();
                        stickersObject.addSticker(ps);
                    } else if (sim instanceof DouYin.CustomSticker) {
                        // Custom stickers from this list copy every field directly, with time
                        // range, size, scale and rotation carried over as given.
                        DouYin.CustomSticker c = (DouYin.CustomSticker) sim;
                        CustomSticker cs = new CustomSticker();
                        cs.path = c.getPath();
                        cs.startTime = c.getStartTime();
                        cs.endTime = c.getEndTime();
                        cs.normalizedSizeX = c.getNormalizedSizeX();
                        cs.normalizedSizeY = c.getNormalizedSizeY();
                        cs.scale = c.getScale();
                        cs.rotate = c.getRotate();
                        cs.offsetX = c.getOffsetX();
                        cs.offsetY = c.getOffsetY();
                        stickersObject.addSticker(cs);
                    }
                }
            }
        }
        
        return stickersObject;
    }

    /**
     * Uses the caller-supplied entry class name, falling back to DouYinEntryActivity's canonical
     * name when it is null or empty.
     */
    private void setupCallerLocalEntry(Share.Request request, DouYin params) {
        String callerLocalEntry = params.getCallerLocalEntry();
        if (TextUtils.isEmpty(callerLocalEntry)) {
            callerLocalEntry = DouYinEntryActivity.class.getCanonicalName();
        }
        request.callerLocalEntry = callerLocalEntry;
    }


    /**
     * 构建小程序信息
     */
    private MicroAppInfo buildMicroAppInfo(DouYin.MicroAppInfo p) {
        // Copies app id, title, URL and description; task id and agent client key are handled
        // separately in shareToPublishOrEdit.
        MicroAppInfo m = new MicroAppInfo();
        m.setAppId(p.getAppId());
        m.setAppTitle(p.getAppTitle());
        m.setAppUrl(p.getAppUrl());
        m.setDescription(p.getDescription());
        return m;
    }

    /**
     * 处理媒体文件路径，转换为FileProvider Uri并授权，失败时保留原路径
     */
    private ArrayList<String> processMediaPaths(List<String> mediaPaths) {
        // Paths of nonexistent files are dropped; when conversion or granting throws, the original
        // path string is kept instead. Example: for "/a.jpg" (exists) and "/missing.jpg", the
        // result holds one Uri string for a.jpg.
        ArrayList<String> result = new ArrayList<>();
        
        for (String mediaPath : mediaPaths) {
            try {
                File file = new File(mediaPath);
                if (!file.exists()) {
                    continue;
                }
                Uri uri = DouYinUtils.getFileProviderUri(mContext, file);
                grantUriPermission(uri);
                result.add(uri.toString());
            } catch (Exception e) {
                e.printStackTrace();
                result.add(mediaPath);
            }
        }
        
        return result;
    }

    /**
     * 授予URI权限
     */
    private void grantUriPermission(Uri uri) {
        // Read access is granted to each of the three package names so that any of those apps can
        // read the Uri.
        mContext.grantUriPermission(PACKAGE_NAME_DOUYIN, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.grantUriPermission(PACKAGE_NAME_DOUYIN_LITE, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.grantUriPermission(PACKAGE_NAME_DOUYIN_HOTSOON, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private boolean isVideoFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return false;
        // Lower-casing first makes the ".mp4" check case-insensitive; any other extension, or an
        // empty path, counts as not video.
        String lower = filePath.toLowerCase();
        return lower.endsWith(".mp4");
    }


    /**
     * The platform string returned here is the first argument of every failure callback in this
     * handler.
     */
    @Override
    public String getMedia() {
        return SharePlatform.DOUYIN_PUBLISH.getPlatform();
    }
}
