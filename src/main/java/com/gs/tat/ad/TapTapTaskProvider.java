/*
 * Adapts the TapTap SDK to the host task-provider interface. init reads manifest meta-data, starts
 * the SDK once through ForceUpdateService and reports the outcome through the TaskCallback. Pay
 * and user-id events reach TapTapAdReporter only after init succeeded and the ad switch is on. Two
 * atomic flags hold this shared state, so init must run before the other events do anything.
 */
package com.gs.tat.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.base.ibasetask.ConfigProvider;
import com.base.ibasetask.ITaskProvider;
import com.base.ibasetask.TaskType;
import com.base.ibasetask.callback.TaskCallback;
import com.base.ibasetask.callback.TrackProvider;
import com.base.ibasetask.utils.Utils;
import com.gs.tat.update.ForceUpdateService;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class TapTapTaskProvider implements ITaskProvider {
    /**
     * Set only when init finishes successfully; later init calls then return before any callback.
     */
    private final AtomicBoolean isInitSuccess = new AtomicBoolean(false);
    /**
     * Refreshed on every init call, even a repeat, because it is read before the init-done check.
     */
    private final AtomicBoolean isAdSwitchOn = new AtomicBoolean(false);

    public void init(Context context, Activity activity, JSONObject jsonParams, ConfigProvider configProvider, TrackProvider trackProvider, TaskCallback result) {
        String adSwitch = Utils.readMetaAsString(context, "tat_ad_switch");
        // Boolean.parseBoolean accepts only "true" ignoring case, so null or any other value, e.g.
        // "1", turns the switch off.
        boolean isSwitchOn = Boolean.parseBoolean(adSwitch);
        isAdSwitchOn.set(isSwitchOn);

        // A repeat call after success returns silently without invoking either callback.
        if (isInitSuccess.get()) {
            return;
        }
        boolean success;

        // The SDK may already have been started elsewhere through ForceUpdateService, in which
        // case the credentials are not read.
        if (ForceUpdateService.isTaTSDKInit()) {
            success = true;
        } else {
            String clientId = Utils.readMetaAsString(context, "tat_client_id");
            String clientToken = Utils.readMetaAsString(context, "tat_client_token");
            if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientToken)) {
                result.onTaskFailed(TaskType.INIT.name(), jsonParams, new IllegalArgumentException("tat_client_id or tat_client_token is null"));
                return;
            }

            ForceUpdateService.initTaTSDK(context, clientId, clientToken);
            // initTaTSDK does nothing when the core SDK class cannot be loaded, so the flag
            // staying false here signals the missing dependency.
            success = ForceUpdateService.isTaTSDKInit();
            if (!success) {
                result.onTaskFailed(TaskType.INIT.name(), jsonParams, new IllegalArgumentException("TapTap SDK 初始化失败（缺少 tap-core 依赖）"));
                return;
            }
        }

        isInitSuccess.set(success);
        result.onTaskSuccess(TaskType.INIT.name(), jsonParams);
    }

    public void onLoginEvent(JSONObject params, TaskCallback result) {

    }

    public void onFirstLoginEvent(JSONObject params, TaskCallback result) {

    }

    @Override
    public void onPayEvent(String filePath, TaskCallback result) {

    }

    @Override
    public void onPayEvent(JSONObject params, TaskCallback result) {
        if (!isInitSuccess.get()) {
            return;
        }

        if (!isAdSwitchOn.get()) {
            return;
        }


        // An absent key gives "" and is rejected below, while any present value other than "true"
        // counts as a failed payment.
        String success = params.optString("key_goods_success", "");
        // -1 doubles as the missing-amount marker, so an amount of exactly -1 is rejected too.
        int gold = params.optInt("key_goods_golds", -1);

        if (TextUtils.isEmpty(success)) {
            result.onTaskFailed(TaskType.CONVERSION_PAY.name(), params, new IllegalArgumentException("支付是否成功未知"));
            return;
        }

        if (gold == -1) {
            result.onTaskFailed(TaskType.CONVERSION_PAY.name(), params, new IllegalArgumentException("支付未传入金额"));
            return;
        }

        // A failed payment is not reported, yet the event still ends in onTaskSuccess.
        if (Boolean.parseBoolean(success)) {
            // 上报支付
            TapTapAdReporter.trackPaymentPurchase(params.optString("key_goods_id"),
                    params.optString("key_goods_name", "Gold"),
                    gold,
                    params.optString("key_goods_money_type"),
                    params.optString("key_goods_channel"),
                    params);
        }
        result.onTaskSuccess(TaskType.CONVERSION_PAY.name(), params);
    }

    @Override
    public void onCustomEvent(String data, JSONObject params, TaskCallback result) {

    }

    @Override
    public void setUniqueID(String uniqueID, TaskCallback result) {
        // 初始化未完成
        if (!isInitSuccess.get()) {
            return;
        }

        // 开关未打开
        if (!isAdSwitchOn.get()) {
            return;
        }

        // A null or empty id clears the TapTap user; otherwise the id is passed through MD5.hash
        // before being set.
        if (TextUtils.isEmpty(uniqueID)) {
            TapTapAdReporter.clearUser();
        } else {
            TapTapAdReporter.setUserId(MD5.hash(uniqueID));
        }
        if (result != null) {
            result.onTaskSuccess("setUniqueID", new JSONObject());
        }
    }

    @Override
    public boolean isValidAdPackage() {
        return isInitSuccess.get();
    }

    @Override
    public String getSecondaryChannel(Context context) {
        return null;
    }

}
