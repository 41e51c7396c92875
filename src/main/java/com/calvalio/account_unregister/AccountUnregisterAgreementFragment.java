/*
 * Shows the unregister agreement as a dialog page. BaseDialogFragment inflates the layout through
 * getRootView and then calls initFragmentView, which binds the views, wires the close control and
 * fills the account line and the HTML notes. The fields userInfoModel, initResModel and gameRole
 * are set by the router's injection in onCreate, so they are ready before the view is built.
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

import com.calvalio.account_unregister.model.AccountUnregisterInitResModel;
import com.calvalio.base.model.UserInfoModel;
import com.calvalio.base.utils.CustomClickListener;
import com.calvalio.base.utils.ResourceUtil;
import com.calvalio.floatball.BaseDialogFragment;

/**
 * 注销协议页面: the account and role the request is for and the server's unregister notes; close leaves it.
 */
public class AccountUnregisterAgreementFragment extends BaseDialogFragment {
    public UserInfoModel userInfoModel;
    public AccountUnregisterInitResModel initResModel;
    public String gameRole;

    public TextView accountTv;
    public TextView contentTv;
    public ImageView backIv;
    public ImageView closeIv;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutId(getDialog().getContext(), "gsc_activity_account_unregister_agreement"), container, false);
    }

    @Override
    public void initFragmentView() {
        accountTv = rootView.findViewById(ResourceUtil.getId(getDialog().getContext(), "tv_gsc_account_unregister_agreement_account"));
        contentTv = rootView.findViewById(ResourceUtil.getId(getDialog().getContext(), "tv_gsc_account_unregister_agreement_content"));
        backIv = rootView.findViewById(ResourceUtil.getId(getDialog().getContext(), "iv_gs_title_back"));
        closeIv = rootView.findViewById(ResourceUtil.getId(getDialog().getContext(), "iv_gs_title_close"));
        // The back arrow stays hidden, so this page closes only through the close control or the
        // back key, which BaseDialogFragment turns into a dismiss.
        backIv.setVisibility(View.GONE);
        closeIv.setOnClickListener(new CustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                // The state-loss-tolerant dismiss does not throw when the tap lands after the
                // Activity has saved its state.
                dismissAllowingStateLoss();
            }
        });
        // Without the init answer the layout's own text stays.
        if (initResModel == null || initResModel.data == null) {
            return;
        }
        AccountUnregisterInitResModel.UserInfo user = initResModel.data.user_info;
        String account = user == null ? "" : TextUtils.isEmpty(user.mobile) ? user.email : user.mobile;
        // The format string takes two arguments in order, the account and then the game role; a
        // null in either becomes empty text.
        accountTv.setText(getString(ResourceUtil.getStringId(getDialog().getContext(), "gsc_account_unregister_agreement_account"),
                account == null ? "" : account, gameRole == null ? "" : gameRole));
        // tips arrives as HTML, and Html.fromHtml renders its tags instead of showing them.
        contentTv.setText(Html.fromHtml(initResModel.data.tips == null ? "" : initResModel.data.tips));
    }
}
