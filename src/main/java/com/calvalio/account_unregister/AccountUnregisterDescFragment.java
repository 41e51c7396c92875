/*
 * Shows the account-unregister explanation dialog. On view creation it checks for a user with an
 * access key, then asks AccountUnregisterPresenter for the unregister init data. Depending on the
 * response, it shows the HTML tips, dismisses itself, or hands off to the intercept dialog. The
 * user model and a successful init response are kept in fields so the apply button can pass them,
 * with gameRole, to the agreement dialog opened through the Router. When the server reports
 * unregistering as disabled, a Bundle holding an enabled=false JSON string goes to
 * routeProcessService (if set) and to the shared CallbackManager callback under
 * key_account_unregister.
 */
package com.calvalio.account_unregister;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.commonlib.callback.CallbackManager;
import com.base.router.launcher.Router;
import com.calvalio.account_unregister.model.AccountUnregisterInitResModel;
import com.calvalio.account_unregister.presenter.AccountUnregisterPresenter;
import com.calvalio.base.db.b;
import com.calvalio.base.model.UserInfoModel;
import com.calvalio.base.service.ICommonApiService;
import com.calvalio.base.service.RouteProcessService;
import com.calvalio.base.utils.CommonUtils;
import com.calvalio.base.utils.CustomClickListener;
import com.calvalio.base.utils.ResourceUtil;
import com.calvalio.floatball.BaseDialogFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 注销账号说明页面
 */
public class AccountUnregisterDescFragment extends BaseDialogFragment {
    public RelativeLayout titleLayout;
    public LinearLayout contentLayout;
    public LinearLayout submitLayout;
    /**
     * Visible while the init request runs; it is hidden on the no-login exit and in both
     * callbacks, provided the dialog is still showing.
     */
    public ProgressBar loadingPb;

    public ImageView backIv;
    public ImageView closeIv;

    // 申请注销
    public TextView applyUnregisterTv;
    // 联系客服
    public TextView aihelpUnregisterTv;
    // 注销说明文本
    public TextView unregisterDescTv;
    // 游戏原有角色标识
    public String gameRole;

