/*
 * Checks JalnoVel, the facade that games call, against RealGameSdkStandIn, the implementation it
 * finds through ServiceLoader. Almost every call should reach that implementation unchanged and in
 * order. RealGameSdkStandIn appends each call to CALLS as its name followed by its arguments, and
 * the tests build the same lists through expect and compare the two. Game info comes from the
 * app's resources, and lifecycle calls are moved onto the UI thread. With no implementation found,
 * every call falls back to a null, empty, default or -101 answer.
 */
package com.jalnovel.android.main.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.calvalio.base.utils.CommonUtils;
import com.jalnovel.android.baselib.model.JalnoVelError;
import com.jalnovel.android.main.real.RealGameSdkStandIn;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JalnoVelTest {
    /**
     * getInstance returns one object for the whole run, so what it caches, such as channel info,
     * carries across tests; withRealSdk builds separate instances where that matters.
     */
    private final JalnoVel sdk = JalnoVel.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Expected calls in the same form as CALLS, one list of name and arguments per call.
     */
    private final List<List<Object>> expected = new ArrayList<>();
    private Activity activity;

    /** Every callback of the SDK, keeping its last answer. */
    static class Answers implements InitListener, PayListener, UserListener, UserInfoListener, OrderListListener,
            ExiterListener, MessageCallback, XSignalCallback, IJalnoVelTranslateResultListener {
        /**
         * Passing one object as every listener works because both methods cover all the
         * interfaces; a later success does not clear an earlier error, so each check reads the
         * field the call just set.
         */
        Bundle ok;
        JalnoVelError error;

        @Override
        public void onSuccess(Bundle result) {
            ok = result;
        }

        @Override
        public void onFailed(JalnoVelError e) {
            error = e;
        }
    }

    @Before
    public void setUp() {
        RealGameSdkStandIn.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        RealGameSdkStandIn.reset();
    }

    /**
     * The lists are compared with equals, which for activities, Bundles, Intents and arrays means
     * the very same objects must be forwarded.
     */
    private void expect(Object... call) {
        expected.add(Arrays.asList(call));
    }

    /**
     * A JalnoVel built by its own constructor (as getInstance's holder builds it) in an app that ships no real SDK:
     * while it is built, the context class loader that ServiceLoader reads finds no META-INF/services file.
     */
    private static JalnoVel withoutRealSdk() throws Exception {
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        // Hides only META-INF/services resources, so classes still load but ServiceLoader sees no
        // provider file.
        thread.setContextClassLoader(new ClassLoader(loader) {
            @Override
            public Enumeration<URL> getResources(String name) throws IOException {
                return name.startsWith("META-INF/services/") ? Collections.emptyEnumeration() : super.getResources(name);
            }
        });
        try {
            return withRealSdk();
        } finally {
            // The loader is restored in finally, so a failing constructor does not leave later
            // tests without their services.
            thread.setContextClassLoader(loader);
        }
    }

    /** A new JalnoVel (getInstance keeps one for the whole run), finding the stand-in as getInstance's does. */
    private static JalnoVel withRealSdk() throws Exception {
        Constructor<JalnoVel> constructor = JalnoVel.class.getDeclaredConstructor();
        // The constructor is private; calling it directly gives an instance with nothing cached.
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    @Test
    public void initReadsTheGameInfoFromResourcesAndForwards() {
        Answers answers = new Answers();
        // onApplicationCreated hands the application to CommonUtils as well as forwarding it.
        sdk.onApplicationCreated(app);
        assertSame(app, CommonUtils.getApplication());
        sdk.init(activity, answers);
        assertNotNull(answers.ok);
        // Only the first two calls are compared, in this order.
        assertEquals(Arrays.asList(Arrays.asList("onApplicationCreated", app), Arrays.asList("init", activity, answers)),
                RealGameSdkStandIn.CALLS.subList(0, 2));

        ChannelInfo channel = sdk.getChannelInfo(activity);
        // These values are read from the app's resources.
        assertEquals(Arrays.asList("1", "example-app-key", "example-channel", "1.0.0"),
                Arrays.asList(channel.getChannelId(), channel.getAppKey(), channel.getGlobalChannelName(), channel.getSdkVersion()));
        LegacyGameInfo legacy = sdk.getLegacyGameInfo(activity);
        assertEquals(Arrays.asList("1001", "2001", "3001", "example-server"),
                Arrays.asList(legacy.getAppId(), legacy.getMerchantId(), legacy.getServerId(), legacy.getServerName()));

        // channel info is built once, the legacy info on every init; the real SDK's legacy info wins when it has one
        sdk.init(activity, null);
        assertSame(channel, sdk.getChannelInfo(activity));
        assertNotSame(legacy, sdk.getLegacyGameInfo(activity));
        RealGameSdkStandIn.legacyGameInfo = new LegacyGameInfo();
        assertSame(RealGameSdkStandIn.legacyGameInfo, sdk.getLegacyGameInfo(activity));
    }

    @Test
    public void lifecycleCallsReachTheRealSdkOnTheUiThread() throws Exception {
        Bundle state = new Bundle();
        Intent intent = new Intent();
        Configuration config = new Configuration();
        String[] permissions = {"android.permission.CAMERA"};
        int[] grants = {0};
        // On the test thread, which runs the main looper, each lifecycle call is forwarded at once
        // with its arguments, in order.
        sdk.onCreate(activity, state);
        expect("onCreate", activity, state);
        sdk.onStart(activity);
        expect("onStart", activity);
        sdk.onResume(activity);
        expect("onResume", activity);
        sdk.onPause(activity);
        expect("onPause", activity);
        sdk.onStop(activity);
        expect("onStop", activity);
        sdk.onRestart(activity);
        expect("onRestart", activity);
        sdk.onDestroy(activity);
        expect("onDestroy", activity);
        sdk.onActivityResult(activity, 1, 2, intent);
        expect("onActivityResult", activity, 1, 2, intent);
        sdk.onSaveInstanceState(activity, state);
        expect("onSaveInstanceState", activity, state);
        sdk.onNewIntent(activity, intent);
        expect("onNewIntent", activity, intent);
        sdk.onWindowFocusChanged(activity, true);
        expect("onWindowFocusChanged", activity, true);
        sdk.onBackPressed(activity);
        expect("onBackPressed", activity);
        sdk.onConfigurationChanged(activity, config);
        expect("onConfigurationChanged", activity, config);
        sdk.onRequestPermissionsResult(activity, 3, permissions, grants);
        expect("onRequestPermissionsResult", activity, 3, permissions, grants);
        assertEquals(expected, RealGameSdkStandIn.CALLS);

        // from another thread the call waits for the UI thread; a null activity is dropped
        RealGameSdkStandIn.CALLS.clear();
        // The worker has finished by the time join returns, yet nothing is recorded, so the call
        // was posted rather than run on the worker.
        Thread worker = new Thread(() -> sdk.onResume(activity));
        worker.start();
        worker.join();
        sdk.onStart(null);
        sdk.onConfigurationChanged(null, config);
        assertTrue(RealGameSdkStandIn.CALLS.isEmpty());
        // Idling runs the posted onResume, while the two null-activity calls still record nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(Arrays.asList("onResume", activity)), RealGameSdkStandIn.CALLS);
    }

    @Test
    public void gameCallsReachTheRealSdkWithTheirArguments() {
        Answers answers = new Answers();
        OrderInfo order = new OrderInfo();
        GameData data = new GameData();
        Map<String, Object> values = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        // The user listener set here is the one that login answers through.
        sdk.setUserListener(answers);
        expect("setUserListener", answers);
        sdk.login(activity);
        expect("login", activity);
        // With no user in RealGameSdkStandIn, login fails with NOT_SIGNED_IN; once a user Bundle
        // is set, login with a second argument answers with that same Bundle.
        assertEquals(RealGameSdkStandIn.NOT_SIGNED_IN, answers.error.getCode());
        RealGameSdkStandIn.user = new Bundle();
        sdk.login(activity, 2);
        expect("login", activity, 2);
        assertSame(RealGameSdkStandIn.user, answers.ok);
        sdk.getUserInfo(answers);
        expect("getUserInfo", answers);
        sdk.logout(activity);
        expect("logout", activity);
        sdk.switchUser(activity);
        expect("switchUser", activity);
        sdk.pay(activity, order, answers);
        expect("pay", activity, order, answers);
        // pay answers through its own listener, here with the UNPAID code.
        assertEquals(RealGameSdkStandIn.UNPAID, answers.error.getCode());
        sdk.queryHistoryOrders(activity, 20, 40, "subs", answers);
        expect("queryHistoryOrders", activity, 20, 40, "subs", answers);
        sdk.manageSub(activity, "sub-1");
        expect("manageSub", activity, "sub-1");
        // The null second argument is forwarded as null.
        sdk.trackEvent(app, null, "event", "item", "category", values);
        expect("trackEvent", app, null, "event", "item", "category", values);
        sdk.trackEvent(app, null, "name", values);
        expect("trackEvent", app, null, "name", values);
        sdk.trackLogEvent(app, null, "log", "item", "category", values);
        expect("trackLogEvent", app, null, "log", "item", "category", values);
        sdk.notifyZone(activity, "z1", "Zone", "s1", "Server");
        expect("notifyZone", activity, "z1", "Zone", "s1", "Server");
        sdk.createRole(activity, "r1", "Role", "label", "7");
        expect("createRole", activity, "r1", "Role", "label", "7");
        sdk.notifyGameData(activity, data);
        expect("notifyGameData", activity, data);
        sdk.setGameExtraInfo(params);
        expect("setGameExtraInfo", params);
        sdk.openWebContainer(app, "https://game.test/page", true, params, false, answers);
        expect("openWebContainer", app, "https://game.test/page", true, params, false, answers);
        sdk.sendMessageToWebContainer("hello");
        expect("sendMessageToWebContainer", "hello");
        sdk.listenMessageFromWebContainer(answers);
        expect("listenMessageFromWebContainer", answers);
        sdk.openUri("game://open", answers);
        expect("openUri", "game://open", answers);
        sdk.showUserProtocol(activity, 1);
        expect("showUserProtocol", activity, 1);
        sdk.showPrivacyProtocol(activity, 2);
        expect("showPrivacyProtocol", activity, 2);
        sdk.getProtocolStates(activity, answers);
        expect("getProtocolStates", activity, answers);
        sdk.updateProtocolStates("privacy", true, answers);
        expect("updateProtocolStates", "privacy", true, answers);
        sdk.queryTranslationSwitch(params, answers);
        expect("queryTranslationSwitch", params, answers);
        RealGameSdkStandIn.translation = "translated";
        // translateMessage returns the real SDK's string as well as being recorded.
        assertEquals("translated", sdk.translateMessage(params, answers));
        expect("translateMessage", params, answers);
        sdk.getShareForReferralLinkWithHost("host", params, answers);
        expect("getShareForReferralLinkWithHost", "host", params, answers);
        sdk.setReferralReceivedListener(answers);
        expect("setReferralReceivedListener", answers);
        sdk.exit(activity, answers);
        expect("exit", activity, answers);
        sdk.redirectToStoreAndRequestReview(activity);
        expect("redirectToStoreAndRequestReview", activity);
        sdk.triggerAudioCheck(params);
        expect("triggerAudioCheck", params);
        sdk.setXSignalCallback(answers);
        expect("setXSignalCallback", answers);
        // The whole sequence must match, so any dropped, added or reordered call fails here.
        assertEquals(expected, RealGameSdkStandIn.CALLS);
    }

    @Test
    public void idsAndFlagsAreTheRealSdkAnswers() {
        RealGameSdkStandIn.deviceId = "device-1";
        RealGameSdkStandIn.traceId = "trace-1";
        RealGameSdkStandIn.adInfo = "ad-1";
        RealGameSdkStandIn.FLAGS.put("new_page", "on");
        // The cast selects the getDeviceId overload that takes a Context; both forms give the real
        // SDK's id.
        assertEquals(Arrays.asList("device-1", "device-1", "trace-1", "ad-1"), Arrays.asList(sdk.getDeviceId(activity),
                sdk.getDeviceId((Context) app), sdk.getTraceId(app), sdk.getAdInfo(activity)));
        // A known key returns its flag, and an unknown key returns the given default.
        assertEquals("on", sdk.getFeatureFlagByKey("new_page", "off"));
        assertEquals("off", sdk.getFeatureFlagByKey("other", "off"));
        // the real SDK throws on a null key: the caller gets the default
        assertEquals("off", sdk.getFeatureFlagByKey(null, "off"));
    }

    @Test
    public void channelInfoIsCachedElseBuiltFromTheStoredContextElseTheRealSdks() throws Exception {
        RealGameSdkStandIn.channelInfo = new ChannelInfo();
        JalnoVel fresh = withRealSdk();
        // With no context stored, a null context gives no channel info, and the no-argument form
        // falls back to the real SDK's answer.
        assertNull(fresh.getChannelInfo((Context) null));
        assertSame(RealGameSdkStandIn.channelInfo, fresh.getChannelInfo());

        JalnoVel attached = withRealSdk();
        // attachBaseContext stores the context, so the no-argument form builds the info from
        // resources and then keeps it.
        attached.attachBaseContext(app);
        ChannelInfo built = attached.getChannelInfo();
        assertEquals("1", built.getChannelId());
        assertSame(built, attached.getChannelInfo());
    }

    @Test
    public void withoutARealSdkCallsFallBack() throws Exception {
        JalnoVel none = withoutRealSdk();
        Answers answers = new Answers();
        assertNull(none.getChannelInfo());
        none.init(activity, answers);
        // With no implementation found, init answers -101 with an empty message.
        assertEquals(-101, answers.error.getCode());
        assertEquals("", answers.error.getMsg());
        none.init(activity, null);
        // init still builds legacy info from resources, even without a listener.
        assertEquals("1001", none.getLegacyGameInfo(activity).getAppId());

        // The id getters give null, translateMessage an empty string, and flags their default.
        assertEquals(Arrays.asList(null, null, null, null, "", "off"), Arrays.asList(none.getDeviceId(activity),
                none.getDeviceId((Context) app), none.getTraceId(app), none.getAdInfo(activity),
                none.translateMessage(new HashMap<>(), answers), none.getFeatureFlagByKey("new_page", "off")));
        none.onResume(activity);
        none.pay(activity, new OrderInfo(), answers);
        // pay also fails with -101 and never answers success, and nothing at all is recorded.
        assertNull(answers.ok);
        assertEquals(-101, answers.error.getCode());
        assertTrue(RealGameSdkStandIn.CALLS.isEmpty());
    }
}
