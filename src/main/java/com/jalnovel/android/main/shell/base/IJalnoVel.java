/*
 * Declares the whole surface a game calls. It covers setup, forwarding of Activity and Application
 * lifecycle events, login and user switching, payment and order history, zone and role reporting,
 * tracking, protocol pages, the web container and referral sharing. Results that arrive later come
 * back through listener types that all extend JalnoVelListener, while a few queries return a value
 * directly. The splash-prefixed methods mirror the Activity callbacks for the splash screen, so a
 * game forwards each callback from both its splash and its main Activity.
 */
package com.jalnovel.android.main.shell.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.jalnovel.android.baselib.callback.JalnoVelListener;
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
 * What the SDK offers a game: implemented by the facade JalnoVel and by the real SDK it forwards to.
 */
public interface IJalnoVel {
    /**
     * Returns nothing; whether setup worked reaches the game only through the InitListener.
     */
    void init(Activity activity, InitListener callback);

    /**
     * Each lifecycle method takes the Activity whose callback is being forwarded, so the game
     * calls it from the matching callback of that Activity.
     */
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onNewIntent(Activity activity, Intent intent);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void onBackPressed(Activity activity);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * Takes no callback of its own; the answer goes to the UserListener registered through
     * setUserListener.
     */
    void login(Activity activity);

    /**
     * loginChannel selects a login route, and its values are defined by the implementation.
     */
    void login(Activity activity, int loginChannel);

    void getUserInfo(UserInfoListener callback);

    /**
     * Superseded by the Context overload, since reading ChannelInfo's resources needs a Context.
     */
    @Deprecated
    ChannelInfo getChannelInfo();

    ChannelInfo getChannelInfo(Context context);

    void logout(Activity activity);

    void switchUser(Activity activity);

    void setUserListener(UserListener callback);

    /**
     * May fail at once by throwing IllegalStateException instead of reporting through the
     * PayListener, so callers handle both paths.
     */
    void pay(Activity activity, OrderInfo orderInfo, PayListener callback) throws IllegalStateException;

    void sendMessageToWebContainer(String message);

    /**
     * Carries messages in the opposite direction to sendMessageToWebContainer; each incoming
     * message reaches the callback.
     */
    void listenMessageFromWebContainer(MessageCallback callback);

    void setXSignalCallback(XSignalCallback callback);

    void triggerAudioCheck(HashMap<String, String> keywords);

    void manageSub(Activity activity, String subscriptionId);

    /**
     * limit and offset page through past orders; for example, limit 20 with offset 40 asks for the
     * third page of twenty.
     */
    void queryHistoryOrders(Activity activity, int limit, int offset, String itemTypes, OrderListListener callback);

    void notifyZone(Activity activity, String zoneId, String zoneName, String serverId, String serverName);

    void createRole(Activity activity, String roleId, String roleName, String roleLabel, String roleLevel);

    /**
     * An Activity is itself a Context, so callers can pass it to the newer overload.
     */
    @Deprecated
    String getDeviceId(Activity activity);

    String getDeviceId(Context context);

    String getTraceId(Context context);

    String getAdInfo(Activity activity);

    void trackEvent(Context context, TrackType trackType, String eventId, String itemId, String category, Map<String, Object> data);

    void trackLogEvent(Context context, TrackType trackType, String eventId, String itemId, String category, Map<String, Object> data);

    void showUserProtocol(Activity activity, int pageId);

    void showPrivacyProtocol(Activity activity, int pageId);

    void exit(Activity activity, ExiterListener callback);

    /**
     * Shorter form that takes a single event name, with no item id or category.
     */
    void trackEvent(Context context, TrackType trackType, String eventName, Map<String, Object> values);

    /**
     * Application-level hooks: the game forwards its Application's attachBaseContext and onCreate
     * here.
     */
    void attachBaseContext(Context base);

    void onApplicationCreated(Application application);

    /**
     * The outcome of opening url, success or error, arrives through the callback rather than a
     * return value.
     */
    void openWebContainer(Context context, String url, boolean isDirect, Map<String, String> params, boolean isJustLink, JalnoVelListener callback);

    void openUri(String uri, JalnoVelListener callback);

    void notifyGameData(Activity activity, GameData data);

    LegacyGameInfo getLegacyGameInfo(Activity activity);

    void setGameExtraInfo(Map<String, String> info);

    void redirectToStoreAndRequestReview(Activity activity);

    void getProtocolStates(Activity activity, JalnoVelListener callback);

    void updateProtocolStates(String protocolType, boolean isAgree, JalnoVelListener callback);

    void queryTranslationSwitch(Map<String, String> settings, JalnoVelListener callback);

    /**
     * Unlike the other listener calls, this one also returns a String at once, while the
     * translation result arrives later through the listener.
     */
    String translateMessage(HashMap<String, String> params, IJalnoVelTranslateResultListener listener);

    String getFeatureFlagByKey(String key, String defaultValue);

    void getShareForReferralLinkWithHost(String host, HashMap<String, String> params, JalnoVelListener callback);

    void setReferralReceivedListener(JalnoVelListener callback);

    void onSplashActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onSplashConfigurationChanged(Activity activity, Configuration newConfig);

    /**
     * The only splash hook with a result; what its boolean means is up to the implementation.
     */
    boolean onSplashCreate(Activity activity, Bundle savedInstanceState);

    void onSplashDestroy(Activity activity);

    void onSplashNewIntent(Activity activity, Intent intent);

    void onSplashPause(Activity activity);

    void onSplashRestart(Activity activity);

    void onSplashResume(Activity activity);

    void onSplashSaveInstanceState(Activity activity, Bundle outState);

    void onSplashStart(Activity activity);

    void onSplashStop(Activity activity);
}
