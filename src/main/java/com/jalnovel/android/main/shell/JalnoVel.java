/*
 * Forwards the calls of the game-facing SDK interface to a real implementation obtained once from
 * a factory, and guards each forward with a null check so the facade stays callable when no
 * implementation is present. Activity lifecycle, login, logout, order history and exit calls are
 * dropped for a null activity and otherwise handed to that activity's UI thread, while the
 * remaining calls run on the caller's thread. The single shared instance also caches channel and
 * legacy game information, built from whichever source is available first, and remembers the
 * context handed over by attachBaseContext and onApplicationCreated. Splash callbacks are accepted
 * but do nothing here.
 */
package com.jalnovel.android.main.shell;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.calvalio.base.utils.CommonUtils;
import com.jalnovel.android.baselib.callback.JalnoVelListener;
import com.jalnovel.android.baselib.model.JalnoVelError;
import com.jalnovel.android.main.shell.base.IJalnoVel;
import com.jalnovel.android.main.shell.base.IJalnoVelTranslateResultListener;
import com.jalnovel.android.main.shell.bridge.GameSdkRealGamaSdkFactory;
import com.jalnovel.android.main.shell.callback.ExiterListener;
import com.jalnovel.android.main.shell.callback.InitListener;
import com.jalnovel.android.main.shell.callback.MessageCallback;
import com.jalnovel.android.main.shell.callback.OrderListListener;
import com.jalnovel.android.main.shell.callback.PayListener;
import com.jalnovel.android.main.shell.callback.UserInfoListener;
import com.jalnovel.android.main.shell.callback.UserListener;
import com.jalnovel.android.main.shell.callback.XSignalCallback;
import com.jalnovel.android.main.shell.model.ChannelInfo;
import com.jalnovel.android.main.shell.model.GameData;
import com.jalnovel.android.main.shell.model.LegacyGameInfo;
import com.jalnovel.android.main.shell.model.OrderInfo;
import com.jalnovel.android.main.shell.model.TrackType;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK顶层能力封装，负责将对接层接口转向到SDK真实实现
 */
public class JalnoVel implements IJalnoVel {

    /**
     * Real implementation resolved once, when the singleton is constructed. It may be null, so
     * each forwarding method checks it and then does nothing, returns null, an empty string or a
     * default, or, in init, reports a failure.
     */
    private IJalnoVel mJalnoVel = GameSdkRealGamaSdkFactory.getInstance().getRealGameSdk();

    /**
     * Set by attachBaseContext and then replaced by the Application in onApplicationCreated; only
     * the deprecated no-argument getChannelInfo reads it.
     */
    private Context mApplicationContext;
    /**
     * Cached channel data. Once non-null it is never rebuilt, so the first source that fills it
     * (init, either getChannelInfo, or the implementation) decides its contents for the rest of
     * the process.
     */
    private ChannelInfo channelInfo;
    /**
     * Rebuilt from the activity on every init call, and replaced by any non-null value the
     * implementation returns from getLegacyGameInfo.
     */
    private LegacyGameInfo legacyGameInfo;



