/*
 * Base class for the share tests. Before each test it builds a plain Activity as the game,
 * configures the TAPTAP and DYNAMIC platforms and initialises SocializeAPI. Listener calls become
 * strings of outcome, platform and code, appended in order to events, which tests compare with
 * expected lists. openPanel captures the Activity that SocializeAPI starts and runs it as a real
 * ShareWindow. waitFor drives the main looper until asynchronous work has finished.
 */
package com.base.socializelib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.base.socializelib.Bean.ShareItem;
import com.base.socializelib.config.SocializeConfig;
import com.base.socializelib.interfcace.ShareLisener;
import com.base.socializelib.share.SharePanel;
import com.base.socializelib.share.shareparam.BaseShareParam;
import com.base.socializelib.ui.page.ShareWindow;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** A game Activity with SocializeAPI set up, a listener that records what it hears, and the panel opened as the game opens it. */
public abstract class ShareTestSupport {
    /**
     * JUnit makes a new test object for each test, so the list starts empty. Tests that open
     * several panels clear it between them.
     */
    protected final List<String> events = new ArrayList<>();
    protected final ShareLisener listener = new ShareLisener() {
        @Override
        public void onSuccess(String platform, int code) {
            events.add("success " + platform + " " + code);
        }

        @Override
        public void onFailure(String platform, int code, String msg) {
            events.add("failure " + platform + " " + code + " " + msg);
        }

        @Override
        public void onCancel(String platform, int code) {
            // An empty platform leaves two spaces, as in "cancel  201".
            events.add("cancel " + platform + " " + code);
        }
    };
    protected Activity game;

    @Before
    public void initSocializeApi() throws Exception {
        // FileProvider keeps its roots for the process; each Robolectric test has a data folder of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection opens it. Clearing it makes FileProvider read its roots
        // again for this test's data folder.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // setup runs the Activity through create, start and resume, so it can start other
        // Activities.
        game = Robolectric.buildActivity(Activity.class).setup().get();
        SocializeConfig config = new SocializeConfig();
        // TAPTAP gets an app id and DYNAMIC the package that the dynamic-post test installs.
        // WEIXIN and other platforms stay unconfigured.
        config.getPlatformConfig().setPlatformDevInfo("TAPTAP", Map.of("app_id", "tap-42"));
        config.getPlatformConfig().setPlatformDevInfo("DYNAMIC", Map.of("package_name", "com.example.posts"));
        SocializeAPI.init(game, config);
    }

    protected ActivityController<ShareWindow> openPanel(BaseShareParam param, ShareItem... items) {
        // SocializeAPI starts ShareWindow from game rather than showing the panel itself, and the
        // shadow hands back that Intent.
        SocializeAPI.openSharePanel(Arrays.asList(items), new SharePanel("Share it", "Close"), param, listener);
        Intent started = shadowOf(game).getNextStartedActivity();
        // Building ShareWindow from the captured Intent gives it the same extras, and setup brings
        // it to the resumed state.
        return Robolectric.buildActivity(ShareWindow.class, started).setup();
    }

    /** Installs an app whose activity takes ACTION_SEND / ACTION_SEND_MULTIPLE of any type. */
    protected void installSendTarget(String packageName) throws Exception {
        ComponentName component = new ComponentName(packageName, packageName + ".ShareActivity");
        // The activity is registered first, because the filter is attached to that component.
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addAction(Intent.ACTION_SEND_MULTIPLE);
        // Implicit intents only match filters that include CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 3000 rounds of draining queued main-looper tasks and sleeping 10 ms, about 30
        // s in all, so background work can post its results.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more, so a condition that became true in the last round still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
