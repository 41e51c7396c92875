/*
 * Shows a share panel as an activity and reports the user's choice to a listener. The panel has a
 * row of platform buttons plus a separate entry for the first DYNAMIC item. Callers pass the
 * items, panel texts, share parameters, listener and config through setShareWindow, which stores
 * them in static fields that onCreate and every click handler read later. onCreate picks a
 * landscape or portrait layout, then initView binds views and titles and initData fills the items
 * and wires the clicks; onConfigurationChanged repeats the same sequence. A click on an item
 * records a tracking event, closes the window and hands the share to a platform handler, while
 * cancel, background taps and any other close report onCancel with code 201.
 */
package com.base.socializelib.ui.page;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.socializelib.Bean.ShareItem;
import com.base.socializelib.SocializeAPI;
import com.base.socializelib.config.SocializeConfig;
import com.base.socializelib.data.SocializeData;
import com.base.socializelib.download.IImageDownloader;
import com.base.socializelib.handler.IShareHandler;
import com.base.socializelib.handler.ShareTransitHandler;
import com.base.socializelib.handler.dynamic.DynamicHandler;
import com.base.socializelib.handler.taptap.TapTapShareHandler;
import com.base.socializelib.interfcace.ShareLisener;
import com.base.socializelib.share.SharePanel;
import com.base.socializelib.share.shareparam.BaseShareParam;
import com.base.socializelib.utils.BitmapUtil;
import com.base.socializelib.utils.ResourceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareWindow extends Activity {
    /**
     * Defaults to an empty list, so initData and initHorizontalScrollView iterate nothing if
     * setShareWindow never ran. setShareWindow replaces it with the caller's list as passed.
     */
    private static List<ShareItem> mshareItemList = new ArrayList<ShareItem>();
    /**
     * Share content handed to the platform handlers. When it is null, row items skip
     * ShareTransitHandler, but the dynamic and TapTap paths still pass it on.
     */
    private static BaseShareParam mBaseShareParam;
    private static ShareLisener mlistener;
    private static SocializeConfig socializeConfig;
    private TextView share_title;
    private Button cancle_bt;
    private HorizontalScrollView shareScrollView;
    private LinearLayout shareItemRow;
    private LinearLayout socialize_content_ll;
    private LinearLayout dynamicLayout;
    private View bg;
    private View line;
    /**
     * Supplies the page and cancel titles; initView dereferences it, so it must be set before the
     * activity starts.
     */
    private static SharePanel msharePanel;
    /**
     * Stays true until one of this window's click handlers closes it. onDestroy then reports a
     * cancel only for other closes, such as the back key, so the listener hears a single outcome
     * per window.
     */
    private boolean cancelOnDestroy = true;


    /**
     * Must run before the activity is started. These static fields are shared by every ShareWindow
     * instance, so a later call also changes what an already open window uses on its next click.
     */
    public static void setShareWindow(SocializeConfig globalSocializeConfig, List<ShareItem> shareItemList, SharePanel sharePanel, BaseShareParam
            baseShareParam, ShareLisener listener) {
        mshareItemList = shareItemList;
        mBaseShareParam = baseShareParam;
        mlistener = listener;
        socializeConfig = globalSocializeConfig;
        msharePanel = sharePanel;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The two layouts differ only by suffix, l for landscape and p for portrait. All layout
        // and view ids are resolved by name through ResourceUtil against SocializeAPI's context.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setContentView(ResourceUtil.getLayoutId(SocializeAPI.getContext(), "socialize_share_layout_l"));
        } else {
            this.setContentView(ResourceUtil.getLayoutId(SocializeAPI.getContext(), "socialize_share_layout_p"));
        }

        initView();
        initData();
    }

    private void initView() {
        socialize_content_ll = findViewById(ResourceUtil.getId(SocializeAPI.getContext(), "socialize_content_ll"));
        share_title = findViewById(ResourceUtil.getId(SocializeAPI.getContext(), "socialize_share_title"));
        cancle_bt = findViewById(ResourceUtil.getId(SocializeAPI.getContext(), "socialize_share_cancle"));
        bg = findViewById(ResourceUtil.getId(SocializeAPI.getContext(), "socialize_bg"));
        line = findViewById(ResourceUtil.getId(SocializeAPI.getContext(), "socialize_line"));

        // shareItemRow is the LinearLayout that receives one inflated view per item, and
        // shareScrollView is the HorizontalScrollView that wraps it and is hidden when only a
        // DYNAMIC item exists.
        shareItemRow = findViewById(ResourceUtil.getId(SocializeAPI.getContext(), "socialize_share_hsv"));
        shareScrollView = findViewById(ResourceUtil.getId(SocializeAPI.getContext(), "socialize_share_scorollView"));

        dynamicLayout = findViewById(ResourceUtil.getId(SocializeAPI.getContext(), "socialize_dynamic_id"));

        // The layout's own texts stay when the panel gives an empty or null title.
        if (!TextUtils.isEmpty(msharePanel.getPageCancleTitle())) {
            cancle_bt.setText(msharePanel.getPageCancleTitle());
        }

        if (!TextUtils.isEmpty(msharePanel.getPageTitle())) {
            share_title.setText(msharePanel.getPageTitle());
        }

        //初始事件
        SocializeData.trackData("pageView", "panel", "share", null);
    }


    /**
     * Runs in place of recreation when the activity handles the change itself. setContentView
     * discards the old views, so initView and initData must rebind every field and listener, and
     * the pageView event is tracked again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setContentView(ResourceUtil.getLayoutId(SocializeAPI.getContext(), "socialize_share_layout_l"));
        } else {
            this.setContentView(ResourceUtil.getLayoutId(SocializeAPI.getContext(), "socialize_share_layout_p"));
        }
        initView();
        initData();
        super.onConfigurationChanged(newConfig);
    }

    private void initData() {
        // Only the first DYNAMIC item is shown, in dynamicLayout, and the break stops the scan;
        // the row builder skips every DYNAMIC item. Example: items [WEIXIN, DYNAMIC] show WEIXIN
        // in the row and DYNAMIC separately with the divider line, while [DYNAMIC] alone hides
        // both the row and the line.
        if (!mshareItemList.isEmpty()) {
            for (int i = 0; i < mshareItemList.size(); i++) {
                if (mshareItemList.get(i).getType().equals("DYNAMIC")) {
                    dynamicLayout.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    ImageView icon = dynamicLayout.findViewById(ResourceUtil.getId(SocializeAPI.getContext(), "socialize_shareboard_image"));
                    TextView platformName = dynamicLayout.findViewById(ResourceUtil.getId(SocializeAPI.getContext(), "socialize_shareboard_pltform_name"));
                    String cacheFile = getDefaultImageCacheFile(this, mshareItemList.get(i).getType());
                    downLoadIconImage(mshareItemList.get(i).getType(), socializeConfig, this, mshareItemList.get(i).getBitmap(), cacheFile, icon);
                    platformName.setText(mshareItemList.get(i).getTextContent());
                    if (mshareItemList.size() == 1) {
                        shareScrollView.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }

        // Cancel and background taps clear cancelOnDestroy before finish so onDestroy does not
        // send a second onCancel. Both report code 201 with an empty platform string and differ
        // only in the tracked type.
        cancle_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOnDestroy = false;
                Map<String, String> map = new HashMap<>();
                map.put("type", "click_cancel");
                SocializeData.trackData("click", "cancel", "share", map);
                mlistener.onCancel("", 201);
                finish();
            }
        });

        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOnDestroy = false;
                Map<String, String> map = new HashMap<>();
                map.put("type", "click_blank");
                SocializeData.trackData("click", "cancel", "share", map);
                mlistener.onCancel("", 201);
                finish();
            }
        });


        // finish only schedules the close, so the share still starts in this click. The handler is
        // built on SocializeAPI's context cast to Activity rather than on this closing window.
        dynamicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("type", "6");
                SocializeData.trackData("click", "share", "share", map);
                cancelOnDestroy = false;
                finish();
                DynamicHandler dynamicHandler = new DynamicHandler((Activity) SocializeAPI.getContext(), socializeConfig);
                dynamicHandler.shareDynamic((Activity) SocializeAPI.getContext(), mBaseShareParam, mlistener);
            }
        });

        initHorizontalScrollView();
    }


    /**
     * Clearing first keeps repeated calls, such as after a configuration change, from duplicating
     * items. Each non-DYNAMIC item gets an inflated view with its icon and caption, added in list
     * order, and a click listener that captures that item.
     */
    private void initHorizontalScrollView() {
        shareItemRow.removeAllViews();

        for (ShareItem item : mshareItemList) {
            if (item.getType().equals("DYNAMIC")) {
                continue;
            }

            View actionItemView = LayoutInflater.from(this).inflate(ResourceUtil.getLayoutId(SocializeAPI.getContext(), "socialize_share_item"), null);

            ImageView icon = actionItemView.findViewById(ResourceUtil.getId(SocializeAPI.getContext(), "socialize_shareboard_image"));
            TextView platformName = actionItemView.findViewById(ResourceUtil.getId(SocializeAPI.getContext(), "socialize_shareboard_pltform_name"));

            // The cache location is a per-type directory under the app's external storage; for
            // example, type QQ gives the external cache path followed by QQ and a separator.
            String cacheFile = getDefaultImageCacheFile(this, item.getType());
            downLoadIconImage(item.getType(), socializeConfig, this, item.getBitmap(), cacheFile, icon);
            platformName.setText(item.getTextContent());
            shareItemRow.addView(actionItemView);

            actionItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The switch mainly records a tracking code per platform, from WEIXIN as 1
                    // through DOUYIN_CONTACT as 9. Unknown types track nothing but still reach the
                    // generic handler below. TapTap uses its own handler and returns, so it never
                    // reaches ShareTransitHandler.
                    Map<String, String> map = new HashMap<>();
                    cancelOnDestroy = false;
                    // The window is finished before any tracking or sharing happens. The rest of
                    // this click still runs, using SocializeAPI's context instead of this
                    // activity.
                    finish();
                    if (!TextUtils.isEmpty(item.getType())) {
                        switch (item.getType()) {
                            case "WEIXIN":
                                map.put("type", "1");
                                SocializeData.trackData("click", "share", "share", map);
                                break;
                            case "WEIXIN_CIRCL":
                                map.put("type", "2");
                                SocializeData.trackData("click", "share", "share", map);
                                break;
                            case "QQ":
                                map.put("type", "3");
                                SocializeData.trackData("click", "share", "share", map);
                                break;
                            case "QZONE":
                                map.put("type", "4");
                                SocializeData.trackData("click", "share", "share", map);
                                break;
                            case "SINA":
                                map.put("type", "5");
                                SocializeData.trackData("click", "share", "share", map);
                                break;
                            case "DYNAMIC":
                                map.put("type", "6");
                                SocializeData.trackData("click", "share", "share", map);
                                DynamicHandler dynamicHandler = new DynamicHandler((Activity) SocializeAPI.getContext(), socializeConfig);
                                dynamicHandler.shareDynamic((Activity) SocializeAPI.getContext(), mBaseShareParam, mlistener);
                                return;
                            case "TAPTAP":
                                map.put("type", "7");
                                SocializeData.trackData("click", "share", "share", map);
                                TapTapShareHandler tapTapShareHandler = new TapTapShareHandler((Activity) SocializeAPI.getContext(), socializeConfig);
                                tapTapShareHandler.share(mBaseShareParam, mlistener);
                                return;
                            case "DOUYIN_PUBLISH":
                                map.put("type", "8");
                                SocializeData.trackData("click", "share", "share", map);
                                break;
                            case "DOUYIN_CONTACT":
                                map.put("type", "9");
                                SocializeData.trackData("click", "share", "share", map);
                                break;
                        }

                        // ShareTransitHandler receives the platform type and
                        // SocializeAPI.msocializeconfig, the global config field, not the one
                        // stored by setShareWindow.
                        IShareHandler handler = new ShareTransitHandler((Activity) SocializeAPI.getContext(), SocializeAPI.msocializeconfig, item.getType());
                        try {
                            // With no share param, nothing is shared. An exception from the handler
                            // reaches the listener as a failure.
                            if (mBaseShareParam != null) {
                                handler.share(handler, mBaseShareParam, mlistener);
                            }
                        } catch (Exception e) {
                            // Code 202 marks an exception thrown during the share; getMessage can
                            // be null, so the reason may be null.
                            mlistener.onFailure(item.getType(), 202, e.getMessage());
                        }
                    }
                }
            });
        }
    }


    /**
     * iconUrl comes from ShareItem.getBitmap(). The placeholder is set when the download starts,
     * then replaced on success. On failure, whatever is at the cache path is decoded, and the
     * placeholder is kept if that yields nothing.
     */
    private void downLoadIconImage(final String type, final SocializeConfig socializeConfig, final Context context,
                                   final String iconUrl, final String cacheFile, final ImageView iv) {
        // Without config or context no download starts, so the icon keeps whatever image the
        // layout defines.
        if (socializeConfig == null || context == null) {
            return;
        }
        // The downloader comes from the config. Both decode paths pass 44 by 44 as the size
        // arguments to BitmapUtil.decodeFile.
        socializeConfig.getImageDownloader().download(context, iconUrl, cacheFile, new IImageDownloader.OnImageDownloadListener() {
            @Override
            public void onStart() {
                setDefaultImage(type, iv);
            }

            @Override
            public void onSuccess(String path) {
                iv.setImageBitmap(BitmapUtil.decodeFile(path, 44.0F, 44.0F));
            }

            @Override
            public void onFailed(String reason) {
                Bitmap bitmap = BitmapUtil.decodeFile(cacheFile, 44.0F, 44.0F);
                if (bitmap == null) {
                    setDefaultImage(type, iv);
                } else {
                    iv.setImageBitmap(bitmap);
                }
            }
        });
    }


    /**
     * Maps each of the nine known platform types to a bundled drawable found by name through
     * ResourceUtil. A type outside these cases leaves the ImageView unchanged.
     */
    private void setDefaultImage(final String type, final ImageView iv) {
        switch (type) {
            case "QQ":
                iv.setImageBitmap(BitmapFactory.decodeResource(SocializeAPI.getContext().getResources(), ResourceUtil.getDrawableId(SocializeAPI.getContext(), "qq")));
                break;
            case "QZONE":
                iv.setImageBitmap(BitmapFactory.decodeResource(SocializeAPI.getContext().getResources(), ResourceUtil.getDrawableId(SocializeAPI.getContext(), "qzone")));
                break;
            case "SINA":
                iv.setImageBitmap(BitmapFactory.decodeResource(SocializeAPI.getContext().getResources(), ResourceUtil.getDrawableId(SocializeAPI.getContext(), "sina")));
                break;
            case "WEIXIN":
                iv.setImageBitmap(BitmapFactory.decodeResource(SocializeAPI.getContext().getResources(), ResourceUtil.getDrawableId(SocializeAPI.getContext(), "wechat")));
                break;
            case "WEIXIN_CIRCL":
                iv.setImageBitmap(BitmapFactory.decodeResource(SocializeAPI.getContext().getResources(), ResourceUtil.getDrawableId(SocializeAPI.getContext(), "wxcircle")));
                break;
            case "DYNAMIC":
                iv.setImageBitmap(BitmapFactory.decodeResource(SocializeAPI.getContext().getResources(), ResourceUtil.getDrawableId(SocializeAPI.getContext(), "dt")));
                break;
            case "TAPTAP":
                iv.setImageBitmap(BitmapFactory.decodeResource(SocializeAPI.getContext().getResources(), ResourceUtil.getDrawableId(SocializeAPI.getContext(), "taptap")));
                break;
            case "DOUYIN_PUBLISH":
                iv.setImageBitmap(BitmapFactory.decodeResource(SocializeAPI.getContext().getResources(), ResourceUtil.getDrawableId(SocializeAPI.getContext(), "douyin")));
                break;
            case "DOUYIN_CONTACT":
                iv.setImageBitmap(BitmapFactory.decodeResource(SocializeAPI.getContext().getResources(), ResourceUtil.getDrawableId(SocializeAPI.getContext(), "douyin_contact")));
                break;
        }
    }


    /**
     * Prefers the external cache dir and falls back to the external Pictures dir; both can be null
     * when external storage is unavailable, and then null is returned. Otherwise the result is a
     * directory path ending in a separator, and mkdirs creates it or leaves an existing one in
     * place.
     */
    private String getDefaultImageCacheFile(final Context context, final String type) {
        String downloadCacheDirectory;
        File file = context.getExternalCacheDir();
        if (file == null) {
            file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }

        if (file != null) {
            downloadCacheDirectory = file.getAbsolutePath() + File.separator + type + File.separator;
            new File(downloadCacheDirectory).mkdirs();
        } else {
            downloadCacheDirectory = null;
        }
        return downloadCacheDirectory;
    }


    /**
     * Reports a cancel only while cancelOnDestroy is still true, that is, when the window closed
     * without any of its click handlers running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cancelOnDestroy) {
            mlistener.onCancel("", 201);
        }
    }


}
