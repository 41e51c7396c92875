/*
 * Exercises AppLauncher's fallback chain. When the target package is installed, launchApp sends a
 * VIEW intent for the scheme in a new task. When the package is absent, it opens the download page
 * in WebContainerActivity with its toolbar and close button shown. With an empty scheme and page,
 * it starts nothing and toasts. The second test shows that empty or null arguments start no
 * activity.
 */
package com.calvalio.pub.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.calvalio.base.utils.ResourceUtil;
import com.calvalio.webcontainer.WebContainerActivity;
import com.jalnovel.android.main.shell.JalnoVel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        JalnoVel.getInstance().onApplicationCreated(app);
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.game";
        // Robolectric's package manager knows only the packages installed here, so com.absent.game
        // stays unknown.
        shadowOf(app.getPackageManager()).installPackage(other);
    }

    @Test
    public void launchAppOpensTheAppElseTheWebPageElseToasts() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AppLauncher.launchApp(game, "othergame://open?id=7", "https://example.test/get?from=sdk", "com.other.game");
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("othergame://open?id=7"), view.getData());
        // Only the new-task bit is checked, so other flags may be set too.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        AppLauncher.launchApp(game, "othergame://open?id=7", "https://example.test/get?from=sdk", "com.absent.game");
        Intent web = shadowOf(game).getNextStartedActivity();
        assertEquals(WebContainerActivity.class.getName(), web.getComponent().getClassName());
        WebContainerActivity page = Robolectric.buildActivity(WebContainerActivity.class, web).setup().get();
        WebView webView = page.findViewById(ResourceUtil.getId(page, "wv_gsc_web_container"));
        assertEquals("https://example.test/get?from=sdk", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(ResourceUtil.getId(page, "lay_gsc_web_container_toolbar")).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(ResourceUtil.getId(page, "tv_gsc_web_container_close")).getVisibility());

        // Empty scheme and page end in the toast even though the package is installed.
        AppLauncher.launchApp(game, "", "", "com.other.game");
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals("未安装应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrAbsentInputOpensNothing() {
        assertFalse(AppLauncher.isPackageInstalled(app, null));
        assertFalse(AppLauncher.isPackageInstalled(app, ""));
        // A null context makes the check false rather than throwing.
        assertFalse(AppLauncher.isPackageInstalled(null, "com.other.game"));
        AppLauncher.openInBrowser(app, "");
        // openWebPage takes no context, and with an empty URL it starts nothing.
        AppLauncher.openWebPage("");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
