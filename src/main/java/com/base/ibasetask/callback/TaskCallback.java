/*
 * Success carries result params; failure also carries the Exception that caused it.
 */
package com.base.ibasetask.callback;

import org.json.JSONObject;

/** The outcome of one task of a provider, by task type. */
public interface TaskCallback {
    void onTaskSuccess(String taskType, JSONObject params);

    void onTaskFailed(String taskType, JSONObject params, Exception e);
}
