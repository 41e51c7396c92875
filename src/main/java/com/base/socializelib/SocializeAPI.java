/*
 * Static state set by init serves the whole library. init must run before openSharePanel, since
 * that method uses sActivity without a null check. msocializeconfig is public because share pages
 * such as BaseAssistActivity read it directly.
 */
package com.base.socializelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.base.socializelib.Bean.ShareItem;
import com.base.socializelib.config.SocializeConfig;
import com.base.socializelib.interfcace.ShareLisener;
import com.base.socializelib.share.SharePanel;
import com.base.socializelib.share.shareparam.BaseShareParam;
import com.base.socializelib.ui.page.ShareWindow;

import java.util.List;

/** The game's entry to sharing: init with its Activity and settings, then open the share panel. */
public class SocializeAPI {
    /**
     * Stays null until init runs. BaseAssistActivity hands it to resolveHandler as it stands.
     */
    public static SocializeConfig msocializeconfig;
    /**
     * Holds the Activity until the next init replaces it.
     */
    private static Activity sActivity;

    public static void init(Activity activity, SocializeConfig socializeConfig) {
        sActivity = activity;
        msocializeconfig = socializeConfig;
    }

    /** The game's Activity that shares. */
    public static Context getContext() {
        return sActivity;
    }

    public static void openSharePanel(List<ShareItem> shareItems, SharePanel sharePanel, BaseShareParam shareParam,
                                      ShareLisener listener) {
        // The panel data is stored in ShareWindow before the page starts, so that the page finds
        // it when it opens.
        ShareWindow.setShareWindow(msocializeconfig, shareItems, sharePanel, shareParam, listener);
        sActivity.startActivity(new Intent(sActivity, ShareWindow.class));
    }
}
