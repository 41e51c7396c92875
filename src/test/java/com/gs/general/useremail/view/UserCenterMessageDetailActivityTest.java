/*
 * Drives UserCenterMessageDetailActivity against a MockWebServer whose URL is installed as
 * UserCenterPresent's base URL before each test. Each test starts the activity with a message_id
 * extra, lets the request run on the network side, then pumps the main looper until the answer is
 * shown. The tests cover a normal message and the back button, a configuration change while the
 * first request is still pending, and a server error shown as a toast.
 */
package com.gs.general.useremail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.TextView;

import com.calvalio.progurad.ResourceUtil;
import com.gs.general.useremail.mvp.UserCenterPresent;

import mockwebserver3.Dispatcher;
import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UserCenterMessageDetailActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The base URL is static, so each test points it at its own freshly started server.
        UserCenterPresent.setBaseUrl(server.url("/").toString());
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static MockResponse message(String title) {
        // send_time is in seconds and set 300 seconds back, so the time view reads 5分钟前.
        long sentFiveMinutesAgo = System.currentTimeMillis() / 1000 - 5 * 60;
        // The title is pasted into the JSON unescaped, so it must not hold quotes or backslashes.
        return new MockResponse.Builder().body("{\"code\":0,\"data\":{\"id\":\"42\",\"title\":\"" + title
                + "\",\"content\":\"Body of " + title + "\",\"send_time\":" + sentFiveMinutesAgo + "}}").build();
    }

    private static ActivityController<UserCenterMessageDetailActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterMessageDetailActivity.class)
                .putExtra("message_id", "42");
        // setup drives the activity through create, start and resume before returning.
        return Robolectric.buildActivity(UserCenterMessageDetailActivity.class, intent).setup();
    }

    private static String text(UserCenterMessageDetailActivity activity, String name) {
        return ((TextView) activity.findViewById(ResourceUtil.getViewId(activity, name))).getText().toString();
    }

    /** Runs the main looper until the condition holds or, with a null condition, for the whole time. */
    private static void idleUntil(java.util.function.BooleanSupplier condition, long millis) throws Exception {
        // The loop runs on wall-clock time: idling drains posted main-thread work, and the sleep
        // gives the server and network threads time to answer before the next check.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && (condition == null || !condition.getAsBoolean())) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void showsTheMessageAskedForAndBackCloses() throws Exception {
        server.enqueue(message("Welcome"));
        UserCenterMessageDetailActivity activity = start().get();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // The message id from the extra goes out as a query parameter on /message/detail.
        assertEquals("/message/detail?message_id=42", request.getTarget());
        // A non-empty title shows that the response has been applied on the main thread.
        idleUntil(() -> text(activity, "gs_tv_message_title").length() > 0, 5000);
        assertEquals("Welcome", text(activity, "gs_tv_message_title"));
        assertEquals("Body of Welcome", text(activity, "gs_tv_message_content"));
        assertEquals("5分钟前", text(activity, "gs_tv_message_time"));

        activity.findViewById(ResourceUtil.getViewId(activity, "gs_iv_back")).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void configurationChangeAsksAgainAndTheEarlierAnswerIsDropped() throws Exception {
        CountDownLatch configurationChanged = new CountDownLatch(1);
        AtomicInteger requests = new AtomicInteger();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The first request is held until the test has changed the configuration, then
                // answered with error code 7; every later request gets a normal message.
                if (requests.incrementAndGet() > 1) {
                    return message("Second");
                }
                configurationChanged.await(5, TimeUnit.SECONDS);
                return new MockResponse.Builder().body("{\"code\":7,\"message\":\"late\"}").build();
            }
        });
        ActivityController<UserCenterMessageDetailActivity> controller = start();
        // Waits until the first request has reached the server, so it is in flight when the
        // configuration changes.
        idleUntil(() -> requests.get() == 1, 5000);

        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        UserCenterMessageDetailActivity activity = controller.get();
        // The request made after the change is answered while the first one is still held.
        idleUntil(() -> text(activity, "gs_tv_message_title").length() > 0, 5000);
        configurationChanged.countDown();

        // Gives the late error answer 500 ms to arrive; it must neither replace the title nor
        // raise a toast.
        idleUntil(null, 500);
        assertEquals(2, requests.get());
        assertEquals("Second", text(activity, "gs_tv_message_title"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServerErrorIsShown() throws Exception {
        // A 404 whose JSON message is the text the activity shows in a toast, while the title
        // stays empty.
        server.enqueue(new MockResponse.Builder().code(404)
                .body("{\"code\":404,\"message\":\"Message not found\"}").build());
        UserCenterMessageDetailActivity activity = start().get();

        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("Message not found", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, "gs_tv_message_title"));
    }
}
