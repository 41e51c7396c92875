/*
 * onStart and an empty-URL failure are reported synchronously on the caller's thread. Only the
 * HTTP fetch runs on a new thread, and its result is posted through mMainHandler.
 */
package com.base.socializelib.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads over HTTP on a worker thread and reports on the main thread. */
public class DefaultImageDownloader implements IImageDownloader {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void download(Context context, final String imageUrl, String cacheFile, final OnImageDownloadListener listener) {
        listener.onStart();
        if (TextUtils.isEmpty(imageUrl)) {
            listener.onFailed("empty image url");
            return;
        }
        // A null cacheFile falls back to the app cache directory with a trailing separator, which
        // selects the directory case below.
        String path = cacheFile != null ? cacheFile : context.getCacheDir().getAbsolutePath() + File.separator;
        // In a directory, the file is named by the hex of the URL's hashCode: a hashCode of 255
        // gives "ff" and -1 gives "ffffffff". The same URL therefore always lands on the same file
        // and overwrites it.
        final File target = path.endsWith(File.separator)
                ? new File(path, Integer.toHexString(imageUrl.hashCode())) : new File(path);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                HttpURLConnection connection = null;
                try {
                    // The result of mkdirs is not checked; a directory that cannot be made shows
                    // up when FileOutputStream opens.
                    target.getParentFile().mkdirs();
                    connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                    // Any code but 200 becomes a reason such as "HTTP 404", and no file is
                    // written.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        error = "HTTP " + connection.getResponseCode();
                    } else {
                        // try-with-resources closes both streams even when the copy throws.
                        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Removes a partly written file, so a failure never leaves bytes at the
                    // target.
                    target.delete();
                    error = String.valueOf(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // Copied into a final local so that the posted Runnable can read it.
                final String reason = error;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null reason means the copy finished, and the absolute path of the
                        // target is reported.
                        if (reason == null) {
                            listener.onSuccess(target.getAbsolutePath());
                        } else {
                            listener.onFailed(reason);
                        }
                    }
                });
            }
        }).start();
    }
}
