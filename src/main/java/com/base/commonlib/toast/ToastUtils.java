/*
 * Shows msg as a short Toast through the application context, so no Activity is needed.
 */
package com.base.commonlib.toast;

import android.widget.Toast;

import com.calvalio.base.utils.CommonUtils;

public class ToastUtils {
    public static void showToast(String msg) {
        Toast.makeText(CommonUtils.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
