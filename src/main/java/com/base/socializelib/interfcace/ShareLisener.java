/*
 * Each method also gets the platform string; onFailure adds a readable message.
 */
package com.base.socializelib.interfcace;

/** A share's outcome: 200 success, 201 cancel, 202 failure. */
public interface ShareLisener {
    void onSuccess(String platform, int code);

    void onFailure(String platform, int code, String msg);

    void onCancel(String platform, int code);
}
