/*
 * Robolectric tests for sharing to the Douyin app through DyAssistActivity. Each test fakes an
 * installed Douyin package whose meta-data give the open API level and the contact and mix flags.
 * It then starts the assist activity, captures the intent sent to Douyin, replays Douyin's answer
 * into the caller entry named in that intent, and checks the outcome strings in events.
 * ShareResultManager must be set up with the listener before the assist activity starts. Because
 * either the request or a failure can arrive after start returns, request() polls for whichever
 * comes first.
 */
package com.base.socializelib.ui.douyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.base.socializelib.Bean.ShareItem;
import com.base.socializelib.R;
import com.base.socializelib.ShareTestSupport;
import com.base.socializelib.SocializeAPI;
import com.base.socializelib.config.SharePlatform;
import com.base.socializelib.handler.douyin.ShareResultManager;
import com.base.socializelib.share.shareparam.BaseShareParam;
import com.base.socializelib.share.shareparam.ShareImage;
import com.base.socializelib.share.shareparam.ShareParamImage;
import com.base.socializelib.share.shareparam.ShareParamText;
import com.base.socializelib.share.shareparam.ShareParamWebPage;
import com.bytedance.sdk.open.aweme.base.ImageAlbumObject;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.MediaObject;
import com.bytedance.sdk.open.aweme.base.MixObject;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.base.openentity.CustomSticker;
import com.bytedance.sdk.open.aweme.base.openentity.HashtagSticker;
import com.bytedance.sdk.open.aweme.base.openentity.HashtagTitleMarker;
import com.bytedance.sdk.open.aweme.base.openentity.permission.DownloadType;
import com.bytedance.sdk.open.aweme.base.openentity.permission.PrivateStatus;
import com.bytedance.sdk.open.douyin.OpenIntents;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;
import com.jalnovel.android.misc.ext.model.ShareParam.DouYin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DouYinShareTest extends ShareTestSupport {
    private static final String DOUYIN = "com.ss.android.ugc.aweme";

    @Before
    public void configureDouYin() {
        // Both share types get their own app id before every test.
        SocializeAPI.msocializeconfig.getPlatformConfig()
                .setPlatformDevInfo("DOUYIN_PUBLISH", Map.of("app_id", "dy-publish"))
                .setPlatformDevInfo("DOUYIN_CONTACT", Map.of("app_id", "dy-contact"));
    }

    /** Installs the Douyin app with the open API level and the features it declares. */
    private void installDouYin(String api, boolean contact, boolean mix) {
        PackageInfo info = new PackageInfo();
        info.packageName = DOUYIN;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = DOUYIN;
        info.applicationInfo.metaData = new Bundle();
        // The API string gates features; for example, a daily share is refused on "2.4" and
        // accepted on "2.5".
        info.applicationInfo.metaData.putString(OpenIntents.META_API, api);
        info.applicationInfo.metaData.putBoolean(OpenIntents.META_CONTACT, contact);
        info.applicationInfo.metaData.putBoolean(OpenIntents.META_MIX, mix);
        // Installing the same package again replaces the earlier entry, so a test can switch flags
        // midway.
        shadowOf(game.getPackageManager()).installPackage(info);
    }

    /** A small red PNG, followed by padding bytes that decoders skip. */
    private String image(String name, int padding) throws IOException {
        File file = new File(game.getFilesDir(), name);
        // The bitmap is 8 by 8, which is why the re-encoded image is later decoded with width 8.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // Zero bytes after the PNG data grow the file without changing the image; 10 MiB of
            // padding pushes the file over a 10 MiB limit.
            out.write(new byte[padding]);
        }
        return file.getPath();
    }

    /** The game sets up the result, starts DyAssistActivity, and Android starts it. */
    private ActivityController<DyAssistActivity> start(Serializable param, String type) {
        // Setup must come first so that the outcome of the share has a listener to reach.
        ShareResultManager.getInstance().setupShare(game, SharePlatform.valueOf(type), listener);
        DyAssistActivity.start(game, param, type, 1);
        // Robolectric does not launch started activities, so the assist activity is built from the
        // intent that start() queued.
        return Robolectric.buildActivity(DyAssistActivity.class, shadowOf(game).getNextStartedActivity()).setup();
    }

    /** What the Douyin app was asked, or null when the game heard an outcome after its first `before` events. */
    private Intent request(int before) throws InterruptedException {
        // A one-element array lets the lambda store the intent it found.
        Intent[] sent = new Intent[1];
        // Once an intent is stored, the first test keeps the wait satisfied, so only one intent is
        // taken. A new event instead means the share ended without a request, and null is
        // returned.
        waitFor(() -> sent[0] != null || (sent[0] = shadowOf(game).getNextStartedActivity()) != null
                || events.size() > before);
        return sent[0];
    }

    private Intent share(Serializable param, String type) throws InterruptedException {
        // The count is taken before start so that a failure reported during start is still
        // noticed.
        int before = events.size();
        start(param, type);
        return request(before);
    }

    /** The Douyin app opens the entry named in the request with its answer. */
    private void answer(Intent request, int type, int code, int subCode, String msg) throws Exception {
        int before = events.size();
        // Like the Douyin app, the answer is addressed to the package and entry class that the
        // request named as caller.
        Intent answer = new Intent().setClassName(request.getStringExtra(OpenIntents.KEY_CALLER_PACKAGE),
                        request.getStringExtra(OpenIntents.KEY_CALLER_ENTRY))
                .putExtra(OpenIntents.KEY_TYPE, type).putExtra(OpenIntents.KEY_ERROR_CODE, code)
                .putExtra(OpenIntents.KEY_SUB_ERROR_CODE, subCode).putExtra(OpenIntents.KEY_ERROR_MSG, msg);
        // The entry activity is created by reflection from that class name, and setup() runs its
        // creation so the entry reads the answer intent.
        Robolectric.buildActivity(Class.forName(answer.getComponent().getClassName()).asSubclass(Activity.class),
                answer).setup();
        // The method returns only after the answer has produced one more outcome.
        waitFor(() -> events.size() > before);
    }

    private static MediaObject media(Intent request) {
        return ((MediaContent) request.getSerializableExtra(OpenIntents.KEY_MEDIA)).mMediaObject;
    }

    private static ShareParam settings(Intent request) {
        return (ShareParam) request.getSerializableExtra(OpenIntents.KEY_SHARE_PARAM);
    }

    private Intent shareFromPanel(BaseShareParam param, String type) throws InterruptedException {
        ViewGroup row = openPanel(param, new ShareItem(type, null, "Douyin")).get().findViewById(R.id.socialize_share_hsv);
        row.getChildAt(0).performClick();
        // As in start(), the assist activity has to be built by hand. request(0) assumes that
        // events is empty when a panel test begins.
        Robolectric.buildActivity(DyAssistActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        return request(0);
    }

    @Test
    public void panelPublishesAnImageReencodedUnder10MiBAndTheAnswerReachesTheGame() throws Exception {
        installDouYin("2.5", true, true);
        // The padded image is larger than 10 MiB, so the share has to re-encode it into temp.png
        // in the same folder.
        String big = image("big.png", 10 * 1024 * 1024);
        Intent request = shareFromPanel(new ShareParamImage("Boss down", "gg", new ShareImage(new File(big))),
                "DOUYIN_PUBLISH");
        assertEquals(OpenIntents.ACTION_SHARE, request.getAction());
        assertEquals(DOUYIN, request.getPackage());
        assertTrue(request.getBooleanExtra(OpenIntents.KEY_TO_PUBLISH, false));
        assertEquals("Boss down", settings(request).titleObject.title);
        assertEquals("Boss down", settings(request).titleObject.shortTitle);
        Uri uri = Uri.parse(((ImageAlbumObject) media(request)).mImagePaths.get(0));
        assertTrue(uri.toString(), uri.toString().startsWith("content://") && uri.getPath().endsWith("/temp.png"));
        // The re-encoded file must be at most 10 * 1024 * 1024 bytes.
        assertTrue(new File(new File(big).getParent(), "temp.png").length() <= 10 * 1024 * 1024);
        // Decoding through the content resolver shows that the provider serves the file and that
        // the image survived re-encoding.
        assertEquals(8, BitmapFactory.decodeStream(game.getContentResolver().openInputStream(uri)).getWidth());
        // Main code 0 with sub code 20000 counts as success.
        answer(request, OpenIntents.TYPE_SHARE, 0, 20000, null);
        assertEquals(List.of("success DOUYIN_PUBLISH 200"), events);
    }

    @Test
    public void aCancelledOrFailedPublishReachesTheGameAsSuch() throws Exception {
        installDouYin("2.5", true, true);
        ShareParamImage param = new ShareParamImage("t", "c", new ShareImage(new File(image("a.png", 0))));
        // Sub code 20013 is a cancel, so it reaches the game as "cancel ... 201".
        answer(share(param, "DOUYIN_PUBLISH"), OpenIntents.TYPE_SHARE, 0, 20013, null);
        answer(share(param, "DOUYIN_PUBLISH"), OpenIntents.TYPE_SHARE, -3, 20006, "network down");
        // The failure text is the answer's own message, "network down", not the table message for
        // -3 and 20006.
        assertEquals(List.of("cancel DOUYIN_PUBLISH 201", "failure DOUYIN_PUBLISH 202 network down"), events);
    }

    @Test
    public void aRichAlbumCarriesTitleMarkersStickersMicroAppAndSettings() throws Exception {
        installDouYin("2.5", true, true);
        DouYin.TitleHashtag tag = new DouYin.TitleHashtag();
        tag.setText("boss");
        // Index 4 passes through unchanged as the title marker's start.
        tag.setIndex(4);
        DouYin.ShareTitle title = new DouYin.ShareTitle();
        title.setText("Win #boss");
        title.setHashtags(List.of(tag));
        DouYin.ImageSticker logo = new DouYin.ImageSticker();
        logo.setStickerImagePath("/logo.png");
        logo.setMaxEdge(0.5f);
        DouYin.HashtagSticker raid = new DouYin.HashtagSticker();
        raid.setName("raid");
        DouYin.MicroAppInfo app = new DouYin.MicroAppInfo();
        app.setAppId("tt-1");
        app.setTaskId(7);
        app.setAgentClientKey("agent");
        DouYin param = new DouYin.Builder().setMediaType(DouYin.MediaType.ALBUM)
                .addMediaPath(image("a.png", 0)).addMediaPath(image("b.png", 0)).setShareTitle(title)
                .setImageStickers(List.of(logo)).setHashtagStickers(List.of(raid)).addSticker(new DouYin.PoiSticker())
                .setMicroAppInfo(app).addHashTag("raid").setPrivateStatus(DouYin.PrivateStatus.FRIENDS)
                .setDownloadType(DouYin.DownloadType.DENY_DOWNLOAD).setEffectId("fx").setShareId("s-1").build();
        Intent request = share(param, "DOUYIN_PUBLISH");

        ImageAlbumObject album = (ImageAlbumObject) media(request);
        assertTrue(album.isImageAlbum());
        assertEquals(2, album.mImagePaths.size());
        // The default of true makes this check fail if the extra is missing; this album request
        // asks for no publish page.
        assertFalse(request.getBooleanExtra(OpenIntents.KEY_TO_PUBLISH, true));
        // The share id travels as the request state.
        assertEquals("s-1", request.getStringExtra(OpenIntents.KEY_STATE));
        assertEquals(List.of("raid"), request.getStringArrayListExtra(OpenIntents.KEY_HASHTAGS));
        // The int task id 7 arrives as a long in the extras bundle.
        assertEquals(7L, request.getBundleExtra(OpenIntents.KEY_EXTRAS).getLong("micro_app_task_id"));
        assertEquals("agent", request.getBundleExtra(OpenIntents.KEY_EXTRAS).getString("agent_client_key"));
        ShareParam settings = settings(request);
        assertEquals("Win #boss", settings.titleObject.title);
        HashtagTitleMarker marker = (HashtagTitleMarker) settings.titleObject.markers.get(0);
        assertEquals("boss@4", marker.name + "@" + marker.start);
        // image stickers, then hashtag stickers; the general list is left out of an album
        assertEquals(2, settings.stickersObject.stickers.size());
        assertEquals(0.5f, ((CustomSticker) settings.stickersObject.stickers.get(0)).normalizedSizeX, 0f);
        assertEquals("raid", ((HashtagSticker) settings.stickersObject.stickers.get(1)).name);
        assertEquals(PrivateStatus.Friends, settings.privateStatus);
        assertEquals(DownloadType.DenyDownload, settings.downloadType);
        assertEquals("fx", settings.effectObject.effectId);
        answer(request, OpenIntents.TYPE_SHARE, 0, 0, null);
        assertEquals(List.of("success DOUYIN_PUBLISH 200"), events);
    }

    @Test
    public void dailyTakesOneFileOnANewEnoughApp() throws Exception {
        // Although the file holds PNG bytes, its .MP4 name makes it go as a video, as the
        // VideoObject check below shows.
        String video = image("clip.MP4", 0);
        DouYin.Builder daily = new DouYin.Builder().setShareTargetType(DouYin.ShareTargetType.DAILY)
                .addMediaPath(video).setShareDailyH5Path("https://example.com/h5").setDailyBackgroundColor(0xff00ff00)
                .setDailyBackgroundImagePath("/bg.png");
        installDouYin("2.4", true, true);
        // On API level 2.4, the daily share fails before any request is sent, so no intent comes
        // back.
        assertNull(share(daily.build(), "DOUYIN_PUBLISH"));
        installDouYin("2.5", true, true);
        Intent request = share(daily.build(), "DOUYIN_PUBLISH");
        // A daily share is requested with KEY_TO_TYPE set to 1.
        assertEquals(1, request.getIntExtra(OpenIntents.KEY_TO_TYPE, 0));
        assertEquals(1, ((VideoObject) media(request)).mVideoPaths.size());
        assertEquals("https://example.com/h5", settings(request).shareDailyH5Path);
        assertEquals(0xff00ff00, settings(request).shareDailyBGBaseColor);
        assertEquals("/bg.png", settings(request).shareDailyBGUrl);
        // The builder is reused, so its earlier video path stays; with two files, the daily share
        // fails.
        assertNull(share(daily.addMediaPath(image("b.png", 0)).build(), "DOUYIN_PUBLISH"));
        assertEquals(List.of("failure DOUYIN_PUBLISH 202 当前抖音版本不支持发日常",
                "failure DOUYIN_PUBLISH 202 日常只支持单图或单视频"), events);
    }

    @Test
    public void mixFallsBackToOneImageWhenTheAppCannotTakeItAndEmptyMediaFails() throws Exception {
        // No media type is set, and one image plus one video makes a mixed share.
        DouYin mix = new DouYin.Builder().addMediaPath(image("a.png", 0)).addMediaPath(image("clip.mp4", 0)).build();
        installDouYin("2.5", true, true);
        // With the mix flag on, the media is a MixObject marked as an image album.
        assertTrue(((MixObject) media(share(mix, "DOUYIN_PUBLISH"))).isImageAlbum);
        installDouYin("2.5", true, false);
        // With the mix flag off, the share falls back to an image object that is not an album.
        assertFalse(((ImageAlbumObject) media(share(mix, "DOUYIN_PUBLISH"))).isImageAlbum());
        // An empty builder produces no request, only a failure.
        assertNull(share(new DouYin.Builder().build(), "DOUYIN_PUBLISH"));
        assertEquals(List.of("failure DOUYIN_PUBLISH 202 分享内容不能为空"), events);
    }

    @Test
    public void panelSharesAnImageToAContactAndTheAnswerReachesTheGame() throws Exception {
        installDouYin("2.5", true, false);
        Intent request = shareFromPanel(new ShareParamImage("t", "c", new ShareImage(new File(image("a.png", 0)))),
                "DOUYIN_CONTACT");
        assertEquals(OpenIntents.ACTION_SHARE_TO_CONTACT, request.getAction());
        // The contact image is also passed as a content URI.
        assertTrue(((ImageObject) media(request)).mImagePaths.get(0).startsWith("content://"));
        answer(request, OpenIntents.TYPE_SHARE_TO_CONTACT, 0, 0, null);
        assertEquals(List.of("success DOUYIN_CONTACT 200"), events);
    }

    @Test
    public void aWebPageGoesToAContactWhenComplete() throws Exception {
        installDouYin("2.5", true, false);
        ShareImage thumb = new ShareImage("https://example.com/t.png");
        Intent request = share(new ShareParamWebPage("Raid", "c", "https://example.com/raid", thumb), "DOUYIN_CONTACT");
        ContactHtmlObject html = (ContactHtmlObject) request.getSerializableExtra(OpenIntents.KEY_HTML);
        // The link, title and thumbnail URL are joined with "|" so they can be compared in one
        // check.
        assertEquals("https://example.com/raid|Raid|https://example.com/t.png",
                html.getHtml() + "|" + html.getTitle() + "|" + html.getThumbUrl());
        // Main code -2 is a cancel, which is the first event asserted below.
        answer(request, OpenIntents.TYPE_SHARE_TO_CONTACT, -2, 0, null);

        // A web page with no title is a parameter error.
        assertNull(share(new ShareParamWebPage(null, "c", "https://example.com/raid", thumb), "DOUYIN_CONTACT"));
        assertNull(share(new ShareParamText("t", "c"), "DOUYIN_CONTACT"));
        // With the contact flag off, a complete web page is still refused.
        installDouYin("2.5", false, false);
        assertNull(share(new ShareParamWebPage("Raid", "c", "https://example.com/raid", thumb), "DOUYIN_CONTACT"));
        assertEquals(List.of("cancel DOUYIN_CONTACT 201", "failure DOUYIN_CONTACT 202 分享参数错误",
                "failure DOUYIN_CONTACT 202 抖音不支持纯文本分享，请使用图片或视频",
                "failure DOUYIN_CONTACT 202 当前抖音版本不支持分享给好友"), events);
    }

    @Test
    public void withoutDouYinTheGameHearsSoOnce() throws Exception {
        // No Douyin package is installed, so the share ends in a failure and no request is sent.
        assertNull(share(new ShareParamImage("t", "c", new ShareImage(new File(image("a.png", 0)))), "DOUYIN_PUBLISH"));
        // The sleep and idle give any late or repeated outcome time to post, so the single-item
        // check proves the failure is reported once.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failure DOUYIN_PUBLISH 202 未安装抖音"), events);
        // start() already consumed the assist intent, so a null here means nothing was sent toward
        // Douyin.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void comingBackWithNoAnswerCancelsAfterABreathAndAStayInBroadcastSucceedsOnce() throws Exception {
        installDouYin("2.5", true, true);
        ShareParamImage param = new ShareParamImage("t", "c", new ShareImage(new File(image("a.png", 0))));
        ActivityController<DyAssistActivity> assist = start(param, "DOUYIN_PUBLISH");
        request(events.size());
        // This simulates leaving for Douyin and returning to the assist activity without an
        // answer.
        assist.pause().stop().restart().start().resume();
        // After 1400 ms there is still no outcome; after 200 ms more, the cancel has arrived, so
        // the wait ends between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("cancel DOUYIN_PUBLISH 201"), events);
        // The first assist activity is destroyed before the second share starts.
        assist.destroy();

        start(param, "DOUYIN_PUBLISH");
        request(events.size());
        game.sendBroadcast(new Intent(DyAssistActivity.PUBLISH_STAY_IN));
        // The broadcast is sent twice, but only one success is expected, so a repeat has no
        // effect.
        game.sendBroadcast(new Intent(DyAssistActivity.PUBLISH_STAY_IN));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel DOUYIN_PUBLISH 201", "success DOUYIN_PUBLISH 200"), events);
    }
}
