/*
 * Calls the JalnoVel facade in the order a game would. attachBaseContext and onApplicationCreated
 * come first, then init, channel and legacy game info, login, and the device id. Each answer is
 * printed to standard output. init and login answer through listeners, so where their lines fall
 * among the others depends on when the SDK calls them back. The user listener is set before login
 * is called so that the login result has a receiver.
 */
package com.jalnovel.example;

import android.app.Activity;
import android.os.Bundle;

import com.jalnovel.android.baselib.model.JalnoVelError;
import com.jalnovel.android.main.shell.JalnoVel;
import com.jalnovel.android.main.shell.callback.InitListener;
import com.jalnovel.android.main.shell.callback.UserListener;
import com.jalnovel.android.main.shell.model.ChannelInfo;
import com.jalnovel.android.main.shell.model.LegacyGameInfo;

/** A game's Activity: starts the SDK through its facade and prints each answer. Run by ExampleLauncher. */
public class GameActivity extends Activity {
    /**
     * Prints one line per step; for example, print("getDeviceId", "abc") gives "[example]
     * getDeviceId -> abc".
     */
    private static void print(String step, Object answer) {
        System.out.println("[example] " + step + " -> " + answer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JalnoVel sdk = JalnoVel.getInstance();
        // The facade is given the Activity's base context before onApplicationCreated, as a game's
        // Application would do.
        sdk.attachBaseContext(getBaseContext());
        sdk.onApplicationCreated(getApplication());
        print("attachBaseContext, onApplicationCreated", getApplication());

        sdk.init(this, new InitListener() {
            @Override
            public void onSuccess(Bundle result) {
                print("init", "success " + result);
            }

            @Override
            public void onFailed(JalnoVelError error) {
                print("init", "failed " + error.getCode() + " " + error.getMsg());
            }
        });

        ChannelInfo channel = sdk.getChannelInfo();
        print("getChannelInfo", "channel " + channel.getChannelId() + " (" + channel.getGlobalChannelName()
                + "), game " + channel.getGlobalGameId() + ", sdk " + channel.getSdkVersion());
        LegacyGameInfo legacy = sdk.getLegacyGameInfo(this);
        print("getLegacyGameInfo", "app " + legacy.getAppId() + ", merchant " + legacy.getMerchantId()
                + ", server " + legacy.getServerId() + " (" + legacy.getServerName() + ")");

        // The listener is registered ahead of sdk.login(this) so that a login result delivered at
        // any point after that call reaches it.
        sdk.setUserListener(new UserListener() {
            @Override
            public void onSuccess(Bundle user) {
                print("login", "signed in " + user);
            }

            @Override
            public void onFailed(JalnoVelError error) {
                print("login", "failed " + error.getCode() + " " + error.getMsg());
            }
        });
        sdk.login(this);

        print("getDeviceId", sdk.getDeviceId(getApplicationContext()));
    }
}
