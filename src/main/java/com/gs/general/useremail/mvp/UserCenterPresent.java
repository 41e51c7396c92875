/*
 * Fetches one message by id on a background thread and parses the JSON answer with Gson. It then
 * posts the result to the main thread, which fills three text views of the owning Activity or
 * shows a toast. A generation counter ties each answer to its query, so only the latest query that
 * was not stopped reaches the screen, and only while the Activity is alive. setBaseUrl must run
 * before any query, because request resolves its path against that base.
 */
package com.gs.general.useremail.mvp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.calvalio.progurad.ResourceUtil;
import com.google.gson.Gson;
import com.gs.general.useremail.model.UserMessageEntity;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/***
 * Asks the game's message server for a message and shows it on the screen that created the presenter.
 */
public class UserCenterPresent {

    /** Base URL of the game's message server (e.g. "http://host:port/"); the host app sets it. */
    private static volatile String sMessageServerUrl;

    /**
     * Used for both connecting and reading, so a stalled server ends the query as a failure.
     */
    private static final int TIMEOUT_MS = 15000;

    private final Activity mView;
    /**
     * Bound to the main looper, so show always runs on the UI thread whatever thread the answer
     * arrived on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** Raised by every query and by stopQueryMessageContent; an answer shows only while its query is the last. */
    private int mQueryGeneration;

    public static void setBaseUrl(String url) {
        sMessageServerUrl = url;
    }

    public UserCenterPresent(Activity view) {
        mView = view;
    }

    /** The server's answer: code 0 with the message in data, else the reason in message. */
    private static class Answer {
        int code;
        String message;
        UserMessageEntity data;
    }

    public void queryMessageContent(final String messageId) {
        // Captured before the thread starts. If queries 1 and 2 run in quick succession, the
        // counter ends at 2, so the answer to query 1 is dropped even if it arrives last.
        final int generation = ++mQueryGeneration;
        new Thread(() -> {
            Answer answer = null;
            try {
                answer = request(messageId);
            } catch (Exception ignored) {
                // shown below as a failure
            }
            // A final copy lets the posted lambda capture the answer. Null here stands for any
            // failure of the request.
            final Answer result = answer;
            mMainHandler.post(() -> {
                // Checked on the main thread when the answer is delivered. A newer query, a stop,
                // or a finishing or destroyed Activity each drop the answer, so views of a dead
                // screen are never touched.
                if (generation == mQueryGeneration && !mView.isFinishing() && !mView.isDestroyed()) {
                    show(result);
                }
            });
        }, "gs-message-query").start();
    }

    public void stopQueryMessageContent() {
        mQueryGeneration++;
    }

    private static Answer request(String messageId) throws Exception {
        // The relative path resolves against the base, so the base needs a trailing slash to keep
        // its last segment. The id is URL-encoded so it arrives as one query value.
        URL url = new URL(new URL(sMessageServerUrl),
                "message/detail?message_id=" + URLEncoder.encode(messageId, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            // getResponseCode sends the request. Any status other than 200 reads the error stream
            // instead of the input stream.
            boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            // an error answer may still carry the server's reason
            try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
                return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Answer.class);
            }
        } finally {
            // Runs whether parsing returned or threw, so the connection is always released.
            connection.disconnect();
        }
    }

    private void show(Answer answer) {
        // Success needs code 0 and a data object. Otherwise the server's message is shown, and a
        // null answer or missing message falls back to the generic resource string.
        if (answer != null && answer.code == 0 && answer.data != null) {
            setText("gs_tv_message_title", answer.data.getTitle());
            setText("gs_tv_message_content", answer.data.getContent());
            setText("gs_tv_message_time", answer.data.getTimeDifference());
        } else if (answer != null && answer.message != null) {
            Toast.makeText(mView, answer.message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mView, ResourceUtil.getStringId(mView, "gs_message_query_failed"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Views are found by resource name through ResourceUtil, so the layout must declare ids with
     * these names.
     */
    private void setText(String viewName, String text) {
        ((TextView) mView.findViewById(ResourceUtil.getViewId(mView, viewName))).setText(text);
    }
}
