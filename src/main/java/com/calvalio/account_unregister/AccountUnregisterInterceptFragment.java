/*
 * Shows a one-button notice dialog whose text comes from msg, a field filled from the dialog's
 * arguments by the generated injector. Both title icons are hidden and the back-key hook is empty,
 * so the submit button is the close control this dialog offers.
 */
package com.calvalio.account_unregister;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvalio.base.service.RouteProcessService;
import com.calvalio.base.utils.CommonTools;
import com.calvalio.base.utils.CustomClickListener;
import com.calvalio.base.utils.ResourceUtil;
import com.calvalio.floatball.BaseDialogFragment;

/**
 * 通知页面
 *
 */
public class AccountUnregisterInterceptFragment extends BaseDialogFragment {
    public TextView tv_gsc_unregister_intercept_msg;
    public TextView tv_gsc_unregister_intercept_submit;

    // 弹窗提示信息
    public String msg;
    // 接口返回当前状态码
    public String interceptCode;

    public ImageView iv_gs_title_back;
    public ImageView iv_gs_title_close;

    /**
     * Filled by the generated injector from the /auth/close_account route.
     */
    public RouteProcessService routeService;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutId(getDialog().getContext(), "gsc_activity_account_unregister_intercept"), container, false);
    }

    @Override
    public void initFragmentView() {
        tv_gsc_unregister_intercept_msg = rootView.findViewById(ResourceUtil.getId(getDialog().getContext(), "tv_gsc_unregister_intercept_msg"));
        tv_gsc_unregister_intercept_submit = rootView.findViewById(ResourceUtil.getId(getDialog().getContext(), "tv_gsc_unregister_intercept_submit"));
        iv_gs_title_back = rootView.findViewById(ResourceUtil.getId(getDialog().getContext(), "iv_gs_title_back"));
        iv_gs_title_close = rootView.findViewById(ResourceUtil.getId(getDialog().getContext(), "iv_gs_title_close"));
        // INVISIBLE keeps the icons' space in the title bar while hiding them.
        iv_gs_title_back.setVisibility(View.INVISIBLE);
        iv_gs_title_close.setVisibility(View.INVISIBLE);

        //设置提示文案
        if (!TextUtils.isEmpty(msg)) {
            tv_gsc_unregister_intercept_msg.setText(Html.fromHtml(CommonTools.str2Html(msg)));
        }
        tv_gsc_unregister_intercept_submit.setOnClickListener(new CustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                //关闭弹窗
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * The empty body means the back key does nothing in this dialog.
     */
    @Override
    public void onKeyBackEvent() {
    }

    private void callbackAndDismiss() {

    }
}
