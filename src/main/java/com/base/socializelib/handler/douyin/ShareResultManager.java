/*
 * Keeps the listener for one pending share in a process-wide singleton and delivers its outcome on
 * the main thread. setupShare clears any earlier share and stores weak references. Each notify
 * method posts a Runnable that looks up the listener, calls it with 200, 201 or the given error
 * code, and then clears the stored share. A result therefore reaches a listener at most once per
 * setupShare.
 */
package com.base.socializelib.handler.douyin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.socializelib.config.SharePlatform;
import com.base.socializelib.interfcace.ShareLisener;

import java.lang.ref.WeakReference;

/**
 * 分享结果管理类，用于管理获取分享结果
 *
 */
public class ShareResultManager {

    private static final ShareResultManager INSTANCE = new ShareResultManager();

    /**
     * Held weakly so the singleton does not keep the listener alive. Callers must keep a strong
     * reference until the result arrives, or it goes nowhere.
     */
    private WeakReference<ShareLisener> listenerRef;
    private WeakReference<SharePlatform> platformRef;
    private WeakReference<Context> contextRef;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread calls
     * notify.
     */
    private Handler mainHandler;
    private BroadcastReceiver stayInTTReceiver;

    private ShareResultManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static ShareResultManager getInstance() {
        return INSTANCE;
    }

    public void setupShare(Context context, SharePlatform platform, ShareLisener listener) {
        // Drops any earlier pending share, whose result will then reach no listener.
        clearShare();
        this.platformRef = new WeakReference<>(platform);
        this.listenerRef = new WeakReference<>(listener);
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * 通知分享成功
     */
    public void notifyShareSuccess(final SharePlatform platform, String state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the Runnable runs, not when notify is called. It
                // therefore reaches whichever share is set up at that moment, which is then
                // cleared.
                ShareLisener listener = getListener();
                if (listener != null) {
                    listener.onSuccess(platform.getPlatform(), 200);
                }
                clearShare();
            }
        });
    }

    /**
     * 通知分享失败
     */
    public void notifyShareFailed(final SharePlatform platform, final int errorCode, final String errorMsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShareLisener listener = getListener();
                if (listener != null) {
                    listener.onFailure(platform.getPlatform(), errorCode, errorMsg);
                }
                clearShare();
            }
        });

    }

    /**
     * 通知分享取消
     */
    public void notifyShareCancel(final SharePlatform platform) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShareLisener listener = getListener();
                if (listener != null) {
                    listener.onCancel(platform.getPlatform(), 201);
                }
                clearShare();
            }
        });
    }

    private ShareLisener getListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    private int mapErrorCode(int errorCode, int subErrorCode) {
        // (0, 20000) maps to 200, (0, 20013) maps to 201, and (-3, 0) maps to 202.
        if (DouYinErrorCode.isSuccess(errorCode, subErrorCode)) {
            return 200;
        }
        if (DouYinErrorCode.isUserCancel(errorCode, subErrorCode)) {
            return 201;
        }
        return 202;
    }

    public void clearShare() {
        // Calling this with nothing set has no effect.
        listenerRef = null;
        platformRef = null;
        contextRef = null;
    }
}
