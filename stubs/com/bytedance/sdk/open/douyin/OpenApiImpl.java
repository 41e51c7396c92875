// Stand-in for the Douyin open SDK's API (outside code no registry serves): hands each request to the installed
// Douyin app by an Intent, answers the support questions from that app's meta-data (none installed: false), and
// reads the app's answer back into a response for the handler.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.model.OpenRecord;

class OpenApiImpl implements DouYinOpenApi {
    private final Context context;
    private final String clientKey;

    OpenApiImpl(Context context, String clientKey) {
        this.context = context;
        this.clientKey = clientKey;
    }

    @Override
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        if (handler == null) {
            return false;
        }
        Bundle extras = intent == null ? null : intent.getExtras();
        BaseResp resp;
        switch (extras == null ? 0 : extras.getInt(OpenIntents.KEY_TYPE)) {
            case OpenIntents.TYPE_SHARE:
                resp = new Share.Response();
                break;
            case OpenIntents.TYPE_SHARE_TO_CONTACT:
                resp = new ShareToContact.Response();
                break;
            case OpenIntents.TYPE_OPEN_RECORD:
                resp = new OpenRecord.Response();
                break;
            default:
                handler.onErrorIntent(intent);
                return false;
        }
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }

    @Override
    public boolean share(Share.Request request) {
        return send(OpenIntents.ACTION_SHARE, request);
    }

    @Override
    public boolean shareToContacts(ShareToContact.Request request) {
        return send(OpenIntents.ACTION_SHARE_TO_CONTACT, request);
    }

    @Override
    public boolean isAppSupportShareToContacts() {
        return OpenIntents.installedMetaData(context).getBoolean(OpenIntents.META_CONTACT);
    }

    @Override
    public boolean isAppSupportMixShare() {
        return OpenIntents.installedMetaData(context).getBoolean(OpenIntents.META_MIX);
    }

    @Override
    public boolean isSupportApi(int major, int minor) {
        Object declared = OpenIntents.installedMetaData(context).get(OpenIntents.META_API);
        if (declared == null) {
            return false;
        }
        String[] parts = String.valueOf(declared).split("\\.");
        try {
            int appMajor = Integer.parseInt(parts[0]);
            int appMinor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            return appMajor > major || (appMajor == major && appMinor >= minor);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean send(String action, BaseReq request) {
        String target = OpenIntents.installedPackage(context);
        if (target == null || request == null) {
            return false;
        }
        Bundle bundle = new Bundle();
        request.toBundle(bundle);
        bundle.putString(OpenIntents.KEY_CALLER_PACKAGE, context.getPackageName());
        bundle.putString(OpenIntents.KEY_CLIENT_KEY, clientKey);
        Intent intent = new Intent(action).setPackage(target).putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
