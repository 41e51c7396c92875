/*
 * trackData joins page, target and action with dots, so page "share", target "result" and action
 * "media" give "share.result.media", the same id the media helpers use. A null extra is replaced
 * by an empty map. The media helpers build media and status entries, adding error_msg only when
 * one is given.
 */
package com.base.socializelib.data;

import com.bilibili.lib.neuron.api.NeuronsBridgeCompat;

import java.util.HashMap;
import java.util.Map;

import kotlin.UninitializedPropertyAccessException;

/**
 * The share library's tracking events, reported through the analytics bridge under "page.target.action"; until the
 * app has initialized the bridge they are dropped.
 */
public class SocializeData {
    public static void trackData(String action, String target, String page, Map<String, String> extra) {
        report(page + "." + target + "." + action, extra == null ? new HashMap<String, String>() : extra);
    }

    /** status: 1 success, 2 failure, 3 cancel. */
    public static void trackMediaData(String media, String status) {
        trackMediaDataWithErrorMsg(media, status, null);
    }

    public static void trackMediaDataWithErrorMsg(String media, String status, String errorMsg) {
        Map<String, String> extra = new HashMap<>();
        extra.put("media", media);
        extra.put("status", status);
        if (errorMsg != null) {
            extra.put("error_msg", errorMsg);
        }
        // Reported under a fixed id, whatever the media.
        report("share.result.media", extra);
    }

    private static void report(String eventId, Map<String, String> extra) {
        try {
            // Only UninitializedPropertyAccessException is caught; any other exception from the
            // bridge reaches the caller.
            NeuronsBridgeCompat.INSTANCE.trackT(false, eventId, extra, 1, null);
        } catch (UninitializedPropertyAccessException e) {
            // the app has not initialized the analytics bridge
        }
    }
}
