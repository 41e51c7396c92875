/*
 * Decides whether the running package may go on, based on its APK signature and two remote feature
 * flags. checkSignature returns true in debug builds. Otherwise, when the force flag is on and the
 * real-time signature differs from the stored constant, it posts a flag-supplied message and
 * returns false. When the remind flag is on instead, it posts a message but still returns true.
 * showOnMainThread moves the toast onto the main looper, so checkSignature may be called from any
 * thread.
 */
package com.calvalio.pub.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.base.autopathbase.ChangeQuickRedirect;
import com.base.commonlib.device.DeviceUtil;
import com.base.commonlib.device.ValueType;
import com.base.commonlib.toast.ToastUtils;
import com.base.featureflag.FeatureFlagsAPI;
import com.calvalio.cobbler.patch.PatchProxy;
import com.calvalio.cobbler.patch.PatchProxyResult;
import com.calvalio.pub.GSCPubCommon;

/**
 * 签名校验
 *
 */
public class SignatureVerifier {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compared with DeviceUtil's real-time APK sign; a match passes both checks silently.
     */
    private static final String OFFICIAL_DEVICE_SIGNATURE = "4502a02a00395dec05a4134ad593224d";

    public static boolean isSignatureForced() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17620, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The flag counts as on only when its value is exactly "1"; the default "0" or any other
        // value means off.
        String forceSwitch = FeatureFlagsAPI.getInstance().getFeatureFlagByKey("verify_signature_force", "0");
        return "1".equals(forceSwitch);
    }

    public static boolean isSignatureRemindOnly() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17621, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String remindSwitch = FeatureFlagsAPI.getInstance().getFeatureFlagByKey("verify_signature_only_remind", "0");
        return "1".equals(remindSwitch);
    }

    /**
     * 校验签名
     */
    public static boolean checkSignature() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17622, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Debug builds skip both flag checks and any message.
        if (GSCPubCommon.isDebug) {
            return true;
        }
        // The flag is read before the signature, so with forcing off no signature is fetched here;
        // the message text comes from the vsf_msg flag, with a built-in default.
        if (isSignatureForced() && !OFFICIAL_DEVICE_SIGNATURE.equals(DeviceUtil.getInstance().getAPKSign(ValueType.REAL_TIME))) {
            showOnMainThread(FeatureFlagsAPI.getInstance().getFeatureFlagByKey("vsf_msg",
                    "\u8bf7\u4e0b\u8f7d\u5e76\u5b89\u88c5\u5b98\u65b9\u6e38\u620f\u5305\u540e\u91cd\u8bd5\uff01"));
            return false;
        }
        // Reached when forcing is off or the signature matched; this branch only warns and falls
        // through to true.
        if (isSignatureRemindOnly() && !OFFICIAL_DEVICE_SIGNATURE.equals(DeviceUtil.getInstance().getAPKSign(ValueType.REAL_TIME))) {
            showOnMainThread(FeatureFlagsAPI.getInstance().getFeatureFlagByKey("vsor_msg",
                    "\u5f53\u524d\u6e38\u620f\u975e\u5b98\u65b9\u7248\u672c\uff0c\u8bf7\u5c3d\u5feb\u4e0b\u8f7d\u5b98\u670d\u5305\uff01"));
        }
        return true;
    }

    public static void showOnMainThread(final String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 17623, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // An empty message, such as a flag set to an empty string, shows nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // A new main-looper Handler is made per call; the toast runs later, after the caller has
        // already returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17624, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                ToastUtils.showToast(message);
            }
        });
    }

}
