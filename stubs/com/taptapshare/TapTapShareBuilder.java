// Stand-in for the TapTap share client library (see the class comment and the README).
package com.taptapshare;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Stand-in for the TapTap share client library (not served by any registry). It hands the post to the TapTap app
 * with an ACTION_SEND / ACTION_SEND_MULTIPLE Intent to that app's package: share() returns 0 when handed over, -1
 * when the app is not installed, -2 when it takes no such Intent.
 */
public class TapTapShareBuilder {
    public static final String TAPTAP_PACKAGE = "com.taptap";
    public static final String EXTRA_APP_ID = "com.taptap.share.APP_ID";

    private String title;
    private String contents;
    private String appId;
    private final ArrayList<Uri> footerImageUrls = new ArrayList<>();

    public TapTapShareBuilder addTitle(String title) {
        this.title = title;
        return this;
    }

    public TapTapShareBuilder addContents(String contents) {
        this.contents = contents;
        return this;
    }

    public TapTapShareBuilder addFooterImageUrls(ArrayList<Uri> imageUris) {
        footerImageUrls.addAll(imageUris);
        return this;
    }

    public TapTapShareBuilder addAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public TapTapShare build() {
        return new TapTapShare(this);
    }

    public static class TapTapShare {
        private final TapTapShareBuilder builder;

        TapTapShare(TapTapShareBuilder builder) {
            this.builder = builder;
        }

        public int share(Context context) {
            PackageManager packageManager = context.getPackageManager();
            try {
                packageManager.getPackageInfo(TAPTAP_PACKAGE, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return -1;
            }
            Intent intent = new Intent(builder.footerImageUrls.isEmpty() ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE)
                    .setPackage(TAPTAP_PACKAGE)
                    .setType(builder.footerImageUrls.isEmpty() ? "text/plain" : "image/*")
                    .putExtra(Intent.EXTRA_TITLE, builder.title)
                    .putExtra(Intent.EXTRA_TEXT, builder.contents)
                    .putExtra(EXTRA_APP_ID, builder.appId);
            if (!builder.footerImageUrls.isEmpty()) {
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, builder.footerImageUrls);
            }
            if (packageManager.resolveActivity(intent, 0) == null) {
                return -2;
            }
            for (Uri uri : builder.footerImageUrls) {
                if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                    context.grantUriPermission(TAPTAP_PACKAGE, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return 0;
        }
    }
}