    /**
     * The holder class defers construction, and with it the factory lookup, until the first call.
     * JVM class initialization guarantees that construction happens only once, even with
     * concurrent callers.
     */
    public static JalnoVel getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        static final JalnoVel instance = new JalnoVel();
    }

    /**
     * Private so that getInstance is the only way to obtain the instance.
     */
    private JalnoVel() {
    }

    @Override
    public void init(Activity activity, final InitListener callback) {
        // Channel info is built only when nothing is cached yet, unlike legacyGameInfo below,
        // which is rebuilt on every call.
        if (channelInfo == null) {
            channelInfo = new ChannelInfo();
            channelInfo.init(activity);
        }
        legacyGameInfo = new LegacyGameInfo();
        legacyGameInfo.init(activity);
        // Both info objects are prepared before forwarding, so they exist even when no
        // implementation is present.
        if (null != mJalnoVel) {
            mJalnoVel.init(activity, callback);
            return;
        }
        // Without an implementation the listener receives error code -101 with an empty message.
        // With a null listener the failure goes unreported.
        if (callback != null) {
            callback.onFailed(new JalnoVelError(-101, ""));
        }
    }

    @Override
    public void onCreate(final Activity activity, final Bundle savedInstanceState) {
        // A null activity is ignored silently, because its runOnUiThread is what reaches the UI
        // thread.
        if (null == activity) {
            return;
        }

        // runOnUiThread runs the task at once when the caller is already on the activity's UI
        // thread, and otherwise queues it. The forwarded call may therefore happen after this
        // method has returned.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The implementation is checked inside the task, at the moment the task runs
                // rather than when it was posted.
                if (mJalnoVel != null) {
                    mJalnoVel.onCreate(activity, savedInstanceState);
                }
            }
        });


    }

    @Override
    public void onStart(final Activity activity) {
        if (null == activity) {
            return;
        }

        // Same UI-thread hand-off as onCreate; the activity reference is held by the task until it
        // runs.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mJalnoVel != null) {
                    mJalnoVel.onStart(activity);
                }
            }
        });


    }

    @Override
    public void onResume(final Activity activity) {
        if (null == activity) {
            return;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mJalnoVel != null) {
                    mJalnoVel.onResume(activity);
                }
            }
        });


    }

    @Override
    public void onPause(final Activity activity) {
        if (null == activity) {
            return;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mJalnoVel != null) {
                    mJalnoVel.onPause(activity);
                }
            }
        });


    }

    @Override
    public void onStop(final Activity activity) {
        if (null == activity) {
            return;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mJalnoVel != null) {
                    mJalnoVel.onStop(activity);
                }
            }
        });


    }

    @Override
    public void onRestart(final Activity activity) {
        if (null == activity) {
            return;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mJalnoVel != null) {
                    mJalnoVel.onRestart(activity);
                }
            }
        });


    }

    @Override
    public void onDestroy(final Activity activity) {
        if (null == activity) {
            return;
        }

        // If the task is queued, the implementation can receive onDestroy after the system
        // callback that triggered it has already returned.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mJalnoVel != null) {
                    mJalnoVel.onDestroy(activity);
                }
            }
        });


    }

    @Override
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode,
                                 final Intent data) {
        if (null == activity) {
            return;
        }

        // The request code, result code and data are final, so the task uses exactly the values of
        // this call even if it runs later.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mJalnoVel != null) {
                    mJalnoVel.onActivityResult(activity, requestCode, resultCode, data);
                }
            }
        });


    }

    @Override
    public void onSaveInstanceState(final Activity activity, final Bundle outState) {
        if (null == activity) {
            return;
        }

        // If the task is queued instead of run at once, the implementation writes into outState
        // only after this method has returned.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mJalnoVel != null) {
                    mJalnoVel.onSaveInstanceState(activity, outState);
                }
            }
        });


    }

    @Override
    public void onNewIntent(final Activity activity, final Intent intent) {
        if (null == activity) {
            return;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mJalnoVel != null) {
                    mJalnoVel.onNewIntent(activity, intent);
                }

            }
        });

    }

    @Override
    public void onWindowFocusChanged(final Activity activity, final boolean hasFocus) {
        if (null == activity) {
            return;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mJalnoVel != null) {
                    mJalnoVel.onWindowFocusChanged(activity, hasFocus);
                }
            }
        });


    }

    @Override
    public void onBackPressed(final Activity activity) {
        if (null == activity) {
            return;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mJalnoVel != null) {
                    mJalnoVel.onBackPressed(activity);
                }
            }
        });


    }

    @Override
    public void onConfigurationChanged(final Activity activity, final Configuration newConfig) {
        if (null == activity) {
            return;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mJalnoVel != null) {
                    mJalnoVel.onConfigurationChanged(activity, newConfig);
                }
            }
        });


    }

    @Override
    public void onRequestPermissionsResult(final Activity activity, final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        if (null == activity) {
            return;
        }

        // The arrays are passed by reference, so the implementation sees their contents as they
        // are when the task runs.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mJalnoVel != null) {
                    mJalnoVel.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
                }
            }
        });


    }

    @Override
    public void login(final Activity activity) {
        if (null == activity) {
            return;
        }

        // Login is moved to the UI thread; without an implementation nothing happens and no
        // listener is told.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mJalnoVel != null) {
                    mJalnoVel.login(activity);
                }
            }
        });


    }

    @Override
    public void login(final Activity activity, final int loginChannel) {
        if (null == activity) {
            return;
        }

        // Same UI-thread hand-off as the plain login, with the channel value passed through
        // unchanged.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mJalnoVel != null) {
                    mJalnoVel.login(activity, loginChannel);
                }
            }
        });

    }

    @Override
    public void getUserInfo(UserInfoListener callback) {
        // Runs on the caller's thread. With no implementation the callback is never invoked.
        if (mJalnoVel != null) {
            mJalnoVel.getUserInfo(callback);
        }
    }

    @Override
    @Deprecated
    public ChannelInfo getChannelInfo() {
        // The cached value wins. Otherwise the stored application context is used, and only when
        // no context is stored is the implementation asked; its answer may itself be null and is
        // then returned as is.
        if (channelInfo == null) {
            if (mApplicationContext != null) {
                channelInfo = new ChannelInfo();
                channelInfo.init(mApplicationContext);
            } else if (mJalnoVel != null) {
                channelInfo = mJalnoVel.getChannelInfo();
            }
        }
        return channelInfo;
    }

    @Override
    public ChannelInfo getChannelInfo(Context context) {
        // Builds from the given context only when nothing is cached. A null context with an empty
        // cache returns null, and the implementation is never consulted here.
        if (channelInfo == null) {
            if (context != null) {
                channelInfo = new ChannelInfo();
                channelInfo.init(context);
            }
        }
        return channelInfo;
    }

    @Override
    public void logout(final Activity activity) {
        if (null == activity) {
            return;
        }

        // Logout is moved to the UI thread, like login.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mJalnoVel != null) {
                    mJalnoVel.logout(activity);
                }
            }
        });


    }

    @Override
    public void switchUser(Activity activity) {
        // Unlike login and logout, this forwards on the caller's thread and does not reject a null
        // activity.
        if (mJalnoVel != null) {
            mJalnoVel.switchUser(activity);
        }
    }

    @Override
    public void setUserListener(UserListener callback) {
        if (mJalnoVel != null) {
            mJalnoVel.setUserListener(callback);
        }
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PayListener callback) throws IllegalStateException {
        // Runs on the caller's thread. With no implementation the PayListener is never called.
        if (mJalnoVel != null) {
            mJalnoVel.pay(activity, orderInfo, callback);
        }
    }

    @Override
    public void sendMessageToWebContainer(String message) {
        if (mJalnoVel != null) {
            mJalnoVel.sendMessageToWebContainer(message);
        }
    }

    @Override
    public void listenMessageFromWebContainer(MessageCallback callback) {
        if (mJalnoVel != null) {
            mJalnoVel.listenMessageFromWebContainer(callback);
        }
    }

    @Override
    public void setXSignalCallback(XSignalCallback callback) {
        if (mJalnoVel != null) {
            mJalnoVel.setXSignalCallback(callback);
        }
    }

    @Override
    public void triggerAudioCheck(HashMap<String, String> keywords) {
        if (mJalnoVel != null) {
            mJalnoVel.triggerAudioCheck(keywords);
        }
    }

    @Override
    public void manageSub(Activity activity, String subscriptionId) {
        if (mJalnoVel != null) {
            mJalnoVel.manageSub(activity, subscriptionId);
        }
    }

    @Override
    public void queryHistoryOrders(final Activity activity, final int limit, final int offset, final String itemTypes, final OrderListListener callback) {
        // A null activity drops the query and the OrderListListener is never called.
        if (null == activity) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mJalnoVel != null) {
                    // limit, offset and itemTypes are passed through without any check here.
                    mJalnoVel.queryHistoryOrders(activity, limit, offset, itemTypes, callback);
                }
            }
        });
    }

    @Override
    public void notifyZone(Activity activity, String zoneId, String zoneName, String serverId, String serverName) {
        // Zone and role notifications below are forwarded on the caller's thread with their
        // strings unchanged.
        if (mJalnoVel != null) {
            mJalnoVel.notifyZone(activity, zoneId, zoneName, serverId, serverName);
        }
    }

    @Override
    public void createRole(Activity activity, String roleId, String roleName, String roleLabel, String roleLevel) {
        if (mJalnoVel != null) {
            mJalnoVel.createRole(activity, roleId, roleName, roleLabel, roleLevel);
        }
    }

    @Override
    @Deprecated
    public String getDeviceId(Activity activity) {
        // Returns null when no implementation is present, so callers must handle a missing id.
        if (mJalnoVel != null) {
            return mJalnoVel.getDeviceId(activity);
        }
        return null;
    }

    @Override
    public String getDeviceId(Context context) {
        if (mJalnoVel != null) {
            return mJalnoVel.getDeviceId(context);
        }
        return null;
    }

    @Override
    public String getTraceId(Context context) {
        // Same null fallback as getDeviceId.
        if (mJalnoVel != null) {
            return mJalnoVel.getTraceId(context);
        }
        return null;
    }

    @Override
    public String getAdInfo(Activity activity) {
        if (mJalnoVel != null) {
            return mJalnoVel.getAdInfo(activity);
        }
        return null;
    }

    @Override
    public void trackEvent(Context context, TrackType trackType, String eventId, String itemId, String category, Map<String, Object> data) {
        if (mJalnoVel != null) {
            // The data map is handed over as given, on the caller's thread.
            mJalnoVel.trackEvent(context, trackType, eventId, itemId, category, data);
        }
    }


    @Override
    public void trackLogEvent(Context context, TrackType trackType, String eventId, String itemId, String category, Map<String, Object> data) {
        if (mJalnoVel != null) {
            mJalnoVel.trackLogEvent(context, trackType, eventId, itemId, category, data);
        }
    }

    @Override
    public void showUserProtocol(final Activity activity, final int pageId) {
        // Not moved to the UI thread, unlike the lifecycle calls; it runs on whatever thread the
        // caller is on.
        if (mJalnoVel != null) {
            mJalnoVel.showUserProtocol(activity, pageId);
        }
    }

    @Override
    public void showPrivacyProtocol(final Activity activity, final int pageId) {
        if (mJalnoVel != null) {
            mJalnoVel.showPrivacyProtocol(activity, pageId);
        }
    }

    @Override
    public void exit(final Activity activity, final ExiterListener callback) {
        // With a null activity, or with no implementation when the task runs, the ExiterListener
        // is never called.
        if (null == activity) {
            return;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mJalnoVel != null) {
                    mJalnoVel.exit(activity, callback);
                }
            }
        });


    }

    @Override
    public void trackEvent(Context context, TrackType trackType, String eventName, Map<String, Object> values) {
        if (mJalnoVel != null) {
            // Shorter overload without item id or category, forwarded to the matching overload of
            // the implementation.
            mJalnoVel.trackEvent(context, trackType, eventName, values);
        }

    }

    @Override
    public void attachBaseContext(Context base) {
        // Stored before forwarding, so the deprecated getChannelInfo can build channel data even
        // when the implementation is absent.
        mApplicationContext = base;
        if (null != mJalnoVel) {
            mJalnoVel.attachBaseContext(base);
        }
    }

    @Override
    public void onApplicationCreated(Application application) {
        // The Application replaces the base context stored earlier. CommonUtils is initialised
        // first, before the implementation's onApplicationCreated runs.
        mApplicationContext = application;
        CommonUtils.init(application);
        if (null != mJalnoVel) {
            mJalnoVel.onApplicationCreated(application);
        }
    }

    @Override
    public void openWebContainer(Context context, String url, boolean isDirect, Map<String, String> params,boolean isJustLink,JalnoVelListener callback) {
        if (null != mJalnoVel) {
            mJalnoVel.openWebContainer(context, url,isDirect, params,isJustLink, callback);
        }
    }
    @Override
    public void openUri(String uri, JalnoVelListener callback) {
        if (null != mJalnoVel) {
            mJalnoVel.openUri(uri, callback);
        }
    }

    @Override
    public void notifyGameData(Activity activity, GameData data) {
        if (null != mJalnoVel) {
            mJalnoVel.notifyGameData(activity, data);
        }
    }

    @Override
    public LegacyGameInfo getLegacyGameInfo(Activity activity) {
        // A non-null result from the implementation replaces the cache. Otherwise the value built
        // in init is returned, which is null if init has not run.
        if (null != mJalnoVel && mJalnoVel.getLegacyGameInfo(activity) != null) {
            legacyGameInfo = mJalnoVel.getLegacyGameInfo(activity);
        }
        return legacyGameInfo;
    }

    @Override
    public void setGameExtraInfo(Map<String, String> info) {
        if (null != mJalnoVel) {
            mJalnoVel.setGameExtraInfo(info);
        }
    }

    @Override
    public void redirectToStoreAndRequestReview(Activity activity) {
        if (null != mJalnoVel) {
            mJalnoVel.redirectToStoreAndRequestReview(activity);
        }
    }

    @Override
    public void getProtocolStates(Activity activity, JalnoVelListener callback) {
        if (null != mJalnoVel) {
            mJalnoVel.getProtocolStates(activity, callback);
        }
    }

    @Override
    public void updateProtocolStates(String protocolType, boolean isAgree, JalnoVelListener callback) {
        if (null != mJalnoVel) {
            mJalnoVel.updateProtocolStates(protocolType, isAgree, callback);
        }
    }

    @Override
    public void queryTranslationSwitch(Map<String, String> settings, JalnoVelListener callback) {
        if (null != mJalnoVel) {
            mJalnoVel.queryTranslationSwitch(settings, callback);
        }
    }

    @Override
    public String translateMessage(HashMap<String, String> params, IJalnoVelTranslateResultListener listener) {
        if (null != mJalnoVel) {
            return mJalnoVel.translateMessage(params, listener);
        }
        // An empty string, not null, is what callers get when no implementation handled the
        // translation.
        return "";
    }

    @Override
    public String getFeatureFlagByKey(String key, String defaultValue) {
        // With no implementation, defaultValue is returned directly. Any Throwable from the lookup
        // is printed and also falls back to defaultValue, so flag reads never throw to the caller.
        try {
            return null != mJalnoVel ? mJalnoVel.getFeatureFlagByKey(key, defaultValue) : defaultValue;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public void getShareForReferralLinkWithHost(String host, HashMap<String, String> params, JalnoVelListener callback) {
        if (null != mJalnoVel) {
            mJalnoVel.getShareForReferralLinkWithHost(host, params, callback);
        }
    }

    @Override
    public void setReferralReceivedListener(JalnoVelListener callback) {
        if (null != mJalnoVel) {
            mJalnoVel.setReferralReceivedListener(callback);
        }
    }

    /**
     * The splash callbacks from here on are no-ops in this class and are not forwarded.
     */
    @Override
    public void onSplashActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onSplashConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public boolean onSplashCreate(Activity activity, Bundle savedInstanceState) {
        // Always returns false and forwards nothing.
        return false;
    }

    @Override
    public void onSplashDestroy(Activity activity) {
    }

    @Override
    public void onSplashNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onSplashPause(Activity activity) {
    }

    @Override
    public void onSplashRestart(Activity activity) {
    }

    @Override
    public void onSplashResume(Activity activity) {
    }

    @Override
    public void onSplashSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onSplashStart(Activity activity) {
    }

    @Override
    public void onSplashStop(Activity activity) {
    }
}
