/*
 * Base Activity for the message screens. It records itself as the resource-lookup context in
 * onCreate and offers a helper that switches the window to sticky immersive full screen.
 */
package com.gs.general.useremail.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/***
 * Base of the user-center message screens: keeps the context the screens look their resources up with and lays the
 * screen over the game full screen.
 */
public class UserCenterMessageBaseActivity extends Activity {

    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so subclasses can rely on mContext only from their own
        // onCreate onward.
        mContext = this;
    }

    /** Called after each setContentView: the game runs full screen, so the screen hides the system bars too. */
    protected void initParentView() {
        // In sticky immersive mode a swipe shows the bars only briefly, and they hide again
        // without these flags being cleared.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
