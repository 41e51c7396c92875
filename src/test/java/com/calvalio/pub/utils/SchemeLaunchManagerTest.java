/*
 * Checks how SchemeLaunchManager handles the query of each activity started with a VIEW intent.
 * While no listener is registered, it keeps only the latest query. After registration, it delivers
 * that query on a later resume, and it delivers new launches at once. Every received launch and
 * every delivery is reported through the analytics bridge, whose callback here records the event
 * id with its query_value. setUp clears the singleton's listener and pending result, because the
 * instance outlives each test.
 */
package com.calvalio.pub.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.bilibili.lib.neuron.api.NeuronsBridgeCompat;
import com.bilibili.lib.neuron.util.Logger;
import com.bilibili.lib.neuron.util.NeuronRuntimeHelper;
import com.jalnovel.android.main.shell.JalnoVel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class SchemeLaunchManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final List<String> received = new ArrayList<>();
    private final SchemeLaunchManager manager = SchemeLaunchManager.getInstance();

    @Before
    public void setUp() {
        JalnoVel.getInstance().onApplicationCreated(app);
        NeuronsBridgeCompat.INSTANCE.initialize(app, new Host(),
                event -> events.add(event.getEventId() + " " + event.getMExtend().get("query_value")));
        manager.callbackListener = null;
        manager.pendingResult = null;
    }

    private static ActivityController<Activity> start(String uri) {
        return Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup();
    }

    @Test
    public void latestLaunchQueryWaitsForTheListenerAndEachReachesItOnce() {
        start("game://launch?x=0");
        // Two launches happen before any listener exists, so only the second query stays pending
        // and nothing is delivered yet.
        ActivityController<Activity> second = start("game://launch?a=1&b=2");
        assertTrue(received.isEmpty());

        // The listener flattens the bundle to sorted key=value pairs and then throws; the later
        // c=3 delivery shows the exception does not stop further deliveries.
        manager.registerListener(bundle -> {
            List<String> pairs = new ArrayList<>();
            for (String key : new TreeSet<>(bundle.keySet())) {
                pairs.add(key + "=" + bundle.getString(key));
            }
            received.add(String.join(",", pairs));
            throw new IllegalStateException("the game's own fault");
        });
        // Pausing and resuming the second activity delivers the pending a=1,b=2 once, while x=0
        // was overwritten and never arrives.
        second.pause().resume();
        // With the listener in place, a new launch is delivered at once.
        start("game://launch?c=3");

        assertEquals(Arrays.asList("a=1,b=2", "c=3"), received);
        // Each launch logs launch_scheme.received.api, and each delivery adds
        // scheme_query.called.api with the same query.
        assertEquals(Arrays.asList("launch_scheme.received.api x=0", "launch_scheme.received.api a=1&b=2",
                "scheme_query.called.api a=1&b=2", "launch_scheme.received.api c=3", "scheme_query.called.api c=3"),
                events);
    }

    /** The host app's values for the analytics bridge. */
    private static class Host implements NeuronRuntimeHelper.Delegate {
        @Override public Logger getLogger() { return null; }
        @Override public String getMid() { return "1"; }
        @Override public String getBuvid() { return "bv"; }
        @Override public String getFawkesAppKey() { return "game"; }
        @Override public int getInternalVersionCode() { return 1; }
        @Override public String getBuildId() { return ""; }
        @Override public String getConfigVersion() { return ""; }
        @Override public String getDdVersion() { return ""; }
        @Override public boolean debug() { return false; }
        @Override public boolean muteLog() { return true; }
        @Override public List<String> whiteList() { return Collections.singletonList("white-mid"); }
        @Override public boolean testInProdFlag() { return true; } // read once per JVM: as the analytics tests expect
        @Override public boolean reportReportActionIdEmpty() { return false; }
        @Override public Map<String, String> publicExtendFiled() { return Collections.emptyMap(); }
    }
}
