/*
 * Shows the details of one system message. The message id arrives in the launch extras, and once
 * the views are ready getListDate posts it to the server. The content from the reply is then
 * rendered into the WebView as an HTML string. When the device starts offline, a network error
 * view is shown instead, and tapping it retries the request only once a connection exists. Every
 * reply path hides the loading overlay, so a failed or empty result leaves a blank page rather
 * than a spinner.
 */
package com.pelrolio.judicial.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.MessageEntity;
import com.pelrolio.judicial.entity.RequestMessageIdEntity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.HtmlUtils;

/**
 * 系统消息详情
 */

public class SystemDetailActivity extends BaseActivity {

    /**
     * Key under which the message list screen puts the selected message id when it starts this
     * activity.
     */
    public static final String SYSTEM_BUNDLE_ID = "SYSTEM_BUNDLE_ID";
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Stays null when there are no extras or the key is absent; it is sent to the server as is.
     */
    private String messageId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Extras can be null when the activity is started without a bundle.
        if (extras!=null){
            messageId = extras.getString(SYSTEM_BUNDLE_ID);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_system_detail;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * The loading and error overlays from the base class are placed over the WebView.
     */
    @Override
    protected View getLoadingTargetView() {
        return mWebView;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        textViewTitle.setText("消息详情");
        // Connectivity is checked only once, here; when the device is offline, a retry can come
        // only from a tap on the error view.
        if (NetUtils.isNetworkConnected(mContext)) {
            if (mWebView != null){
                // A zero-delay post queues the loading call on the main thread after the current
                // setup work, instead of running it inline.
                mWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoading("",true);
                        getListDate(messageId);
                    }
                 },0);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap while still offline does nothing and leaves the error view in place; a
                    // retry that does run shows no loading overlay.
                    if (NetUtils.isNetworkConnected(mContext)){
                        getListDate(messageId);
                    }

                }
            });
        }
    }

    /**
     * Wraps the id in a request entity and serializes it to JSON as the "data" parameter. The
     * TypeToken subclass carries the full generic type BaseResultEntity<MessageEntity>, which a
     * class literal cannot express because of type erasure.
     */
    private void getListDate(String messageIdStr) {
        RequestMessageIdEntity requestMessageIdEntity = new RequestMessageIdEntity();
        requestMessageIdEntity.setMessageId(messageIdStr);
        HttpClient httpClient = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/other/systemmessage/anon/get")
                .params("data", GsonUtils.getJson(requestMessageIdEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<MessageEntity>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<MessageEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MessageEntity> result) {
                // The overlay is hidden before any checks, so it is cleared even when the result
                // is null or not a success.
                hideLoading();
                if (result == null) return;
                // Only the literal code "1" counts as success here; any other code leaves the
                // WebView empty and shows no message.
                if ("1".equals(result.getCode())) {
                    MessageEntity messageEntity = result.getData();
                    String data = messageEntity.getDetailsLink();
                    // The detailsLink value is rendered as inline HTML data through
                    // HtmlUtils.getHtmlData, not opened as a URL.
                    mWebView.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(data), "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Server errors and transport failures both only clear the overlay; no error view
                // is shown.
                hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
            }
        });
    }

    /**
     * 初始化WebView
     */
    private void initWeb() {
        mWebView.getSettings().setJavaScriptEnabled(true);  //支持js
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);  // 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");  //设置编码格式
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //缓存模式
        mWebView.getSettings().setBuiltInZoomControls(false);  //设置原网页 WebView缩放机制
        mWebView.getSettings().setSupportMultipleWindows(true);  //支持多窗口
        mWebView.getSettings().setUseWideViewPort(true);  //设置使用宽视图端口
        mWebView.getSettings().setLoadWithOverviewMode(true);  //设置是否加载概述模式
        mWebView.getSettings().setSupportZoom(false);//设置不支持缩放
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setDomStorageEnabled(true);            //DOM存储API    设置是否开启DOM存储 API 权限
        mWebView.getSettings().setLoadsImagesAutomatically(true);     //设置可以加载图片
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

}
