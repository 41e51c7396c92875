/*
 * A contract for fetching a share image into a local file. onStart comes first, then onSuccess
 * with the file path or onFailed with a reason.
 */
package com.base.socializelib.download;

import android.content.Context;

public interface IImageDownloader {
    /** Fetches imageUrl into cacheFile (a directory when it ends with a separator); listener calls come on the main thread. */
    void download(Context context, String imageUrl, String cacheFile, OnImageDownloadListener listener);

    interface OnImageDownloadListener {
        void onStart();

        void onSuccess(String path);

        void onFailed(String reason);
    }
}
