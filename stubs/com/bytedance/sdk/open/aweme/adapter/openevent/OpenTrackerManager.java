// Stand-in for the Douyin open SDK's usage tracker (outside code no registry serves): there is no tracking service
// to report to here, so starting it does nothing.
package com.bytedance.sdk.open.aweme.adapter.openevent;

public class OpenTrackerManager {
    public static void start() {
    }
}
