/*
 * Runs the unregister-init request. It reads the signed-in user's access key from the user store,
 * posts it as a form to the account server on a new thread, and parses the JSON with Gson. It then
 * delivers the outcome to the callback on the main thread. setBaseUrl can change the server at any
 * time, and the volatile field makes the new value visible to later request threads.
 */
package com.calvalio.account_unregister.presenter;

import android.os.Handler;
import android.os.Looper;

import com.calvalio.account_unregister.model.AccountUnregisterInitResModel;
import com.calvalio.base.db.b;
import com.calvalio.base.model.UserInfoModel;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Asks the game's account server, at the base URL set here (e.g. "http://host:port/", the path resolved against it),
 * whether the signed-in user may unregister, and answers on the main thread.
 */
public class AccountUnregisterPresenter {
    private static volatile String baseUrl = "https://account.example";
    /**
     * Bound to the main Looper, so every callback runs on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public void accountUnregisterInit(final com.calvalio.base.mvp.b<AccountUnregisterInitResModel> callback) {
        UserInfoModel user = b.c().e();
        // With no signed-in user the request still goes out, carrying an empty key.
        final String accessKey = user == null ? "" : user.access_key;
        new Thread(() -> {
            AccountUnregisterInitResModel model = null;
            String error = null;
            // -1 marks a network or parse failure; a server refusal replaces it with the server's
            // own code.
            int code = -1;
            try {
                model = new Gson().fromJson(post("api/account/unregister/init", "access_key="
                        + URLEncoder.encode(accessKey, "UTF-8")), AccountUnregisterInitResModel.class);
                // A non-zero code is a server refusal: code 1001 with a null message gives
                // onFailure("", 1001). An empty body parses to a null model, which leaves error
                // null and reaches onSuccess as null.
                if (model != null && model.code != 0) {
                    error = model.message == null ? "" : model.message;
                    code = model.code;
                }
            } catch (Exception e) {
                // Any exception, whether a timeout, a non-200 answer or bad JSON, gives this fixed
                // message with code -1.
                error = "网络异常请重试";
            }
            final AccountUnregisterInitResModel result = model;
            final String message = error;
            final int errorCode = code;
            // Exactly one of onSuccess or onFailure runs, and onComplete always runs after it.
            MAIN.post(() -> {
                if (message == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(message, errorCode);
                }
                callback.onComplete();
            });
        }).start();
    }

    private static String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(new URL(baseUrl), path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 throws, so the caller reports it as a network failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream; the loop stops at any count below one.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            // The connection is released whether the read succeeds or throws.
            connection.disconnect();
        }
    }
}
