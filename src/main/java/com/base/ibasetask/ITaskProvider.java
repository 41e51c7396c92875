/*
 * A provider is initialised once with the context, a JSON config, the SDK's ConfigProvider and
 * TrackProvider, and a TaskCallback. After that it receives pay events, either from a file path or
 * as JSON, custom events and the unique ID. Each call reports its outcome through the TaskCallback
 * passed with it.
 */
package com.base.ibasetask;

import android.app.Activity;
import android.content.Context;

import com.base.ibasetask.callback.TaskCallback;
import com.base.ibasetask.callback.TrackProvider;

import org.json.JSONObject;

/**
 * A task provider (ad conversion reporting for one channel) that the SDK initialises and then hands the game's
 * events to.
 */
public interface ITaskProvider {
    void init(Context context, Activity activity, JSONObject jsonParams, ConfigProvider configProvider, TrackProvider trackProvider, TaskCallback result);

    void onPayEvent(String filePath, TaskCallback result);

    void onPayEvent(JSONObject params, TaskCallback result);

    void onCustomEvent(String data, JSONObject params, TaskCallback result);

    void setUniqueID(String uniqueID, TaskCallback result);

    boolean isValidAdPackage();

    String getSecondaryChannel(Context context);
}
