/*
 * Shows one of two remote HTML help pages in a WebView, picked by the integer "type" extra of the
 * launching intent. When initViewsAndEvents runs, it first binds the WebView and then chooses the
 * page, sets the matching title and starts the load. The other overrides turn off the event bus,
 * the loading view and custom transitions.
 */
package com.pelrolio.minecomponent.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.minecomponent.R;

public class MineIntegralWebViewActivity extends BaseActivity {

    private WebView webview;
    private String RULES_URL = "clockRules.html"; //打卡规则
    private String LUCK_URL = "draw.html "; //抽奖说明

    @Override
    protected void getBundleExtras(Bundle extaras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_integral_webview;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initView();
        setWebViewData();
    }

    private void initView() {
        webview = (WebView) findViewById(R.id.integral_webview);
    }

    /**
     * A missing extra reads as 0, so any type other than 1 or 2 leaves the title unchanged and
     * loads nothing.
     */
    private void setWebViewData() {
        //加载数据
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            //打卡规则
            setTitle("打卡规则");
            // Example: type 1 sets the title to the clock-in rules and loads the base resource
            // path with RULES_URL appended.
            loadUrl("http://cms.example/site/fs/resources/app/" + RULES_URL);
        } else if (type == 2) {
            //抽奖说明
            setTitle("抽奖说明");
            loadUrl("http://cms.example/site/fs/resources/app/" + LUCK_URL);
        }
    }

    private void loadUrl(String url) {
        // Needs initView to have run first; a null webview here would throw NullPointerException.
        WebSettings webSettings = webview.getSettings();
        webSettings.setAllowFileAccess(true);
        // 设置支持放大缩小容器
        webSettings.setBuiltInZoomControls(true);
        // File access and built-in zoom are set before the load starts, so they are in effect for
        // this page.
        webview.loadUrl(url);
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }


    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

}
