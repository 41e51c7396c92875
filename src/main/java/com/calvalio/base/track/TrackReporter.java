/*
 * Sends one SDK event with its string fields through the analytics bridge as a tech event. When
 * the bridge throws UninitializedPropertyAccessException because it has not been set up, the event
 * is dropped without error, so callers may report at any time.
 */
package com.calvalio.base.track;

import com.bilibili.lib.neuron.api.NeuronsBridgeCompat;

import java.util.Map;

import kotlin.UninitializedPropertyAccessException;

/** The SDK's own events, reported as tech events through the analytics bridge. */
public class TrackReporter {
    public static void report(String event, Map<String, String> map) {
        try {
            NeuronsBridgeCompat.INSTANCE.trackT(false, event, map, 1, null);
        } catch (UninitializedPropertyAccessException e) {
            // The bridge is not initialized yet: there is nowhere to report to.
        }
    }
}
