// Stand-in for the real game SDK behind the facade (see the class comment and the README).
package com.jalnovel.android.main.real;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.calvalio.base.db.b;
import com.calvalio.base.model.UserInfoModel;
import com.jalnovel.android.baselib.callback.JalnoVelListener;
import com.jalnovel.android.baselib.model.JalnoVelError;
import com.jalnovel.android.main.shell.base.IJalnoVel;
import com.jalnovel.android.main.shell.base.IJalnoVelTranslateResultListener;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the real game SDK behind the facade (sign-in, billing, web pages, protocols of another program, not
 * rebuilt here). GameSdkRealGamaSdkFactory finds it through src/test/resources/META-INF/services. It records each
 * call as [name, arguments...] in CALLS and answers only from what a test's own call gave it (the static fields
 * below, FLAGS); init succeeds, login, switchUser and getUserInfo answer the given user or fail, a payment answers
 * unpaid. A user answered is kept in the SDK's store (b.c().saveUser), its "access_key" and "login_type" taken from
 * the Bundle; logout clears the store.
 */
public class RealGameSdkStandIn implements IJalnoVel {
    public static final int NOT_SIGNED_IN = -1;
    public static final int UNPAID = -2;

    public static final List<List<Object>> CALLS = Collections.synchronizedList(new ArrayList<>());
    /** Feature flags: {@code RealGameSdkStandIn.FLAGS.put(key, value)}; a null key throws, as ConcurrentHashMap does. */
    public static final Map<String, String> FLAGS = new ConcurrentHashMap<>();
    public static String deviceId;
    public static String traceId;
    public static String adInfo;
    public static String translation;
    public static ChannelInfo channelInfo;
    public static LegacyGameInfo legacyGameInfo;
    /** The signed-in user; null: login, switchUser and getUserInfo fail. */
    public static Bundle user;

    private UserListener userListener;

    /** Forgets the calls and everything given. */
    public static void reset() {
        CALLS.clear();
        FLAGS.clear();
        deviceId = traceId = adInfo = translation = null;
        channelInfo = null;
        legacyGameInfo = null;
        user = null;
    }

    private static void record(String name, Object... args) {
        List<Object> call = new ArrayList<>();
        call.add(name);
        call.addAll(Arrays.asList(args));
        CALLS.add(call);
    }

    private static void answerUser(JalnoVelListener callback) {
        if (user != null) {
            UserInfoModel model = new UserInfoModel();
            model.access_key = user.getString("access_key");
            model.login_type = user.getString("login_type");
            b.c().saveUser(model);
        }
        if (callback == null) {
            return;
        }
        if (user != null) {
            callback.onSuccess(user);
        } else {
            callback.onFailed(new JalnoVelError(NOT_SIGNED_IN, "not signed in"));
        }
    }

