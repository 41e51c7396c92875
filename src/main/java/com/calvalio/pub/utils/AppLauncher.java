/*
 * Routes a request to open an external app: when the target package is installed and a launch URI
 * is given, the URI is fired as an ACTION_VIEW intent, otherwise a fallback URL opens in the
 * in-app web container, and with no URL a toast is shown. isPackageInstalled supplies the
 * installation test that launchApp uses. openInBrowser and openWebPage return quietly on empty
 * input. Each method first offers its call to PatchProxy.proxy and skips its own body when the
 * returned result reports isSupported.
 */
package com.calvalio.pub.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.base.autopathbase.ChangeQuickRedirect;
import com.base.commonlib.toast.ToastUtils;
import com.calvalio.cobbler.patch.PatchProxy;
import com.calvalio.cobbler.patch.PatchProxyResult;
import com.calvalio.webcontainer.WebContainerConfig;
import com.calvalio.webcontainer.WebContainerEntrance;

import java.util.HashMap;
import java.util.Map;

public class AppLauncher {
    /**
     * Passed to every PatchProxy.proxy call in this class; inside the anonymous WebContainerConfig
     * its own field of the same name shadows this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * launchUri is the URI handed to openInBrowser, while appPackagename is the package checked
     * for installation. If that app is missing or launchUri is empty, url opens in the web
     * container. If url is also empty, a toast is shown instead.
     */
    public static void launchApp(Context context, String launchUri, String url, String appPackagename) {
        // When the proxy reports isSupported the method returns at once and none of the launch
        // logic below runs.
        if (PatchProxy.proxy(new Object[]{context, launchUri, url, appPackagename}, null, changeQuickRedirect, true,
                17613, new Class[]{Context.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }

        // The installation check comes first, so a missing app falls back even when launchUri is
        // set; an installed package with an empty launchUri also takes the fallback, and a null or
        // empty package name counts as not installed.
        if (!isPackageInstalled(context, appPackagename) || TextUtils.isEmpty(launchUri)) {
            if (!TextUtils.isEmpty(url)) {
                openWebPage(url);
            } else {
                // Shown only when the app cannot be launched and url is null or empty.
                ToastUtils.showToast("\u672a\u5b89\u88c5\u5e94\u7528");
            }
        }else {
            // Reached only when the package is installed and launchUri is non-empty; the package
            // name is not put into the intent, so the system picks whichever activity handles the
            // URI.
            openInBrowser(context, launchUri);
        }
    }

    /**
     * 通过Intent取浏览器打开渠道的package和url
     */
    public static void openInBrowser(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 17614,
                new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        try {
            // A null context or an empty url makes the call a silent no-op.
            if (context == null || TextUtils.isEmpty(url)) {
                return;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, such
            // as an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any failure, such as no activity matching the URI, is swallowed by the catch below,
            // so the caller gets no signal that nothing opened.
            context.startActivity(intent);

        } catch (Throwable e) {
            // ignored
        }
    }

    public static void openWebPage(String url) {
        if (PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 17615, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The anonymous config fixes how the container presents the page: sizeModel 1, closable,
        // toolbar shown, and extra parameters carried automatically.
        WebContainerEntrance.open(url, new WebContainerConfig() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int sizeModel() {
                return 1;
            }

            @Override
            public boolean enableClose() {
                return true;
            }

            @Override
            public boolean showToolbar() {
                return true;
            }

            @Override
            public Map<String, String> extraParams() {
                // Unless patched, a fresh empty map is returned on each call.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17619,
                        new Class[0], Map.class);
                if (result.isSupported) {
                    return (Map) result.result;
                }
                return new HashMap<>();
            }

            @Override
            public Object urlExtraParamsObject() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17618,
                        new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                // Without a patch result, defers to the WebContainerConfig default.
                return super.urlExtraParamsObject();
            }

            @Override
            public boolean autoCarryExtraParams() {
                return true;
            }
        });
    }


    public static boolean isPackageInstalled(Context context, String packagename) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packagename}, null, changeQuickRedirect, true,
                17616, new Class[]{Context.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            if (context == null || TextUtils.isEmpty(packagename)) {
                return false;
            }
            // getPackageInfo with flags 0 asks only for basic info; for a package that is not
            // installed it throws NameNotFoundException, which the catch turns into false.
            if (context.getApplicationContext().getPackageManager().getPackageInfo(packagename, 0) != null) {
                return true;
            }
        } catch (Throwable e) {
            // ignored
        }
        // Reached for a null package info or any exception.
        return false;
    }
}
