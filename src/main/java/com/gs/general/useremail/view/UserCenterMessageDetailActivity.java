/*
 * Shows the content of one message. On creation and on each configuration change, the detail
 * layout is inflated, the back button is wired up, and the "message_id" extra from the intent is
 * passed to a new UserCenterPresent so it can query that message's content. Any query from an
 * earlier presenter is stopped before its replacement starts.
 */
package com.gs.general.useremail.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.gs.general.useremail.mvp.UserCenterPresent;
import com.calvalio.progurad.ResourceUtil;

/***
 * 消息详情界面
 */
public class UserCenterMessageDetailActivity extends UserCenterMessageBaseActivity {

    /**
     * 此处请谨慎改动代码结构，会影响热修复~
     */

    public UserCenterPresent mPresent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(mContext, "gsg_activity_user_center_user_message_detail"));
        initView();
        initData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Inflating the layout again replaces every view, so initView and initData must run again
        // to rewire the back button and to reload the content into the new views.
        setContentView(ResourceUtil.getLayoutId(mContext, "gsg_activity_user_center_user_message_detail"));
        initView();
        initData();
    }

    private void initView() {
        initParentView();
        View backIcon = findViewById(ResourceUtil.getViewId(mContext, "gs_iv_back"));
        if (backIcon != null) {
            backIcon.setOnClickListener(v -> {
                onBackClick(v);
            });
        }
    }

    private void onBackClick(View v) {
        finish();
    }
    
    private void initData() {
        // With no intent, no message id is read and no query starts.
        if (getIntent() != null) {
            String messageId = getIntent().getStringExtra("message_id");
            // When initData runs again after a configuration change, the previous presenter's
            // query is stopped first, so only the newest presenter is still querying.
            if (mPresent != null) {
                mPresent.stopQueryMessageContent();
            }
            mPresent = new UserCenterPresent(this);
            mPresent.queryMessageContent(messageId);
        }
    }

    @Override
    protected void onDestroy() {
        // A query still running when the screen closes is stopped, so its answer never reaches it.
        if (mPresent != null) {
            mPresent.stopQueryMessageContent();
        }
        super.onDestroy();
    }

}
