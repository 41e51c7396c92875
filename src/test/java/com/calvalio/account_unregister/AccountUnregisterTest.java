/*
 * Runs the account-unregister dialogs end to end under Robolectric. The JalnoVel facade signs a
 * user in, the router builds AccountUnregisterDescFragment, and the presenter posts to a
 * MockWebServer whose base URL setUp installs. Each test shows the description dialog, lets answer
 * enqueue a JSON reply and wait for the request, then drains the main looper so the result reaches
 * the views. The reply's code and data pick the path: tips shown, account rejected, game told it
 * is disabled, intercept dialog, or error toast. The last test checks the route group and its
 * patch hook.
 */
package com.calvalio.account_unregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.base.annotation.enums.RouteType;
import com.base.annotation.model.RouteMeta;
import com.base.autopathbase.ChangeQuickRedirect;
import com.base.commonlib.callback.CallbackManager;
import com.base.router.launcher.Router;
import com.base.router.routes.Router$$Group$$gsc_account_unregister_library;
import com.calvalio.account_unregister.presenter.AccountUnregisterPresenter;
import com.calvalio.base.utils.ResourceUtil;
import com.calvalio.webcontainer.WebContainerActivity;
import com.jalnovel.android.baselib.model.JalnoVelError;
import com.jalnovel.android.main.real.RealGameSdkStandIn;
import com.jalnovel.android.main.shell.JalnoVel;
import com.jalnovel.android.main.shell.callback.UserListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AccountUnregisterTest {
    /**
     * Route path of the description fragment; showDesc navigates to it and the route-group test
     * looks it up.
     */
    private static final String DESC = "/gsc_account_unregister_library/AccountUnregisterDescFragment";
    /**
     * Enabled reply with tips in bold tags and a masked mobile; the dialog shows the tips as text
     * without the tags, and the agreement page shows the mobile.
     */
    private static final String ENABLED = "{\"code\":0,\"data\":{\"enabled\":\"true\",\"tips\":\"<b>注销须知</b>\","
            + "\"user_info\":{\"mobile\":\"138****0000\"}}}";
    /**
     * Enabled reply whose user_info has no mobile, so only the login type decides whether the
     * account passes.
     */
    private static final String UNBOUND = "{\"code\":0,\"data\":{\"enabled\":\"true\",\"tips\":\"t\",\"user_info\":{}}}";

    private MockWebServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        JalnoVel.getInstance().onApplicationCreated(RuntimeEnvironment.getApplication());
        server = new MockWebServer();
        server.start();
        // Each test starts a new server on its own port, so the presenter is pointed at it before
        // any dialog sends a request.
        AccountUnregisterPresenter.setBaseUrl(server.url("/gs/").toString());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void notSignedInToastsAndSendsNothing() {
        signIn("1");
        // After the logout no user is signed in, so showing the dialog only toasts and the server
        // sees no request.
        JalnoVel.getInstance().logout(activity);
        ShadowLooper.idleMainLooper();
        AccountUnregisterDescFragment desc = showDesc(null);
        assertEquals("请登录后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, desc.loadingPb.getVisibility());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void enabledShowsServerTipsAfterSpinnerAndSendsAccessKey() throws Exception {
        signIn("1");
        AccountUnregisterDescFragment desc = showDesc(null);
        // Until the reply arrives, only the spinner is visible and the content stays hidden.
        assertEquals(View.VISIBLE, desc.loadingPb.getVisibility());
        assertEquals(View.GONE, desc.contentLayout.getVisibility());
        RecordedRequest request = answer(ENABLED);
        assertEquals("/gs/api/account/unregister/init", request.getUrl().encodedPath());
        // The signed-in user's access key is the only form field sent.
        assertEquals("access_key=key-1", request.getBody().utf8());
        assertEquals(View.GONE, desc.loadingPb.getVisibility());
        assertEquals(View.VISIBLE, desc.contentLayout.getVisibility());
        assertEquals("注销须知", desc.unregisterDescTv.getText().toString());
    }

    @Test
    public void accountWithoutMobileOrEmailPassesOnlyForLoginType10Or11() throws Exception {
        // Login type 11 passes with no mobile, while type 1 with the same reply gets the
        // account-error toast and its dialog closes.
        signIn("11");
        AccountUnregisterDescFragment passed = showDesc(null);
        answer(UNBOUND);
        assertEquals(View.VISIBLE, passed.contentLayout.getVisibility());

        signIn("1");
        AccountUnregisterDescFragment rejected = showDesc(null);
        answer(UNBOUND);
        assertEquals("账号异常请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(showing(rejected));
    }

    @Test
    public void disabledClosesAndTellsTheGame() throws Exception {
        Map<String, Bundle> heard = new HashMap<>();
        // The callback receives the game's notification as a key and a Bundle, and it is unset
        // right after so later tests do not write into this map.
        CallbackManager.getInstance().setCallback(heard::put);
        signIn("1");
        AccountUnregisterDescFragment desc = showDesc(null);
        answer("{\"code\":0,\"data\":{\"enabled\":\"false\",\"user_info\":{}}}");
        CallbackManager.getInstance().setCallback(null);
        assertFalse(showing(desc));
        // Only the enabled flag is passed on, as JSON under data in the bundle for
        // key_account_unregister.
        assertEquals("{\"enabled\":\"false\"}", heard.get("key_account_unregister").getString("data"));
    }

    @Test
    public void missingDataToastsDataError() throws Exception {
        signIn("1");
        showDesc(null);
        // A zero code without a data object ends in the data-error toast.
        answer("{\"code\":0}");
        assertEquals("数据异常请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interceptCodeOpensTheInterceptDialogWithTheMessage() throws Exception {
        signIn("1");
        AccountUnregisterDescFragment desc = showDesc(null);
        // This code closes the description and opens the intercept dialog with the server's
        // message, newline kept.
        answer("{\"code\":500107,\"message\":\"存在未完成订单\\n请稍后\"}");
        ShadowLooper.idleMainLooper();
        assertFalse(showing(desc));
        AccountUnregisterInterceptFragment intercept = (AccountUnregisterInterceptFragment)
                activity.getFragmentManager().findFragmentByTag("unregister_intercept");
        assertEquals("500107", intercept.interceptCode);
        assertEquals("存在未完成订单\n请稍后", intercept.tv_gsc_unregister_intercept_msg.getText().toString());
        // Both title buttons are hidden and back is ignored, so only the submit button closes the
        // dialog.
        assertEquals(View.INVISIBLE, intercept.iv_gs_title_back.getVisibility());
        assertEquals(View.INVISIBLE, intercept.iv_gs_title_close.getVisibility());
        pressBack(intercept);
        assertTrue(showing(intercept));
        intercept.tv_gsc_unregister_intercept_submit.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(showing(intercept));
    }

    @Test
    public void otherErrorToastsAndClosesWhileLateAnswerIsDropped() throws Exception {
        signIn("1");
        AccountUnregisterDescFragment closed = showDesc(null);
        // Closing before the reply arrives means the late reply must leave the closed dialog's
        // content hidden.
        closed.closeIv.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(showing(closed));
        answer(ENABLED);
        assertEquals(View.GONE, closed.contentLayout.getVisibility());

        AccountUnregisterDescFragment desc = showDesc(null);
        // Any other nonzero code toasts the server's message and closes the dialog.
        answer("{\"code\":1,\"message\":\"系统繁忙\"}");
        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
        assertFalse(showing(desc));
    }

    @Test
    public void backIsIgnoredAndApplyOpensTheAgreementPage() throws Exception {
        signIn("1");
        // The role passed as game_role ends up on the agreement page and in the customer-service
        // URL.
        AccountUnregisterDescFragment desc = showDesc("role-1");
        answer(ENABLED);
        pressBack(desc);
        assertTrue(showing(desc));
        desc.applyUnregisterTv.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(showing(desc));
        AccountUnregisterAgreementFragment agreement = (AccountUnregisterAgreementFragment) activity
                .getFragmentManager().findFragmentByTag("/gsc_account_unregister_library/AccountUnregisterAgreementFragment");
        // The agreement page puts the masked mobile from user_info and the role on two lines, and
        // reuses the tips as its content.
        assertEquals("账号：138****0000\n角色：role-1", agreement.accountTv.getText().toString());
        assertEquals("注销须知", agreement.contentTv.getText().toString());
        agreement.closeIv.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(showing(agreement));
    }

    @Test
    public void customerServiceOpensTheWebPageWithTheRoleName() throws Exception {
        signIn("1");
        AccountUnregisterDescFragment desc = showDesc("role-1");
        answer(ENABLED);
        desc.aihelpUnregisterTv.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(showing(desc));

        // The customer-service tap starts WebContainerActivity, and building that activity from
        // the started intent shows which URL it loads.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebContainerActivity.class.getName(), started.getComponent().getClassName());
        WebContainerActivity page = Robolectric.buildActivity(WebContainerActivity.class, started).setup().get();
        WebView webView = page.findViewById(ResourceUtil.getId(page, "wv_gsc_web_container"));
        Uri loaded = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        assertEquals("/sdk/aihelp/", loaded.getPath());
        assertEquals("role-1", loaded.getQueryParameter("role_name"));
        assertEquals(View.VISIBLE, page.findViewById(ResourceUtil.getId(page, "lay_gsc_web_container_toolbar")).getVisibility());
        page.findViewById(ResourceUtil.getId(page, "tv_gsc_web_container_close")).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void routeGroupRegistersTenRoutesUnlessAPatchAnswers() {
        Map<String, RouteMeta> atlas = new HashMap<>();
        new Router$$Group$$gsc_account_unregister_library().loadInto(atlas);
        // The group registers ten routes, among them the description fragment as a FRAGMENT.
        assertEquals(10, atlas.size());
        assertEquals(RouteType.FRAGMENT, atlas.get(DESC).getType());
        assertEquals(AccountUnregisterDescFragment.class, atlas.get(DESC).getDestination());

        Map<String, RouteMeta> patched = new HashMap<>();
        // A ChangeQuickRedirect in the group's static field is asked before loadInto runs; when
        // isSupport answers true, accessDispatch takes over the whole call, so only the patch's
        // own entry is put.
        Router$$Group$$gsc_account_unregister_library.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodName, String types, Object[] params, Object current) {
                // Only the method name 3008 is supported, and the single patched entry shows
                // loadInto asks under that name.
                return "3008".equals(methodName);
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object accessDispatch(String methodName, Object[] params, Object current) {
                ((Map<String, RouteMeta>) params[0]).put("/patched/Page", null);
                return null;
            }
        };
        try {
            new Router$$Group$$gsc_account_unregister_library().loadInto(patched);
        } finally {
            // The static field is cleared in finally so the patch cannot reach other tests even if
            // loadInto throws.
            Router$$Group$$gsc_account_unregister_library.changeQuickRedirect = null;
        }
        assertEquals(1, patched.size());
        assertTrue(patched.containsKey("/patched/Page"));
    }

    /**
     * Builds the fragment through the router with the given role, which may be null, shows it, and
     * drains the main looper so the dialog is up before the test looks at its views.
     */
    private AccountUnregisterDescFragment showDesc(String gameRole) {
        AccountUnregisterDescFragment desc = (AccountUnregisterDescFragment) Router.getInstance().build(DESC)
                .withString("game_role", gameRole).navigation();
        desc.show(activity.getFragmentManager(), "desc");
        ShadowLooper.idleMainLooper();
        return desc;
    }

    /** The game signs in through the facade; the real SDK's stand-in answers this user. */
    private void signIn(String loginType) {
        Bundle user = new Bundle();
        user.putString("access_key", "key-1");
        user.putString("login_type", loginType);
        // RealGameSdkStandIn.user is static, so a second signIn in one test replaces the user, as
        // the login-type test does.
        RealGameSdkStandIn.user = user;
        // A one-element array lets the anonymous listener hand its result to the assert below.
        Bundle[] heard = new Bundle[1];
        JalnoVel.getInstance().setUserListener(new UserListener() {
            @Override
            public void onSuccess(Bundle result) {
                heard[0] = result;
            }

            @Override
            public void onFailed(JalnoVelError error) {
            }
        });
        JalnoVel.getInstance().login(activity);
        ShadowLooper.idleMainLooper();
        // Bundle does not override equals, so this passes only if the listener received the very
        // object set above.
        assertEquals(user, heard[0]);
    }

    /** The server answers the waiting request; the answer posted to the main thread then runs. */
    private RecordedRequest answer(String json) throws Exception {
        server.enqueue(new MockResponse.Builder().body(json).build());
        // takeRequest waits up to five seconds for the presenter's request and returns null if
        // none came.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Polls every 10 ms, at most 500 times or about five seconds, until the reply's work is
        // queued on the main looper; the loop stops as soon as the looper is no longer idle.
        for (int i = 0; i < 500 && main.isIdle(); i++) {
            Thread.sleep(10);
        }
        main.idle();
        return request;
    }

    private static void pressBack(DialogFragment fragment) {
        // Back is sent as a down and an up event, the pair a real key press produces.
        fragment.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        fragment.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    private static boolean showing(DialogFragment fragment) {
        // A null dialog counts as not showing.
        return fragment.getDialog() != null && fragment.getDialog().isShowing();
    }
}