    public UserInfoModel userInfoModel;
    /**
     * Set only when the response has unregistering enabled and passes the contact check; otherwise
     * it stays null and is passed as null to the agreement dialog.
     */
    public AccountUnregisterInitResModel initResModel;
    /**
     * Never assigned in this class; it is notified of the disabled result only when something
     * outside has set it.
     */
    public RouteProcessService routeProcessService;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setNeedAttchBall(true);
        // The layout is looked up by resource name with the dialog's context, so getDialog() must
        // already return a dialog when this runs.
        return inflater.inflate(ResourceUtil.getLayoutId(getDialog().getContext(), "gsc_activity_account_unregister_desc"), container, false);
    }

    @Override
    public void initFragmentView() {
        titleLayout = rootView.findViewById(ResourceUtil.getId(getDialog().getContext(), "lay_gsc_account_unregister_desc_title"));
        contentLayout = rootView.findViewById(ResourceUtil.getId(getDialog().getContext(), "ll_gsc_account_unregister_desc_content"));
        submitLayout = rootView.findViewById(ResourceUtil.getId(getDialog().getContext(), "ll_gsc_account_unregister_submit"));
        // The back and close icons are searched inside the title layout rather than the whole root
        // view.
        backIv = titleLayout.findViewById(ResourceUtil.getId(getDialog().getContext(), "iv_gs_title_back"));
        closeIv = titleLayout.findViewById(ResourceUtil.getId(getDialog().getContext(), "iv_gs_title_close"));

        applyUnregisterTv = rootView.findViewById(ResourceUtil.getId(getDialog().getContext(), "tc_gsc_account_unregister_apply"));
        aihelpUnregisterTv = rootView.findViewById(ResourceUtil.getId(getDialog().getContext(), "tc_gsc_account_unregister_aihelp"));
        unregisterDescTv = rootView.findViewById(ResourceUtil.getId(getDialog().getContext(), "tv_gsc_account_unregister_desc"));
        loadingPb = rootView.findViewById(ResourceUtil.getId(getDialog().getContext(), "pb_gsc_account_unregister_loading"));

        applyUnregisterTv.setOnClickListener(clickListener);
        aihelpUnregisterTv.setOnClickListener(clickListener);
        closeIv.setOnClickListener(clickListener);
        // Back is hidden and onKeyBackEvent is empty, so the dialog closes through the close icon,
        // the two action buttons, or a dismiss from the request result.
        backIv.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initEvent dereferences loadingPb, contentLayout and submitLayout, so those fields must
        // already be bound when it runs.
        initEvent();
    }

    @Override
    public void onKeyBackEvent() {
        //关闭账户不允许返回
    }

    private void initEvent() {
        // The dialog starts in the loading state with the content hidden; only an enabled, valid
        // response reveals the content.
        loadingPb.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        userInfoModel = b.c().e();
        AccountUnregisterPresenter presenter = new AccountUnregisterPresenter();
        // A missing user or an empty access_key stops before any request: the spinner is hidden
        // and a toast is shown, while the dialog stays open with its content hidden.
        if(userInfoModel == null || TextUtils.isEmpty(userInfoModel.access_key)) {
            loadingPb.setVisibility(View.GONE);
            Toast.makeText(CommonUtils.getApplication(), "请登录后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The submit row appears as soon as a user is present, before the init response arrives.
        submitLayout.setVisibility(View.VISIBLE);
        presenter.accountUnregisterInit(new com.calvalio.base.mvp.b<AccountUnregisterInitResModel>() {
            @Override
            public void onSuccess(AccountUnregisterInitResModel accountUnregisterInitResModel) {
                // The response can arrive after the dialog has been dismissed; this check keeps
                // the callback from touching views or showing toasts in that case.
                if (getDialog() == null || !getDialog().isShowing() || getDialog().getContext() == null) {
                    return;
                }
                loadingPb.setVisibility(View.GONE);
                // A null response, null data or null user_info only shows a toast, leaving the
                // dialog open with its content hidden.
                if (accountUnregisterInitResModel == null || accountUnregisterInitResModel.data == null ||
                        accountUnregisterInitResModel.data.user_info == null) {
                    Toast.makeText(CommonUtils.getApplication(), "数据异常请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                //显示注销说明内容
                if ("true".equals(accountUnregisterInitResModel.data.enabled)) {
                    // An account with neither a mobile nor an email is rejected unless login_type
                    // is 10 or 11. For example, empty mobile and email with login_type 3 dismisses
                    // the dialog, while the same account with login_type 10 proceeds.
                    if (TextUtils.isEmpty(accountUnregisterInitResModel.data.user_info.mobile)
                            && TextUtils.isEmpty(accountUnregisterInitResModel.data.user_info.email)
                            && !userInfoModel.login_type.equals("10")
                            &&!userInfoModel.login_type.equals("11")) {
                        Toast.makeText(CommonUtils.getApplication(), "账号异常请重试", Toast.LENGTH_SHORT).show();
                        dismissAllowingStateLoss();
                        return;
                    }
                    initResModel = accountUnregisterInitResModel;
                    contentLayout.setVisibility(View.VISIBLE);
                    // tips is rendered as HTML.
                    unregisterDescTv.setText(Html.fromHtml(accountUnregisterInitResModel.data.tips));
                } else {
                    // Any enabled value other than the exact string "true", including null or
                    // "TRUE", takes this disabled branch.
                    dismissAllowingStateLoss();
                    // 当前用户不允许注销账户
                    //关闭账户弹窗
                    Bundle result = new Bundle();
                    result.putString("data", "{\"enabled\":\"false\"}");
                    if (routeProcessService != null) {
                        routeProcessService.notifyFinish(result);
                    }
                    // 关闭账户通用回调
                    CallbackManager.getInstance().getCallback().callback("key_account_unregister", result);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (getDialog() == null || !getDialog().isShowing() || getDialog().getContext() == null) {
                    return;
                }
                loadingPb.setVisibility(View.GONE);
                // Code 500107 swaps this dialog for the intercept dialog, passing errorMsg and the
                // code as a string under the keys that the intercept dialog's injector reads.
                if (errorCode == 500107) {
                    // 不允许注销账号文案拦截提示
                    BaseDialogFragment interceptFragment = (AccountUnregisterInterceptFragment) Router.getInstance()
                            .build("/gsc_account_unregister_library/AccountUnregisterInterceptFragment")
                            .withString("account_unregister_intercept_msg", errorMsg)
                            .withString("account_unregister_intercept_code", String.valueOf(errorCode))
                            .navigation();
                    // This dialog is dismissed even when no activity is available to show the
                    // intercept dialog.
                    dismissAllowingStateLoss();
                    if (getActivity() != null) {
                        interceptFragment.show(getActivity().getFragmentManager(), "unregister_intercept");
                    }
                } else {
                    // Every other failure shows the server message as a toast and closes the
                    // dialog.
                    contentLayout.setVisibility(View.GONE);
                    Toast.makeText(getDialog().getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public CustomClickListener clickListener = new CustomClickListener() {
        @Override
        public void onCustomClick(View v) {
            // Clicks are told apart by comparing view ids.
            if (v.getId() == applyUnregisterTv.getId()) {
                // The dialog is dismissed before the login check, so a null user closes it and
                // only a toast follows.
                dismissAllowingStateLoss();
                if(userInfoModel == null) {
                    Toast.makeText(CommonUtils.getApplication(), "请登录后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                /*
                 * 申请注销 显示注销协议页面
                 */
                DialogFragment fragment = (DialogFragment) Router.getInstance()
                        .build("/gsc_account_unregister_library/AccountUnregisterAgreementFragment")
                        .withParcelable("model", userInfoModel)
                        .withParcelable("account_unregister_init_model",initResModel)
                        .withString("game_role", gameRole)
                        .navigation();
                // The agreement dialog is shown on CommonUtils.getCurrentActivity(), and showing
                // is skipped when that returns null.
                if (CommonUtils.getCurrentActivity() != null) {
                    fragment.show(CommonUtils.getCurrentActivity().getFragmentManager(), "/gsc_account_unregister_library/AccountUnregisterAgreementFragment");
                }
            } else if (v.getId() == closeIv.getId()) {
                dismissAllowingStateLoss();
            }else if(v.getId() == aihelpUnregisterTv.getId()){
                dismissAllowingStateLoss();
               // Any Throwable while resolving the service or opening the page, including a failed
               // cast, ends in a toast instead of a crash.
               try {
                    Map<String, String> extraParams = new HashMap<>();
                    extraParams.put("role_name", gameRole);
                   ((ICommonApiService) Router.getInstance()
                           .build("/gsc_android_library/CommonApiUtils").navigation())
                           .openWebContainer(CommonUtils.getCurrentActivity(),
                                   "http://game-help.example/sdk/aihelp/", true, extraParams, true, null);
                } catch (Throwable t) {
                    Toast.makeText(CommonUtils.getApplication(), "打开客服异常", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
