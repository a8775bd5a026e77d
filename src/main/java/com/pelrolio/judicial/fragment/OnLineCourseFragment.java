/*
 * Shows one fixed web page in a WebView under a toolbar titled "在线网课", with pull-to-refresh to
 * reload it. initViewsAndEvents finds the views and configures the toolbar and WebView. The page
 * first loads when the fragment first becomes visible, and each pull reloads the same URL. Later
 * visibility changes pause or resume the WebView.
 */
package com.pelrolio.judicial.fragment;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.judicial.R;
import com.pelrolio.library.eventbus.EventCenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class OnLineCourseFragment extends BaseFragment implements OnRefreshListener {
    private WebView mWebView;
    private SmartRefreshLayout refreshLayout;
    private TextView title;
    /**
     * The one page this fragment shows, loaded on first visibility and on every refresh.
     */
    private String URL = "https://cms.course-site.example/site/fs/resources/app/app360.html";

    @Override
    protected View getLoadingTargetView() {
        // BaseFragment shows its loading and error views over the refresh layout.
        return view.findViewById(R.id.online_course_refreshLayout);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_online_course;
    }

    @Override
    protected void initViewsAndEvents() {
        initToobar();
        refreshLayout = view.findViewById(R.id.online_course_refreshLayout);
        mWebView = view.findViewById(R.id.online_course_webview);
        // The listener is set before any page loads, so a pull always reaches onRefresh.
        refreshLayout.setOnRefreshListener(this);

        initWebView();
    }

    /**
     * Hides the back button and clears the toolbar's own title and navigation icon, so only the
     * tv_toolbar text appears.
     */
    private void initToobar() {
        Toolbar toolBar = view.findViewById(R.id.common_toolbar);
        title = view.findViewById(R.id.tv_toolbar);
        title.setText("在线网课");
        View backBtn = view.findViewById(R.id.ib_leftbtn);
        backBtn.setVisibility(View.GONE);
        if (toolBar != null) {
            toolBar.showOverflowMenu();//有按钮则显示,没有则不显示
            toolBar.setContentInsetsRelative(0, 0);//设置title的间距
            toolBar.setTitle("");
            toolBar.setNavigationIcon(null);
        }
    }

    private void initWebView() {
        // JavaScript and DOM storage are switched on for the loaded page.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // With LOAD_NO_CACHE, every load and refresh fetches the page from the network.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存，直接从网络获取数据
        mWebView.getSettings().setBuiltInZoomControls(false); // 是否需要进行缩放控制
        mWebView.getSettings().setSupportMultipleWindows(true);// 多窗口
        // Wide viewport plus overview mode lays the page out at the screen width. Zoom gestures
        // and zoom controls stay off.
        mWebView.getSettings().setUseWideViewPort(true); // 缩放至屏幕的大小
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(false); // 设置否使用网页提供的缩放手势
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true); // 自动加载图片

    }

    @Override
    protected void onFirstUserVisible() {
        // If the WebView has not been looked up yet, the views are set up first so loadUrl has a
        // target.
        if (mWebView != null) {
            mWebView.loadUrl(URL);
        } else {
            initViewsAndEvents();
            mWebView.loadUrl(URL);
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onUserVisible() {
        // Resumes the WebView when the fragment is shown again after the first time.
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onUserInvisible() {
        if (mWebView != null) {
            // Pauses the WebView while the fragment is hidden.
            mWebView.onPause();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (mWebView != null) {
            mWebView.loadUrl(URL);
        } else {
            initViewsAndEvents();
            mWebView.loadUrl(URL);
        }
        // Ends the spinner after a fixed 2000 ms delay, whether or not the page has finished
        // loading.
        refreshLayout.finishRefresh(2000);
    }
}
