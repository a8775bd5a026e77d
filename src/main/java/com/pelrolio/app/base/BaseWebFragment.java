package com.pelrolio.app.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelrolio.app.R;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.widgets.BrowserLayout;

/**
 * 基类fragment。Web应用。并处理对空值的判断
 */

public class BaseWebFragment extends BaseFragment {

    /**
     * Argument keys read in initViewsAndEvents. The web content key holds HTML, not a URL.
     */
    public static final String BUNDLE_KEY_WEB_CONTNET = "BUNDLE_KEY_WEB_CONTNET";
    public static final String BUNDLE_KEY_SHOW_BOTTOM_BAR = "BUNDLE_KEY_SHOW_BOTTOM_BAR";
    public static final String BUNDLE_KEY_URL_OUTER = "BUNDLE_KEY_URL_OUTER";

    private String mWebContent = null;
    /**
     * With no arguments the bottom bar stays shown. If arguments exist but lack this key, the bar
     * is hidden.
     */
    private boolean isShowBottomBar = true;
    private boolean isShowOuter = true;
    private BrowserLayout mBrowserLayout = null;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle data = this.getArguments();
        if (data != null) {
            //获取数据
            mWebContent = data.getString(BUNDLE_KEY_WEB_CONTNET);
            isShowBottomBar = data.getBoolean(BUNDLE_KEY_SHOW_BOTTOM_BAR, false);
            isShowOuter = data.getBoolean(BUNDLE_KEY_URL_OUTER, true);
        }
        mBrowserLayout = (BrowserLayout) view.findViewById(R.id.common_web_browser_layout);
        if (!CommonUtils.isEmpty(mWebContent)) {
                // The base URL is null, so relative links in the HTML do not resolve against any
                // site.
                mBrowserLayout.getWebView().loadDataWithBaseURL(null, mWebContent, "text/html", "UTF-8",null);
        } else {
            showToast("获取URL地址失败");
        }
        // The controller is shown or hidden every time, based on isShowBottomBar.
        if (!isShowBottomBar) {
            mBrowserLayout.hideBrowserController();
        } else {
            mBrowserLayout.showBrowserController();
        }
        // Every link the page tries to open is handed to the system as ACTION_VIEW. Returning true
        // stops the WebView from loading it. If no app can handle the URI, the
        // ActivityNotFoundException from startActivity is caught and the link is ignored.
        mBrowserLayout.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app handles this link; ignore it.
                }
                return true;
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_base_web;
    }
}
