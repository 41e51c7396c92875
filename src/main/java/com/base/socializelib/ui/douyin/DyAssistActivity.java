/*
 * Hosts a Douyin share, either to a contact or to a publish screen, and ends it as a success,
 * failure or cancel. start launches this activity for a result with the share parameters and no
 * transition animation, and resolveHandler picks the handler for the media name. Results arrive as
 * broadcasts caught by mResultReceiver. When the user comes back without any broadcast, onResume
 * treats the trip as a cancel after a short wait.
 */
package com.base.socializelib.ui.douyin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.base.socializelib.config.SocializeConfig;
import com.base.socializelib.data.SocializeData;
import com.base.socializelib.handler.BaseShareHandler;
import com.base.socializelib.handler.douyin.DouYinContactShareHandler;
import com.base.socializelib.handler.douyin.DouYinPublishShareHandler;
import com.base.socializelib.ui.BaseAssistActivity;

import java.io.Serializable;

public class DyAssistActivity extends BaseAssistActivity<BaseShareHandler> {

    /**
     * Set once onStop runs, meaning the user left this screen; onResume infers a cancel only after
     * that has happened.
     */
    private boolean mHasStopped = false;

    public static final String ACTION_RESULT = "com.base.share.douyin.result";
    public static final String BUNDLE_STATUS_CODE = "status_code";
    public static final String BUNDLE_STATUS_MSG = "status_msg";

    public static final String PUBLISH_STAY_IN = "com.aweme.opensdk.action.stay.in.dy";
    public static final String IM_STAY_IN = "com.aweme.opensdk.action.stay.in.dy.im";
    /**
     * Static flag set on a fresh creation so that the onResume right after creation is skipped; it
     * is not set when the activity is restored from saved state.
     */
    private static boolean mIsFirstIntent = false;

    public static void start(Activity context, Serializable shareParam, String shareMedia, int reqCode) {
        Intent intent = new Intent(context, DyAssistActivity.class);
        intent.putExtra("share_param", shareParam);
        intent.putExtra("share_type", shareMedia);
        context.startActivityForResult(intent, reqCode);
        context.overridePendingTransition(0, 0);
    }

    private BroadcastReceiver mResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            // Both stay-in actions count as success. Tracking code 1 marks success, 2 failure and
            // 3 cancel.
            if (IM_STAY_IN.equals(intent.getAction())) {
                mHasGetResult = true;
                SocializeData.trackMediaData(mSocializeMedia, "1");
                finishWithSuccessResult();
            } else if (PUBLISH_STAY_IN.equals(intent.getAction())) {
                mHasGetResult = true;
                SocializeData.trackMediaData(mSocializeMedia, "1");
                finishWithSuccessResult();
            } else if (ACTION_RESULT.equals(intent.getAction())) {
                mHasGetResult = true;
                // A missing status code defaults to -1, which falls to the last branch and is
                // reported as a failure, just like 202.
                int statusCode = intent.getIntExtra(BUNDLE_STATUS_CODE, -1);
                String statusMsg = intent.getStringExtra(BUNDLE_STATUS_MSG);
                if (statusCode == 200) {
                    SocializeData.trackMediaData(mSocializeMedia, "1");
                    finishWithSuccessResult();
                } else if (statusCode == 202) {
                    SocializeData.trackMediaDataWithErrorMsg(mSocializeMedia, "2", statusMsg);
                    finishWithFailResult(statusMsg);
                } else if (statusCode == 201) {
                    SocializeData.trackMediaData(mSocializeMedia, "3");
                    finishWithCancelResult();
                } else {
                    SocializeData.trackMediaDataWithErrorMsg(mSocializeMedia, "2", statusMsg);
                    finishWithFailResult(statusMsg);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_RESULT);
            intentFilter.addAction(IM_STAY_IN);
            intentFilter.addAction(PUBLISH_STAY_IN);
            // From API 34 a runtime receiver needs an explicit export flag, and exported lets
            // broadcasts from other apps reach it. Any registration error is swallowed, so the
            // activity still runs without the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                registerReceiver(mResultReceiver, intentFilter, RECEIVER_EXPORTED);
            } else {
                registerReceiver(mResultReceiver, intentFilter);
            }
        } catch (Throwable throwable) {

        }
        if (savedInstanceState == null) {
            mIsFirstIntent = true;
        }
    }

    @Override
    protected BaseShareHandler resolveHandler(String shareMedia, SocializeConfig socializeConfig) {
        if (shareMedia.equals("DOUYIN_CONTACT")) {
            return new DouYinContactShareHandler(this, socializeConfig);
        } else if (shareMedia.equals("DOUYIN_PUBLISH")) {
            return new DouYinPublishShareHandler(this, socializeConfig);
        }
        // Media names other than DOUYIN_CONTACT and DOUYIN_PUBLISH yield no handler.
        return null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHasStopped = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsFirstIntent) {
            mIsFirstIntent = false;
            return;
        }
        if (mHasGetResult) {
            return;
        }
        if (!mHasStopped) {
            return;
        }
        // Came back without any result: treat as cancelled unless a result arrives shortly
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is checked again when the delay ends, so a broadcast arriving within
                // the 1500 ms wins over the cancel. For example, returning at time 0 with no
                // broadcast finishes as cancelled at 1500 ms.
                if (!mHasGetResult) {
                    finishWithCancelResult();
                }
            }
        }, 1500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the share handler only when one exists.
        if (mShareHandler != null) {
            mShareHandler.onActivityResult(this, requestCode, resultCode, data, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered, as happens if registration failed in onCreate; that case is only
            // printed.
            unregisterReceiver(mResultReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
