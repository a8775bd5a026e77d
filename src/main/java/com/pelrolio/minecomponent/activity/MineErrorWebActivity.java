/*
 * Shows the erratum details for one item as HTML in a WebView. The id arrives in the "url" extra
 * as parentId and is posted as JSON to the error-detail endpoint. The returned string is wrapped
 * by HtmlUtils.getHtmlData and loaded into the WebView. If there is no network at start, a
 * network-error view appears whose click retries only once connectivity is back; request errors
 * show an error view whose click calls getErrorList again. The last HttpClient is kept so
 * onDestroy can cancel it.
 */
package com.pelrolio.minecomponent.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.HtmlUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineRequestLawIdEntity;

public class MineErrorWebActivity extends BaseActivity {

    private WebView mWebView;
    private HttpClient client;
    /**
     * Read from the "url" extra. It stays null when no extras are passed and is then sent as null
     * in the request entity.
     */
    private String parentId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            parentId = extras.getString("url");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_error_web;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // The loading and error overlays attach to the WebView, which initUi assigns.
        return mWebView;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        textViewTitle.setText("勘误详情");
        // initUi must run before initWeb, because initWeb dereferences mWebView without a null
        // check.
        initUi();
        initWeb();
        if (NetUtils.isNetworkConnected(mContext)) {
            if (mWebView != null) {
                // A zero-delay post runs the loading display and the request on a later
                // message-loop pass, after initViewsAndEvents has returned, rather than inline.
                mWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(getResources().getString(R.string.loading), false);
                        getErrorList();
                    }
                }, 0);
            }
        } else {
            // While still offline the click does nothing and the error view stays, so the user can
            // tap again later.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        getErrorList();
                    }
                }
            });
        }
    }

    private void getErrorList() {
        MineRequestLawIdEntity entity = new MineRequestLawIdEntity();
        entity.setParentId(parentId);
        client = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/center/myError/anon/MY_11")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> data) {
                hideLoading();
                if (data != null) {
                    if (CommonUtils.isSuccess(data.getCode())) {
                        // A null base URL means the HTML is loaded from the string alone. UTF-8
                        // matches the default encoding set in initWeb.
                        mWebView.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(data.getData()), "text/html", "UTF-8", null);
                    }
                } else {
                    showError(getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                showError(getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                showError(getString(R.string.common_error_friendly_msg));
            }
        });
    }

    private void initUi() {
        mWebView = (WebView) findViewById(R.id.mine_webview);
    }

    private void initWeb() {
        // Returning true consumes every long press, so the WebView's own long-press handling, such
        // as text selection, never starts.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        //让WebView支持JS交互
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Overlay scrollbars are drawn over the content inside the padding, so they take no layout
        // width from the page.
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // 不加载缓存内容
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 不显示内置缩放控件
        mWebView.getSettings().setBuiltInZoomControls(false);
        //设置Web视图是否支持多屏窗口
        mWebView.getSettings().setSupportMultipleWindows(true);
        // 设置为使用webview推荐的窗口
        mWebView.getSettings().setUseWideViewPort(true);
        // 设置推荐使用的窗口
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // 不支持缩放
        mWebView.getSettings().setSupportZoom(false);
        // 支持插件
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setDomStorageEnabled(true);
        //设置网页在加载的时候自动加载图片
        mWebView.getSettings().setLoadsImagesAutomatically(true);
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

    @Override
    public void showError(String msg) {
        // Overridden so every error view, whether from onError, onFailure or a null reply, offers
        // a retry that reruns getErrorList.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getErrorList();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // client is null if getErrorList never ran; otherwise requests still tagged TAG_LOG are
        // cancelled before teardown.
        if (client != null) {
            client.cancel(TAG_LOG);
        }
        super.onDestroy();
    }
}
