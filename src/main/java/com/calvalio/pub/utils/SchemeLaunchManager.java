/*
 * Captures query parameters from the data URI of the resumed activity's launch intent and hands
 * them to a single registered CallbackListener as a Bundle. handleActivity parses the URI, records
 * each intent with its URI in a weak map so that the same intent and URI pair is delivered once,
 * reports a tracking event, and then either dispatches at once or parks the data in pendingResult
 * when no listener is set. registerListener later drains that pending entry and rescans the
 * resumed activity. The lock guards callbackListener, pendingResult and handledIntents, while
 * listener callbacks run outside it.
 */
package com.calvalio.pub.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.base.autopathbase.ChangeQuickRedirect;
import com.bsgamesdk.android.callbacklistener.CallbackListener;
import com.calvalio.base.track.TrackReporter;
import com.calvalio.base.utils.CommonUtils;
import com.calvalio.cobbler.patch.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * @Description: 拉起协议
 */

public class SchemeLaunchManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held only around reads and writes of the three fields below; dispatch happens after release,
     * so listener code never runs while it is held.
     */
    public final Object lock = new Object();
    public CallbackListener callbackListener;
    /**
     * Holds at most one undelivered result; a newer scheme arriving before a listener registers
     * replaces it.
     */
    public SchemeData pendingResult;
    /**
     * Weak keys let intents of finished activities be collected; each value is the last URI string
     * delivered for that intent, used to skip repeats when the same activity is scanned again.
     */
    public final Map<Intent, String> handledIntents = new WeakHashMap<>();

    /**
     * The holder class creates the instance on first use of InstanceHolder.
     */
    public static SchemeLaunchManager getInstance() {
        return SchemeLaunchManager.InstanceHolder.instance;
    }

    public SchemeLaunchManager() {
    }

    public void registerListener(CallbackListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 17610,
                new Class[]{CallbackListener.class}, void.class).isSupported) {
            return;
        }
        SchemeData result = null;
        synchronized (lock) {
            this.callbackListener = listener;
            // Setting a null listener clears the field but keeps any pending result for a later
            // listener.
            if (listener != null) {
                result = this.pendingResult;
                this.pendingResult = null;
            }
        }

        // Delivered outside the lock, so onSuccess runs without holding it.
        if (result != null) {
            dispatchResult(listener, result);
        }

        if (listener != null) {
            // Also scans the activity resumed now, covering a launch intent that arrived before
            // any listener; if the pending result just sent came from that same intent,
            // handledIntents stops it being sent twice.
            handleActivity(CommonUtils.getResumedActivity());
        }
    }

    public void handleActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 17611,
                new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        Intent intent;
        String uriString;
        String query;
        Bundle bundle;
        // A missing intent, data URI, query or parameter set ends the call quietly, as does any
        // exception while parsing.
        try {
            intent = activity.getIntent();
            if (intent == null) {
                return;
            }

            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }

            uriString = uri.toString();
            query = uri.getQuery();
            if (query == null || query.isEmpty()) {
                return;
            }

            Set<String> paramNames = uri.getQueryParameterNames();
            if (paramNames == null || paramNames.isEmpty()) {
                return;
            }

            bundle = new Bundle();
            for (String name : paramNames) {
                // getQueryParameter yields only the first decoded value per name; for ?a=1&a=2&b=
                // the bundle gets a="1" and b="".
                bundle.putString(name, uri.getQueryParameter(name));
            }
        } catch (Throwable ignored) {
            return;
        }

        synchronized (lock) {
            // Keyed by the intent object, so a new intent with the same URI is still delivered,
            // while rescanning the same intent with an unchanged URI stops here.
            String handledUri = handledIntents.get(intent);
            if (uriString.equals(handledUri)) {
                return;
            }
            handledIntents.put(intent, uriString);
        }

        SchemeData result = new SchemeData(query, bundle);
        Map<String, String> map = new HashMap<>();
        map.put("result", "success");
        map.put("query_value", query);
        // Reported for every new result, whether it is dispatched now or parked.
        TrackReporter.report("launch_scheme.received.api", map);
        CallbackListener consumer = null;
        synchronized (lock) {
            consumer = this.callbackListener;
            if (consumer == null) {
                // With no listener the result waits for registerListener; any older pending result
                // is dropped.
                this.pendingResult = result;
            }
        }
        if (consumer != null) {
            dispatchResult(consumer, result);
        }
    }

    public final void dispatchResult(CallbackListener consumer, SchemeData result) {
        if (PatchProxy.proxy(new Object[]{consumer, result}, this, changeQuickRedirect, false, 17612,
                new Class[]{CallbackListener.class, SchemeData.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> logParams = new HashMap<>();
        logParams.put("query_value", result.query);
        TrackReporter.report("scheme_query.called.api", logParams);
        try {
            // The listener gets a copy of the stored Bundle, so changes it makes leave SchemeData
            // untouched; exceptions from onSuccess are swallowed.
            consumer.onSuccess(new Bundle(result.params));
        } catch (Throwable ignored) {
            // ignored
        }
    }

    public static final class InstanceHolder {
        public static final SchemeLaunchManager instance = new SchemeLaunchManager();
    }

    /**
     * Pairs the raw query string with its parsed parameters; both fields are final.
     */
    public static final class SchemeData {
        public final String query;
        public final Bundle params;

        public SchemeData(String query, Bundle params) {
            this.query = query;
            this.params = params;
        }
    }
}
