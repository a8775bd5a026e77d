/*
 * Reads the extras once in getBundleExtras, then initViewsAndEvents uses them to set up the title,
 * both bars and the page to load. Relative paths are resolved against the backend's base address
 * before loading.
 */
package com.pelrolio.app.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelrolio.app.R;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.BrowserLayout;

/**
 * Shows a web page. Extras: BUNDLE_KEY_URL (an address, or a path under Constants.BASE_URL),
 * BUNDLE_KEY_TITLE, and BUNDLE_KEY_SHOW_TOP_BAR / BUNDLE_KEY_SHOW_BOTTOM_BAR to hide the title
 * bar or the browser's back/forward bar (both shown unless false).
 */
public class BaseWebActivity extends BaseActivity {

    public static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";
    public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
    public static final String BUNDLE_KEY_SHOW_BOTTOM_BAR = "BUNDLE_KEY_SHOW_BOTTOM_BAR";
    public static final String BUNDLE_KEY_SHOW_TOP_BAR = "BUNDLE_KEY_SHOW_TOP_BAR";

    private String mWebUrl;
    private String mWebTitle;
    private boolean isShowBottomBar = true;
    private boolean isShowTopBar = true;

    @Override
    protected void getBundleExtras(Bundle extras) {
        mWebUrl = extras.getString(BUNDLE_KEY_URL);
        mWebTitle = extras.getString(BUNDLE_KEY_TITLE);
        // Both flags default to true, so a caller that leaves an extra out gets that bar shown.
        isShowBottomBar = extras.getBoolean(BUNDLE_KEY_SHOW_BOTTOM_BAR, true);
        isShowTopBar = extras.getBoolean(BUNDLE_KEY_SHOW_TOP_BAR, true);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initViewsAndEvents() {
        // A missing or empty title keeps the activity's own title, which the shared title bar
        // already shows.
        if (!TextUtils.isEmpty(mWebTitle)) {
            setTitle(mWebTitle);
        }
        if (!isShowTopBar) {
            // mToolbar is the shared title bar that BaseActivity builds around the content view.
            mToolbar.setVisibility(View.GONE);
        }
        BrowserLayout browserLayout = findViewById(R.id.common_web_browser_layout);
        if (isShowBottomBar) {
            browserLayout.showBrowserController();
        } else {
            browserLayout.hideBrowserController();
        }
        // A missing URL shows a toast and stops, after the bars have already been set, so the
        // screen keeps its chrome with a blank browser.
        if (TextUtils.isEmpty(mWebUrl)) {
            showToast("获取URL地址失败");
            return;
        }
        String url = mWebUrl.startsWith("http://") || mWebUrl.startsWith("https://")
                ? mWebUrl : Constants.BASE_URL + mWebUrl;
        browserLayout.getWebView().loadUrl(url);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Network changes are ignored here; the web view handles its own loading.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected boolean isBindEventBusHere() {
        // This screen takes no event bus events, so onEventComming stays empty.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
