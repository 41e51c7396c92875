/*
 * Tests TapTapShareHandler both directly and through the share panel, then check the ACTION_SEND
 * intent the game activity started and the outcome strings that the listener adds to events. Each
 * share is followed by one read of the next started activity, so intents are taken in the same
 * order as the shares. Failed shares must add a failure outcome and start nothing.
 */
package com.base.socializelib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.ViewGroup;

import com.base.socializelib.Bean.ShareItem;
import com.base.socializelib.handler.taptap.TapTapShareHandler;
import com.base.socializelib.share.shareparam.BaseShareParam;
import com.base.socializelib.share.shareparam.ShareImage;
import com.base.socializelib.share.shareparam.ShareParamImage;
import com.base.socializelib.share.shareparam.ShareParamText;
import com.base.socializelib.share.shareparam.ShareParamWebPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TapTapShareTest extends ShareTestSupport {

    /**
     * A new handler is built for each share from the shared SocializeAPI.msocializeconfig, so no
     * handler state carries over between calls.
     */
    private void share(BaseShareParam param) {
        new TapTapShareHandler(game, SocializeAPI.msocializeconfig).share(param, listener);
    }

    private List<Uri> sharedImages() {
        // Robolectric's getNextStartedActivity removes the intent it returns, so call this exactly
        // once after each successful share.
        return shadowOf(game).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void panelTapTapItemSendsTheTextToTheTapTapApp() throws Exception {
        // The package must also accept ACTION_SEND; missingAppRefusingAppAndBadContentFail shows
        // that installing only the bare package still fails.
        installSendTarget("com.taptap");
        // The panel is given a single item, so child 0 of the row is the TAPTAP entry that the
        // click below triggers.
        ViewGroup row = openPanel(new ShareParamText("Title", "Come and play"), new ShareItem("TAPTAP", null, "TapTap"))
                .get().findViewById(R.id.socialize_share_hsv);
        row.getChildAt(0).performClick();
        assertEquals(List.of("success TAPTAP 200"), events);
        Intent sent = shadowOf(game).getNextStartedActivity();
        assertEquals("com.taptap", sent.getPackage());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("Title", sent.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("Come and play", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("tap-42", sent.getStringExtra("com.taptap.share.APP_ID"));
    }

    @Test
    public void imagesGoAsProviderOrNetUrisAndWebPagesCarryTheirLink() throws Exception {
        installSendTarget("com.taptap");
        // An empty file is enough, because only its existence matters here; the later gone.png
        // case shows that a missing file fails.
        File local = new File(game.getCacheDir(), "shot.png");
        new FileOutputStream(local).close();
        share(new ShareParamImage("Title", "Look", new ShareImage(local)));
        // A local file is sent as a content URI built from the provider authority plus a cache
        // path, not as a file path.
        assertEquals(List.of(Uri.parse("content://com.jalnovel.android.main.shell.gsc_file_provider/cache/shot.png")), sharedImages());

        // A network image URL is passed through unchanged as the stream URI.
        share(new ShareParamImage("Title", "Look", new ShareImage("https://img.example/a.png")));
        assertEquals(List.of(Uri.parse("https://img.example/a.png")), sharedImages());

        share(new ShareParamWebPage("Title", "Read", "https://example.com/p", new ShareImage("https://img.example/t.png")));
        Intent sent = shadowOf(game).getNextStartedActivity();
        assertEquals("Read https://example.com/p", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(List.of(Uri.parse("https://img.example/t.png")), sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        // Three shares produce three successes, one per share, in call order.
        assertEquals(List.of("success TAPTAP 200", "success TAPTAP 200", "success TAPTAP 200"), events);
    }

    @Test
    public void missingAppRefusingAppAndBadContentFail() throws Exception {
        // Nothing is installed yet, so this share fails first.
        share(new ShareParamText("Title", "Come and play"));
        PackageInfo app = new PackageInfo();
        app.packageName = "com.taptap";
        // A package with no activity that takes ACTION_SEND yields the second, different failure.
        shadowOf(game.getPackageManager()).installPackage(app);
        share(new ShareParamText("Title", "Come and play"));
        installSendTarget("com.taptap");
        // From this point the target accepts sends, so these last three failures come from the
        // content: empty text, an image file that was never written, and a null image.
        share(new ShareParamText("Title", ""));
        share(new ShareParamImage("Title", "Look", new ShareImage(new File(game.getCacheDir(), "gone.png"))));
        share(new ShareParamImage("Title", "Look", null));
        assertEquals(List.of("failure TAPTAP 202 未安装该应用", "failure TAPTAP 202 不支持该分享方式",
                "failure TAPTAP 202 分享参数错误", "failure TAPTAP 202 分享参数错误", "failure TAPTAP 202 分享参数错误"), events);
        // A null result means no share in this test queued any activity.
        assertEquals(null, shadowOf(game).getNextStartedActivity());
    }
}
