// Stand-in for the TapTap SDK (outside code no registry serves; sign-in, update and ad reporting of another company).
// The store's review page is not shown: openReview counts the times it was asked for.
package com.taptap.sdk.review;

public class TapTapReview {
    public static int opened;

    public static void openReview() {
        opened++;
    }
}
