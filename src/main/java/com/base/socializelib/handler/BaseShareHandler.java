/*
 * A subclass supplies the settings load (init), the check (checkConfig), its media name and one
 * method per param kind. The base class stores the listener, runs init then checkConfig, and
 * dispatches on the param's runtime type. Every failure goes through fail, which reports code 202
 * with a string looked up by name. ImageHelper turns a net image into a cached local file before
 * an image share goes on. MAIN_HANDLER and doOnWorkThread let subclasses move work between
 * threads.
 */
package com.base.socializelib.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.base.socializelib.config.SocializeConfig;
import com.base.socializelib.download.IImageDownloader;
import com.base.socializelib.interfcace.ShareLisener;
import com.base.socializelib.share.shareparam.BaseShareParam;
import com.base.socializelib.share.shareparam.ShareImage;
import com.base.socializelib.share.shareparam.ShareParamImage;
import com.base.socializelib.share.shareparam.ShareParamText;
import com.base.socializelib.share.shareparam.ShareParamWebPage;
import com.base.socializelib.utils.ResourceUtil;

import java.io.File;

/** A platform's share: share() reads the platform settings (init), then hands the param to its kind's method. */
public abstract class BaseShareHandler {
    /**
     * One main-looper Handler shared by all handlers, so posted work always runs on the UI thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    protected final Activity mContext;
    protected final SocializeConfig socializeConfig;
    /**
     * An inner class, so it reads this handler's mContext and socializeConfig and reports through
     * its fail.
     */
    protected final ImageHelper mImageHelper = new ImageHelper();
    /**
     * Replaced by every share() call. While it is null, fail and the subclasses' success reports
     * are dropped.
     */
    private ShareLisener mShareListener;

    public BaseShareHandler(Activity context, SocializeConfig socializeConfig) {
        this.mContext = context;
        this.socializeConfig = socializeConfig;
    }

    public abstract void init();

    public abstract void checkConfig();

    public abstract String getMedia();

    protected abstract void shareText(ShareParamText shareParamText);

    protected abstract void shareImage(ShareParamImage shareParamImage);

    protected abstract void shareWebPage(ShareParamWebPage shareParamWebPage);

    public void share(BaseShareParam param, ShareLisener listener) {
        // The listener is set first so that failures raised inside init, checkConfig or the share
        // methods reach it.
        setShareListener(listener);
        // init runs before checkConfig so that the check sees the settings init loaded.
        init();
        checkConfig();
        if (param instanceof ShareParamText) {
            shareText((ShareParamText) param);
        } else if (param instanceof ShareParamImage) {
            shareImage((ShareParamImage) param);
        } else if (param instanceof ShareParamWebPage) {
            shareWebPage((ShareParamWebPage) param);
        } else {
            // A null param matches none of the instanceof tests and ends here, as does any other
            // subclass of BaseShareParam.
            fail("share_sdk_not_supported");
        }
    }

    /**
     * Does nothing here.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, ShareLisener listener) {
    }

    public Activity getContext() {
        return mContext;
    }

    protected ShareLisener getShareListener() {
        return mShareListener;
    }

    public void setShareListener(ShareLisener listener) {
        mShareListener = listener;
    }

    protected void doOnWorkThread(Runnable runnable) {
        // Starts a fresh, unpooled Thread on each call.
        new Thread(runnable).start();
    }

    protected void doOnMainThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    /** Reports failure 202 with the string of that name. */
    protected void fail(String stringName) {
        // With no listener set, the failure is dropped without notice.
        if (getShareListener() != null) {
            getShareListener().onFailure(getMedia(), 202, mContext.getString(ResourceUtil.getStringId(mContext, stringName)));
        }
    }

    public class ImageHelper {
        /** Runs next at once for a local image; a net image is downloaded into the cache first and made local. */
        public void downloadImageIfNeed(ShareParamImage param, final Runnable next) {
            // A null image, or an image that is already local or has no URL, runs next at once on
            // the calling thread.
            final ShareImage image = param.getImage();
            if (image == null || !image.isNetImage()) {
                next.run();
                return;
            }
            // The trailing separator makes the downloader treat this as a directory and name the
            // file from the URL hash.
            String cacheDir = mContext.getCacheDir().getAbsolutePath() + File.separator + "share_image" + File.separator;
            // With the default downloader, onSuccess and onFailed arrive on the main thread, so
            // next also runs there after a download.
            socializeConfig.getImageDownloader().download(mContext, image.getNetImageUrl(), cacheDir,
                    new IImageDownloader.OnImageDownloadListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String path) {
                            // After setLocalFile, isNetImage turns false, so sharing the same
                            // param again skips the download.
                            image.setLocalFile(new File(path));
                            next.run();
                        }

                        @Override
                        public void onFailed(String reason) {
                            // next never runs on failure; only the 202 failure is reported.
                            fail("share_sdk_image_failed");
                        }
                    });
        }
    }
}
