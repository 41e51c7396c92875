/*
 * Shows one URL in a WebView. The intent from WebContainerEntrance carries the URL and whether to
 * show the toolbar and the close control. The toolbar title follows each page's title as
 * WebChromeClient reports it.
 */
package com.calvalio.webcontainer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calvalio.base.utils.ResourceUtil;

/** The SDK's own web page: a WebView under a toolbar with the page's title and, when asked, a close control. */
public class WebContainerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "gsc_activity_web_container"));
        final TextView titleTv = findViewById(ResourceUtil.getId(this, "tv_gsc_web_container_title"));
        View closeTv = findViewById(ResourceUtil.getId(this, "tv_gsc_web_container_close"));
        WebView webView = findViewById(ResourceUtil.getId(this, "wv_gsc_web_container"));
        findViewById(ResourceUtil.getId(this, "lay_gsc_web_container_toolbar")).setVisibility(
                getIntent().getBooleanExtra(WebContainerEntrance.EXTRA_SHOW_TOOLBAR, false) ? View.VISIBLE : View.GONE);
        closeTv.setVisibility(getIntent().getBooleanExtra(WebContainerEntrance.EXTRA_ENABLE_CLOSE, false) ? View.VISIBLE : View.GONE);
        closeTv.setOnClickListener(v -> finish());

        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each new page's title replaces the one before it.
                titleTv.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(WebContainerEntrance.EXTRA_URL));
    }
}
