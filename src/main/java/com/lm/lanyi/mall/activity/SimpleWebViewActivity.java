/*
 * Sets up the page in initWidget and loads it in processLogic. The title bar shows the title
 * extra, or getDefaultTitle when there is none. Only in that case does a WebChromeClient replace
 * the title with each page title as it arrives. Subclasses change just the fallback title, as
 * InviteWebViewActivity does.
 */
package com.lm.lanyi.mall.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvc.BaseMvcAcitivity;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

/**
 * Shows a web page (route /mall/SimpleWebViewActivity, extra url, optional title; without a
 * title the page's own title is shown). Links open in the same view.
 */
public class SimpleWebViewActivity extends BaseMvcAcitivity {
    private CommonTitleBar titleBar;
    private WebView webView;

    @Override
    public int getContentId() {
        return R.layout.activity_simple_web_view;
    }

    @Override
    protected void initWidget() {
        titleBar = findViewById(R.id.title_bar);
        webView = findViewById(R.id.web_view);
        titleBar.setListener((v, action, extra) -> finish());
        String title = getIntent().getStringExtra("title");
        // An empty title extra counts as missing, the same as null.
        titleBar.getCenterTextView().setText(TextUtils.isEmpty(title) ? getDefaultTitle() : title);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        if (TextUtils.isEmpty(title)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    // An empty page title is ignored, so the previous title stays visible.
                    if (!TextUtils.isEmpty(pageTitle)) {
                        titleBar.getCenterTextView().setText(pageTitle);
                    }
                }
            });
        }
    }

    /**
     * The title shown until the page names itself.
     */
    protected String getDefaultTitle() {
        return "";
    }

    @Override
    protected void processLogic() {
        String url = getIntent().getStringExtra("url");
        // Without a url nothing is loaded and the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView when the screen closes, before the base class finishes its own
        // teardown.
        webView.destroy();
        super.onDestroy();
    }
}
