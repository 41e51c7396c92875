/*
 * Covers ForceUpdateService, the static bridge to TapTap's update, review and login features.
 * Every entry point checks the process-wide init flag that initTaTSDK sets, and before init it
 * either does nothing or fails at once. The update and login calls post their work to the main
 * looper. The TapTap classes keep their last inputs in static fields, which newProcess clears
 * together with the flag.
 */
package com.gs.tat.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.taptap.sdk.login.AccessToken;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.review.TapTapReview;
import com.taptap.sdk.update.TapTapUpdate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForceUpdateServiceTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own activity and results list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> results = new ArrayList<>();
    private final TaTCallback callback = new TaTCallback() {
        @Override
        public void onSuccess(Bundle bundle) {
            // Successes add the Bundle and failures the message, so results keeps both in the
            // order they arrived.
            results.add(bundle);
        }

        @Override
        public void onFailed(String msg) {
            results.add(msg);
        }
    };

    /** A new process: the TapTap SDK is not initialised and has seen nothing. */
    @Before
    public void newProcess() throws Exception {
        Field isInit = ForceUpdateService.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.setBoolean(null, false);
        TapTapUpdate.lastActivity = null;
        TapTapReview.opened = 0;
        TapTapLogin.account = null;
        TapTapLogin.lastScopes = null;
    }

    private void initTapTap() {
        ForceUpdateService.initTaTSDK(RuntimeEnvironment.getApplication(), "id", "token");
    }

    @Test
    public void updateCheckRunsOnTheMainLooperOnlyAfterInit() {
        // Before init the request is dropped: idling runs nothing and this close listener never
        // fires.
        ForceUpdateService.doTaTUpData(activity, v -> results.add("closed"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TapTapUpdate.lastActivity);

        initTapTap();
        ForceUpdateService.doTaTUpData(activity, v -> results.add("closed"));
        // The check is posted rather than run at once, so it appears only after the looper idles.
        assertNull(TapTapUpdate.lastActivity);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity, TapTapUpdate.lastActivity);
        // One closed line, so only the call made after init reached its listener.
        assertEquals("[closed]", results.toString());
    }

    @Test
    public void reviewOpensOnlyAfterInit() {
        ForceUpdateService.openReview();
        initTapTap();
        ForceUpdateService.openReview();
        assertEquals(1, TapTapReview.opened);
    }

    @Test
    public void loginBeforeInitFailsAtOnce() {
        ForceUpdateService.loginWithScopes(activity, null, callback);
        // No idle is needed, because the failure is reported synchronously.
        assertEquals("[缺少依赖或初始化异常]", results.toString());
    }

    @Test
    public void loginHandsTheAccountBackAsABundle() {
        // A signed-in account whose scope set keeps insertion order.
        TapTapLogin.account = new TapTapAccount("open-1", "union-1", new AccessToken("kid-1", "mac", "key-1",
                "hmac-sha-1", new LinkedHashSet<>(Arrays.asList("basic_info", "public_profile"))));
        initTapTap();
        ForceUpdateService.loginWithScopes(activity, null, callback);
        shadowOf(Looper.getMainLooper()).idle();

        // Null scopes become basic_info alone.
        assertArrayEquals(new String[]{"basic_info"}, TapTapLogin.lastScopes);
        // The account comes back as a Bundle holding the ids, the access token fields and the
        // scope set as a string list in the set's order.
        Bundle account = (Bundle) results.get(0);
        assertEquals("open-1", account.getString("open_id"));
        assertEquals("union-1", account.getString("union_id"));
        assertEquals("kid-1", account.getString("kid"));
        assertEquals("mac", account.getString("token_type"));
        assertEquals("key-1", account.getString("mac_key"));
        assertEquals("hmac-sha-1", account.getString("mac_algorithm"));
        assertEquals(Arrays.asList("basic_info", "public_profile"), account.getStringArrayList("scopeSet"));
    }

    @Test
    public void loginFailureReportsItsMessage() {
        initTapTap();
        ForceUpdateService.loginWithScopes(activity, new String[]{"public_profile"}, callback);
        shadowOf(Looper.getMainLooper()).idle();

        // Given scopes pass through unchanged, and with no account signed in the failure carries
        // TapTap's message.
        assertArrayEquals(new String[]{"public_profile"}, TapTapLogin.lastScopes);
        assertEquals("[no TapTap account signed in]", results.toString());
    }
}
