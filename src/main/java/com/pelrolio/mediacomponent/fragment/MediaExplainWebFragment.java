package com.pelrolio.mediacomponent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.mediacomponent.R;

/**
 * A web page of the free classes: the page named by the EXPLAIN_URL argument, or the one handed
 * to setUrl (a section's introduction).
 */
public class MediaExplainWebFragment extends BaseFragment {
    public static final String EXPLAIN_URL = "EXPLAIN_URL";

    private WebView webView;
    private String url;

    /**
     * Shows the page; before the view exists it is kept and shown once the view is made.
     */
    public void setUrl(String url) {
        this.url = url;
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_fragment_explain_web;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getString(EXPLAIN_URL) != null) {
            url = bundle.getString(EXPLAIN_URL);
        }
        webView = view.findViewById(R.id.media_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setUrl(url);
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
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
        return view.findViewById(R.id.media_web_view);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
}
