/*
 * Robolectric tests of the share panel that SocializeAPI opens. They cover its titles and item
 * layout, icons downloaded from URLs with a bundled fallback, and closing the panel through
 * Cancel, a tap outside or Back. They also cover the analytics events the panel emits and the
 * dynamic-post item that hands text or an image to an installed app. Each test opens the panel
 * through ShareTestSupport and compares the strings that the recording listener collected.
 */
package com.base.socializelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.socializelib.Bean.ShareItem;
import com.base.socializelib.share.shareparam.ShareImage;
import com.base.socializelib.share.shareparam.ShareParamImage;
import com.base.socializelib.share.shareparam.ShareParamText;
import com.base.socializelib.ui.page.ShareWindow;
import com.bilibili.lib.neuron.api.NeuronsBridgeCompat;
import com.bilibili.lib.neuron.internal.model.NeuronEvent;
import com.bilibili.lib.neuron.util.NeuronRuntimeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mockwebserver3.Dispatcher;
import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class SharePanelTest extends ShareTestSupport {
    private static final ShareParamText TEXT = new ShareParamText("Title", "Come and play");

    /**
     * Robolectric's shadow records whether the bitmap came from a resource id or from a file path,
     * which tells a downloaded icon from a bundled one.
     */
    private static ShadowBitmap icon(View item) {
        ImageView icon = item.findViewById(R.id.socialize_shareboard_image);
        return shadowOf(((BitmapDrawable) icon.getDrawable()).getBitmap());
    }

    @Test
    public void panelShowsItemsWithIconsAndRoutesOtherTypesToTheTransit() throws Exception {
        // A real PNG from the test resources is served as the downloaded icon, so decoding
        // succeeds.
        Buffer png = new Buffer().readFrom(game.getResources().openRawResource(R.drawable.qq));
        try (MockWebServer server = new MockWebServer()) {
            // Only /taptap.png is served and every other path gets a 404, so the WEIXIN icon
            // download fails.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // clone gives each response its own copy, because reading an okio Buffer
                    // consumes it.
                    return request.getUrl().encodedPath().equals("/taptap.png")
                            ? new MockResponse.Builder().body(png.clone()).build()
                            : new MockResponse.Builder().code(404).build();
                }
            });
            server.start();
            ActivityController<ShareWindow> panel = openPanel(TEXT,
                    new ShareItem("TAPTAP", server.url("/taptap.png").toString(), "TapTap"),
                    new ShareItem("DYNAMIC", null, "Post"),
                    new ShareItem("WEIXIN", server.url("/missing.png").toString(), "WeChat"));
            ShareWindow window = panel.get();
            assertEquals("Share it", ((TextView) window.findViewById(R.id.socialize_share_title)).getText().toString());
            assertEquals("Close", ((TextView) window.findViewById(R.id.socialize_share_cancle)).getText().toString());
            ViewGroup row = window.findViewById(R.id.socialize_share_hsv);
            // Three items but only two in the row, because DYNAMIC gets its own view outside the
            // horizontal row.
            assertEquals(2, row.getChildCount());
            View dynamic = window.findViewById(R.id.socialize_dynamic_id);
            assertEquals(View.VISIBLE, dynamic.getVisibility());
            assertEquals("Post", ((TextView) dynamic.findViewById(R.id.socialize_shareboard_pltform_name)).getText().toString());
            // DYNAMIC has no icon URL, so it keeps the bundled dt drawable.
            assertEquals(R.drawable.dt, icon(dynamic).getCreatedFromResId());
            // Icon loading is asynchronous, so this waits until both downloads were requested and
            // the TAPTAP icon became file-backed.
            waitFor(() -> server.getRequestCount() == 2 && icon(row.getChildAt(0)).getCreatedFromPath() != null);
            // The downloaded icon is stored under a folder named after its platform.
            assertTrue(icon(row.getChildAt(0)).getCreatedFromPath().contains("/TAPTAP/"));
            // The 404 leaves WEIXIN on its bundled wechat drawable.
            assertEquals(R.drawable.wechat, icon(row.getChildAt(1)).getCreatedFromResId());

            // Clicking WEIXIN reports failure 202 with "不支持该分享方式" (share method not supported).
            row.getChildAt(1).performClick();
            // The list is checked after destroy to prove that tearing the panel down adds no
            // cancel event after the failure.
            panel.pause().stop().destroy();
            assertEquals(List.of("failure WEIXIN 202 不支持该分享方式"), events);
        }
    }

    @Test
    public void cancelTapOutsideAndBackEachCancelOnce() {
        // Ways 0, 1 and 2 are the Cancel button, the background view and Back. Each run starts
        // with an empty list and a fresh panel.
        for (int way = 0; way < 3; way++) {
            events.clear();
            ActivityController<ShareWindow> panel = openPanel(TEXT, new ShareItem("TAPTAP", null, "TapTap"));
            ShareWindow window = panel.get();
            if (way == 0) {
                window.findViewById(R.id.socialize_share_cancle).performClick();
            } else if (way == 1) {
                window.findViewById(R.id.socialize_bg).performClick();
            } else {
                window.onBackPressed();
            }
            // Each way must finish the window, not merely hide it.
            assertTrue(window.isFinishing());
            panel.pause().stop().destroy();
            // Exactly one cancel, with an empty platform and code 201, and nothing more from
            // destroy.
            assertEquals(List.of("cancel  201"), events);
        }
    }

    @Test
    public void panelEventsReachTheAnalyticsBridge() {
        List<NeuronEvent> reported = new ArrayList<>();
        // The delegate is a dynamic proxy that answers every method by its return type, and each
        // event the bridge reports is added to reported.
        NeuronsBridgeCompat.INSTANCE.initialize(game, (NeuronRuntimeHelper.Delegate) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{NeuronRuntimeHelper.Delegate.class}, (proxy, method, args) -> {
                    // Strings answer game-key and ints 1, while booleans are true only for
                    // testInProdFlag. Lists hold the one white-list entry, maps are empty, and
                    // every other type gets null.
                    Class<?> type = method.getReturnType();
                    // the white list and testInProdFlag are read once per JVM: as the analytics tests expect
                    return type == String.class ? "game-key" : type == int.class ? 1
                            : type == boolean.class ? method.getName().equals("testInProdFlag")
                            : type == List.class ? List.of("white-mid") : type == Map.class ? Map.of() : null;
                }), reported::add);
        // Opening the panel reports a page view, and the Cancel click follows as the second event.
        openPanel(TEXT, new ShareItem("TAPTAP", null, "TapTap")).get().findViewById(R.id.socialize_share_cancle).performClick();
        assertEquals("share.panel.pageView", reported.get(0).getEventId());
        assertEquals("share.cancel.click", reported.get(1).getEventId());
        assertEquals("click_cancel", reported.get(1).getMExtend().get("type"));
        // The app key in the event extras comes from the proxy's String answer.
        assertEquals("game-key", reported.get(1).getMExtend().get("app_key"));
    }

    @Test
    public void dynamicItemHandsThePostToItsAppOrFailsWhenMissing() throws Exception {
        // No app for com.example.posts is installed yet, so the dynamic item fails with 202 and
        // "未安装该应用" (app not installed).
        openPanel(TEXT, new ShareItem("DYNAMIC", null, "Post")).get()
                .findViewById(R.id.socialize_dynamic_id).performClick();
        assertEquals(List.of("failure DYNAMIC 202 未安装该应用"), events);

        events.clear();
        installSendTarget("com.example.posts");
        // An empty file is enough, because the image only has to exist, not decode.
        File image = new File(game.getCacheDir(), "shot.png");
        new FileOutputStream(image).close();
        openPanel(new ShareParamImage("Title", "Look", new ShareImage(image)), new ShareItem("DYNAMIC", null, "Post")).get()
                .findViewById(R.id.socialize_dynamic_id).performClick();
        assertEquals(List.of("success DYNAMIC 200"), events);
        // The started intent targets the configured package and carries the text as EXTRA_TEXT and
        // the image as a content Uri.
        Intent sent = shadowOf(game).getNextStartedActivity();
        assertEquals("com.example.posts", sent.getPackage());
        assertEquals("Look", sent.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // FileProvider builds this Uri from its authority and the cache root name, which is why
        // ShareTestSupport clears FileProvider's root cache before each test.
        assertEquals("content://com.jalnovel.android.main.shell.gsc_file_provider/cache/shot.png", stream.toString());

        events.clear();
        // A path with no file behind it fails with 202 and "分享参数错误" (share parameters wrong)
        // instead of starting an activity.
        openPanel(new ShareParamImage("Title", "Look", new ShareImage(new File(game.getCacheDir(), "gone.png"))),
                new ShareItem("DYNAMIC", null, "Post")).get().findViewById(R.id.socialize_dynamic_id).performClick();
        assertEquals(List.of("failure DYNAMIC 202 分享参数错误"), events);
    }
}
