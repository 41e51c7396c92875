/*
 * Wraps TapTap SDK start-up, update check, review and login behind static calls. Each call is
 * guarded by two checks: the needed SDK class must load by name, and initTaTSDK must have set the
 * static isInit flag. UI-facing calls are posted to the main looper, so they can be made from any
 * thread. Login results are flattened into a Bundle of string fields and passed to a TaTCallback.
 * Every login failure path, including a missing dependency, goes through onFailed with a message.
 */
package com.gs.tat.update;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.AccessToken;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.review.TapTapReview;
import com.taptap.sdk.update.TapTapUpdate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

public class ForceUpdateService {

    public static final String TAPSDK_COER_PATH = "com.taptap.sdk.core.TapTapSdk";

    public static final String TAPSDK_LOGIN_PATH = "com.taptap.sdk.login.TapTapLogin";

    /**
     * Static and process-wide with no reset, so once set every later initTaTSDK call returns at
     * once.
     */
    private static boolean isInit = false;

    public static void initTaTSDK(Context context, String clientId, String clientToken) {
        if (isInit) {
            return;
        }
        // When the core class is absent the flag stays false, which TapTapTaskProvider reads as an
        // init failure.
        if (checkTaTLib(TAPSDK_COER_PATH)) {
            isInit = true;
            TapTapSdkOptions option = new TapTapSdkOptions(clientId, clientToken, 0);
            option.setEnableLog(false);
            TapTapSdk.init(context, option);
        }
    }

    public static boolean isTaTSDKInit() {
        return isInit;
    }

    public static void doTaTUpData(final Activity activity, final View.OnClickListener cancelListener) {
        // Does nothing, without notifying cancelListener, when the SDK is missing or not
        // initialised; the update callback is built inside the posted runnable on the main thread.
        if (checkTaTLib(TAPSDK_COER_PATH) && isInit) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    TaTUpdateCallbackImpl callback = new TaTUpdateCallbackImpl(cancelListener);
                    TapTapUpdate.updateGame(activity, callback);
                }
            });

        }
    }

    public static void openReview() {
        // Unlike the update check, this runs on the calling thread.
        if (checkTaTLib(TAPSDK_COER_PATH) && isInit) {
            TapTapReview.openReview();
        }
    }

    public static void openReview(Activity activity, String containerBgImgUrl, final TaTCallback callback) {

    }

    /**
     * Any Throwable from Class.forName, such as ClassNotFoundException, is taken to mean the
     * library is absent.
     */
    private static boolean checkTaTLib(String path) {
        try {
            Class.forName(path);
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

    public static void loginWithScopes(final Activity activity, final String[] extendScopes, final TaTCallback callBack) {
        // This failure is reported synchronously on the caller's thread, while success and later
        // failures arrive from the SDK callback after the main-thread post.
        if (!checkTaTLib(TAPSDK_COER_PATH) || !checkTaTLib(TAPSDK_LOGIN_PATH) || !isInit) {
            callBack.onFailed("缺少依赖或初始化异常");
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // Default scope when no extra scopes are given; a non-empty array replaces it
                // entirely rather than adding to it, e.g. {"public_profile"} yields only that
                // scope.
                String[] scopes = {"basic_info"};
                if (extendScopes != null && extendScopes.length > 0) {
                    scopes = Arrays.copyOf(extendScopes, extendScopes.length);
                }

                TapTapLogin.loginWithScopes(activity, scopes, new TapTapCallback<TapTapAccount>() {
                    @Override
                    public void onSuccess(TapTapAccount result) {
                        // Any exception while reading the account or token fields, for example
                        // from a null access token, is reported as a parse failure instead of
                        // escaping into the SDK.
                        try {
                            if (result != null) {
                                String openId = result.getOpenId();
                                String unionId = result.getUnionId();
                                AccessToken accessToken = result.getAccessToken();
                                String kid = accessToken .getKid();
                                String tokenType = accessToken .getTokenType();
                                String macKey = accessToken .getMacKey();
                                String macAlgorithm = accessToken .getMacAlgorithm();
                                Set<String> scopeSet = accessToken.getScopes();
                                Bundle bundle = new Bundle();
                                bundle.putString("open_id", openId);
                                bundle.putString("union_id", unionId);
                                bundle.putString("kid", kid);
                                bundle.putString("token_type", tokenType);
                                bundle.putString("mac_key", macKey);
                                bundle.putString("mac_algorithm", macAlgorithm);

                                // 将 Set 转换为 ArrayList
                                // Bundle has no Set putter, so the scopes are passed as a string
                                // ArrayList under "scopeSet".
                                bundle.putStringArrayList("scopeSet", new ArrayList<>(scopeSet));
                                callBack.onSuccess(bundle);
                            } else {
                                callBack.onFailed("返回数据异常");
                            }
                        } catch (Exception e) {
                            callBack.onFailed("数据解析异常");
                        }
                    }

                    @Override
                    public void onFail(TapTapException exception) {
                        // SDK errors and cancellation both go to onFailed, so callers can tell
                        // them apart only by the message.
                        callBack.onFailed(exception.getMessage());
                    }

                    @Override
                    public void onCancel() {
                        callBack.onFailed("登录取消");
                    }
                });
            }
        });

    }

}
