/*
 * Each outcome callback becomes one broadcast carrying ACTION_RESULT, the status code and a
 * message. The message is set only on failure and is null for success and cancel. The platform and
 * state arguments are not passed on.
 */
package com.base.socializelib.handler.douyin;

import android.content.Intent;

import com.base.socializelib.config.SharePlatform;
import com.base.socializelib.ui.douyin.DyAssistActivity;

/**
 * The entry the Douyin app answers to (named as callerLocalEntry by both handlers): hands the outcome to
 * DyAssistActivity as its result broadcast, 200 success, 201 cancel, 202 failure.
 */
public class DouYinEntryActivity extends BaseDouYinEntryActivity {

    @Override
    protected void onShareSuccess(SharePlatform platform, String state) {
        sendResult(200, null);
    }

    @Override
    protected void onShareFailed(SharePlatform platform, int errorCode, String errorMsg) {
        sendResult(202, errorMsg);
    }

    @Override
    protected void onShareCancel(SharePlatform platform) {
        sendResult(201, null);
    }

    private void sendResult(int statusCode, String statusMsg) {
        Intent intent = new Intent(DyAssistActivity.ACTION_RESULT);
        // setPackage limits delivery to receivers inside this app, so DyAssistActivity's receiver
        // must live in the same package.
        intent.setPackage(getPackageName());
        intent.putExtra(DyAssistActivity.BUNDLE_STATUS_CODE, statusCode);
        intent.putExtra(DyAssistActivity.BUNDLE_STATUS_MSG, statusMsg);
        sendBroadcast(intent);
    }
}
