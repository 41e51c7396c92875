/*
 * Sets the device id that RealGameSdkStandIn answers with, then builds GameActivity, whose
 * onCreate runs the whole example. The id must be set before building, since onCreate asks for it
 * as its last step.
 */
package com.jalnovel.example;

import com.jalnovel.android.main.real.RealGameSdkStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the example game Activity under Robolectric (README, "Example"); the Activity prints what each step
 * returned. Not a test: it asserts nothing and the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {
    @Test
    public void runExample() {
        // the device id the stand-in real SDK answers with
        RealGameSdkStandIn.deviceId = "example-device";
        // setup() drives the Activity through create, start and resume, so all of
        // GameActivity.onCreate runs inside this call.
        Robolectric.buildActivity(GameActivity.class).setup();
    }
}