    @Override
    public void init(Activity activity, InitListener callback) {
        record("init", activity, callback);
        if (callback != null) {
            callback.onSuccess(new Bundle());
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        record("onCreate", activity, savedInstanceState);
    }

    @Override
    public void onStart(Activity activity) {
        record("onStart", activity);
    }

    @Override
    public void onResume(Activity activity) {
        record("onResume", activity);
    }

    @Override
    public void onPause(Activity activity) {
        record("onPause", activity);
    }

    @Override
    public void onStop(Activity activity) {
        record("onStop", activity);
    }

    @Override
    public void onRestart(Activity activity) {
        record("onRestart", activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        record("onDestroy", activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        record("onActivityResult", activity, requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        record("onSaveInstanceState", activity, outState);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        record("onNewIntent", activity, intent);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        record("onWindowFocusChanged", activity, hasFocus);
    }

    @Override
    public void onBackPressed(Activity activity) {
        record("onBackPressed", activity);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        record("onConfigurationChanged", activity, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        record("onRequestPermissionsResult", activity, requestCode, permissions, grantResults);
    }

    @Override
    public void login(Activity activity) {
        record("login", activity);
        answerUser(userListener);
    }

    @Override
    public void login(Activity activity, int loginChannel) {
        record("login", activity, loginChannel);
        answerUser(userListener);
    }

    @Override
    public void getUserInfo(UserInfoListener callback) {
        record("getUserInfo", callback);
        answerUser(callback);
    }

    @Override
    public ChannelInfo getChannelInfo() {
        record("getChannelInfo");
        return channelInfo;
    }

    @Override
    public ChannelInfo getChannelInfo(Context context) {
        record("getChannelInfo", context);
        return channelInfo;
    }

    @Override
    public void logout(Activity activity) {
        record("logout", activity);
        b.c().saveUser(null);
    }

    @Override
    public void switchUser(Activity activity) {
        record("switchUser", activity);
        answerUser(userListener);
    }

    @Override
    public void setUserListener(UserListener callback) {
        record("setUserListener", callback);
        userListener = callback;
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PayListener callback) {
        record("pay", activity, orderInfo, callback);
        if (callback != null) {
            callback.onFailed(new JalnoVelError(UNPAID, "unpaid"));
        }
    }

    @Override
    public void sendMessageToWebContainer(String message) {
        record("sendMessageToWebContainer", message);
    }

    @Override
    public void listenMessageFromWebContainer(MessageCallback callback) {
        record("listenMessageFromWebContainer", callback);
    }

    @Override
    public void setXSignalCallback(XSignalCallback callback) {
        record("setXSignalCallback", callback);
    }

    @Override
    public void triggerAudioCheck(HashMap<String, String> keywords) {
        record("triggerAudioCheck", keywords);
    }

    @Override
    public void manageSub(Activity activity, String subscriptionId) {
        record("manageSub", activity, subscriptionId);
    }

    @Override
    public void queryHistoryOrders(Activity activity, int limit, int offset, String itemTypes, OrderListListener callback) {
        record("queryHistoryOrders", activity, limit, offset, itemTypes, callback);
    }

    @Override
    public void notifyZone(Activity activity, String zoneId, String zoneName, String serverId, String serverName) {
        record("notifyZone", activity, zoneId, zoneName, serverId, serverName);
    }

    @Override
    public void createRole(Activity activity, String roleId, String roleName, String roleLabel, String roleLevel) {
        record("createRole", activity, roleId, roleName, roleLabel, roleLevel);
    }

    @Override
    public String getDeviceId(Activity activity) {
        record("getDeviceId", activity);
        return deviceId;
    }

    @Override
    public String getDeviceId(Context context) {
        record("getDeviceId", context);
        return deviceId;
    }

    @Override
    public String getTraceId(Context context) {
        record("getTraceId", context);
        return traceId;
    }

    @Override
    public String getAdInfo(Activity activity) {
        record("getAdInfo", activity);
        return adInfo;
    }

    @Override
    public void trackEvent(Context context, TrackType trackType, String eventId, String itemId, String category, Map<String, Object> data) {
        record("trackEvent", context, trackType, eventId, itemId, category, data);
    }

    @Override
    public void trackLogEvent(Context context, TrackType trackType, String eventId, String itemId, String category, Map<String, Object> data) {
        record("trackLogEvent", context, trackType, eventId, itemId, category, data);
    }

    @Override
    public void showUserProtocol(Activity activity, int pageId) {
        record("showUserProtocol", activity, pageId);
    }

    @Override
    public void showPrivacyProtocol(Activity activity, int pageId) {
        record("showPrivacyProtocol", activity, pageId);
    }

    @Override
    public void exit(Activity activity, ExiterListener callback) {
        record("exit", activity, callback);
    }

    @Override
    public void trackEvent(Context context, TrackType trackType, String eventName, Map<String, Object> values) {
        record("trackEvent", context, trackType, eventName, values);
    }

    @Override
    public void attachBaseContext(Context base) {
        record("attachBaseContext", base);
    }

    @Override
    public void onApplicationCreated(Application application) {
        record("onApplicationCreated", application);
    }

    @Override
    public void openWebContainer(Context context, String url, boolean isDirect, Map<String, String> params, boolean isJustLink, JalnoVelListener callback) {
        record("openWebContainer", context, url, isDirect, params, isJustLink, callback);
    }

    @Override
    public void openUri(String uri, JalnoVelListener callback) {
        record("openUri", uri, callback);
    }

    @Override
    public void notifyGameData(Activity activity, GameData data) {
        record("notifyGameData", activity, data);
    }

    @Override
    public LegacyGameInfo getLegacyGameInfo(Activity activity) {
        record("getLegacyGameInfo", activity);
        return legacyGameInfo;
    }

    @Override
    public void setGameExtraInfo(Map<String, String> info) {
        record("setGameExtraInfo", info);
    }

    @Override
    public void redirectToStoreAndRequestReview(Activity activity) {
        record("redirectToStoreAndRequestReview", activity);
    }

    @Override
    public void getProtocolStates(Activity activity, JalnoVelListener callback) {
        record("getProtocolStates", activity, callback);
    }

    @Override
    public void updateProtocolStates(String protocolType, boolean isAgree, JalnoVelListener callback) {
        record("updateProtocolStates", protocolType, isAgree, callback);
    }

    @Override
    public void queryTranslationSwitch(Map<String, String> settings, JalnoVelListener callback) {
        record("queryTranslationSwitch", settings, callback);
    }

    @Override
    public String translateMessage(HashMap<String, String> params, IJalnoVelTranslateResultListener listener) {
        record("translateMessage", params, listener);
        return translation;
    }

    @Override
    public String getFeatureFlagByKey(String key, String defaultValue) {
        record("getFeatureFlagByKey", key, defaultValue);
        return FLAGS.getOrDefault(key, defaultValue);
    }

    @Override
    public void getShareForReferralLinkWithHost(String host, HashMap<String, String> params, JalnoVelListener callback) {
        record("getShareForReferralLinkWithHost", host, params, callback);
    }

    @Override
    public void setReferralReceivedListener(JalnoVelListener callback) {
        record("setReferralReceivedListener", callback);
    }

    @Override
    public void onSplashActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        record("onSplashActivityResult", activity, requestCode, resultCode, data);
    }

    @Override
    public void onSplashConfigurationChanged(Activity activity, Configuration newConfig) {
        record("onSplashConfigurationChanged", activity, newConfig);
    }

    @Override
    public boolean onSplashCreate(Activity activity, Bundle savedInstanceState) {
        record("onSplashCreate", activity, savedInstanceState);
        return false;
    }

    @Override
    public void onSplashDestroy(Activity activity) {
        record("onSplashDestroy", activity);
    }

    @Override
    public void onSplashNewIntent(Activity activity, Intent intent) {
        record("onSplashNewIntent", activity, intent);
    }

    @Override
    public void onSplashPause(Activity activity) {
        record("onSplashPause", activity);
    }

    @Override
    public void onSplashRestart(Activity activity) {
        record("onSplashRestart", activity);
    }

    @Override
    public void onSplashResume(Activity activity) {
        record("onSplashResume", activity);
    }

    @Override
    public void onSplashSaveInstanceState(Activity activity, Bundle outState) {
        record("onSplashSaveInstanceState", activity, outState);
    }

    @Override
    public void onSplashStart(Activity activity) {
        record("onSplashStart", activity);
    }

    @Override
    public void onSplashStop(Activity activity) {
        record("onSplashStop", activity);
    }
}
