/*
 * Receives WeChat callbacks for login and share requests, turns them into status codes, broadcasts
 * them inside the app and then closes. The static app id must be set through setmAppId before the
 * activity is created, because onCreate builds the WeChat API object from it and hands it the
 * launching intent. The SDK then calls onReq or onResp, and every path through those ends in
 * finish.
 */
package com.base.socializelib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class BaseWXLoginEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mIWXAPI;
    private static String mAppId;

    public static void setmAppId(String mAppId) {
        BaseWXLoginEntryActivity.mAppId = mAppId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mIWXAPI == null) {
            initWXApi();
        }
    }

    private void initWXApi() {
        // The app is registered with WeChat only when WeChat is installed, but handleIntent is
        // always attempted; any exception it throws is printed and ignored.
        mIWXAPI = WXAPIFactory.createWXAPI(this, mAppId, true);
        if (mIWXAPI.isWXAppInstalled()) {
            mIWXAPI.registerApp(mAppId);
        }

        try {
            mIWXAPI.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent when this activity is reused.
        setIntent(intent);
        if (null != mIWXAPI) {
            mIWXAPI.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            parseLoginResult(baseResp);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            parseShareResult(baseResp);
        }
        finish();
    }

    private void parseShareResult(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Share results use 200 for success, 201 for cancel and 202 for everything else;
                // only a failure carries WeChat's error string.
                sendResult(200, null);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                sendResult(201, null);
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
            default:
                sendResult(202, resp.errStr);
                break;
        }
    }

    private void parseLoginResult(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // On success the message carries the authorization code from the SendAuth
                // response; cancels and failures carry null.
                sendResult(200, ((SendAuth.Resp) resp).code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                sendResult(201, null);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            default:
                sendResult(202, null);
                break;
        }
    }


    private void sendResult(int result, String response) {
        // Login and share results both go out on this one action, limited by setPackage to this
        // app's own package. The code travels in status_code and the text in status_msg.
        Intent intent = new Intent("com.base.login.wechat.result");
        intent.setPackage(getPackageName());
        intent.putExtra("status_code", result);
        intent.putExtra("status_msg", response);
        sendBroadcast(intent);
    }
}
