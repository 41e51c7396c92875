/*
 * Checks that ShareParam.Builder and ShareParam.DouYin.Builder put each value into its matching
 * getter, and pins what each builder leaves as a default. Both tests read the nine shared getters
 * through baseFields as one ordered list. A value that lands in the wrong slot therefore fails as
 * a mismatch at that position in the list. Robolectric runs the class because Uri.parse is an
 * Android framework class.
 */
package com.jalnovel.android.misc.ext.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareParamTest {
    private final Uri uri = Uri.parse("https://game.test/share");
    /**
     * The image and thumbnail are built from different paths, so a builder that swaps them fails
     * the list comparison.
     */
    private final ShareImage image = new ShareImage("/sdcard/share.png");
    private final ShareImage thumbnail = new ShareImage("https://game.test/thumb.png");

    /**
     * The getter order here must stay the same as the expected lists in both tests, or the
     * comparisons fail.
     */
    private static List<Object> baseFields(ShareParam p) {
        return Arrays.asList(p.getTitle(), p.getContent(), p.getTargetUri(), p.getImage(), p.getThumbnail(), p.getFrom(),
                p.getShareBizId(), p.getShareBizType(), p.getWebUrl());
    }

    @Test
    public void builderKeepsEachValueInItsPlace() {
        ShareParam param = new ShareParam.Builder().setTitle("title").setContent("content").setTargetUri(uri)
                .setImage(image).setThumbnail(thumbnail).setFrom("from").setShareBizId("biz-id")
                .setShareBizType("biz-type").setWebUrl("https://game.test/page")
                .setMediaType(ShareParam.ShareMediaType.VIDEO).build();
        assertEquals(Arrays.asList("title", "content", uri, image, thumbnail, "from", "biz-id", "biz-type",
                "https://game.test/page"), baseFields(param));
        assertEquals(ShareParam.ShareMediaType.VIDEO, param.getShareMediaType());
        // A builder given nothing yields IMAGE, so IMAGE is the default share media type.
        assertEquals(ShareParam.ShareMediaType.IMAGE, new ShareParam.Builder().build().getShareMediaType());
    }

    @Test
    public void douYinBuilderKeepsItsValuesAndDefaults() {
        ShareParam.DouYin douYin = new ShareParam.DouYin.Builder().setTitle("title").setContent("content")
                .setTargetUri(uri).setImage(image).setThumbnail(thumbnail).setFrom("from").setShareBizId("biz-id")
                .setShareBizType("biz-type").setWebUrl("https://game.test/page")
                .setMediaType(ShareParam.DouYin.MediaType.VIDEO).addMediaPath("/sdcard/clip.mp4").addHashTag("game")
                .build();
        assertEquals(Arrays.asList("title", "content", uri, image, thumbnail, "from", "biz-id", "biz-type",
                "https://game.test/page"), baseFields(douYin));
        // The DouYin builder's setMediaType sets DouYin.MediaType (asserted next), not the base
        // ShareMediaType, which stays at its IMAGE default.
        assertEquals(ShareParam.ShareMediaType.IMAGE, douYin.getShareMediaType());
        assertEquals(ShareParam.DouYin.MediaType.VIDEO, douYin.getMediaType());
        // The builder sets neither target type nor landed page type, so EDIT is the default for
        // both.
        assertEquals(ShareParam.DouYin.ShareTargetType.EDIT, douYin.getShareTargetType());
        assertEquals(ShareParam.DouYin.LandedPageType.EDIT, douYin.getLandedPageType());
        assertEquals(Collections.singletonList("/sdcard/clip.mp4"), douYin.getMediaPaths());
        assertEquals(Collections.singletonList("game"), douYin.getHashTagList());
        // Stickers were never added and give an empty list, while the unset share media and
        // private status give null.
        assertEquals(Collections.emptyList(), douYin.getStickers());
        assertNull(douYin.getShareMedia());
        assertNull(douYin.getPrivateStatus());
    }
}
