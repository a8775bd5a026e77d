/*
 * Shows school detail text in a web view. The caller passes an id, a title and HTML content as
 * extras; with no id the passed title and content are shown at once, and with an id the title and
 * introduction are fetched from the server and shown once a successful reply arrives. Web view
 * setup comes first, since both paths load into it.
 */
package com.pelrolio.judicial.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.RequestSchoolDetailWebView;
import com.pelrolio.judicial.entity.SchoolDetailWebViewEntity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.HtmlUtils;
import com.pelrolio.library.utils.StringEmptyUtils;

public class SchoolDetailWebViewActivity extends BaseActivity {

    /**
     * Extra keys read in getBundleExtras; callers put the id, title and content under these names.
     */
    public static String ID = "id";
    public static String TITLE = "title";
    public static String CONTENT = "content";
    private String id;
    private String title;
    private String content;
    private WebView mWebView;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no extras all three fields stay null, which sends initViewsAndEvents down the local
        // path with a null title and content.
        if (null != extras) {
            id = extras.getString(ID);
            title = extras.getString(TITLE);
            content = extras.getString(CONTENT);
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void initViewsAndEvents() {
        // Must run before either branch, because both load into mWebView, which stays null until
        // this lookup.
        initWebView();
        // 没有ID时直接显示传入的标题和内容
        if (TextUtils.isEmpty(id)) {
            setTitle(StringEmptyUtils.isEmptyResuleString(title));
            // With a null base URL the page loads as about:blank, so relative links in the content
            // have nothing to resolve against.
            mWebView.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(StringEmptyUtils.isEmptyResuleString(content)), "text/html", "UTF-8", null);
        } else {
            //院校更多信息详情（数据从后台获取）
            getDetails();
        }
    }

    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.school_detail_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);//JS交互
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认的显示编码
        //缓存模式
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 打开新窗口
        mWebView.getSettings().setSupportMultipleWindows(true);
        // 自适应屏幕
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setDisplayZoomControls(false);
    }

    //获取院校更多信息详情
    public void getDetails() {
        // This entity is turned into JSON and sent under the parameter name data; the reply is
        // parsed into BaseResultEntity wrapping SchoolDetailWebViewEntity.
        RequestSchoolDetailWebView entity = new RequestSchoolDetailWebView("2", id);
        HttpClient httpClient = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/other/school/scoreInfo/anon/pc/get/details")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<SchoolDetailWebViewEntity>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<SchoolDetailWebViewEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<SchoolDetailWebViewEntity> result) {
                // Only a reply whose code is the string 1 updates the page; a null reply or any
                // other code leaves the title and web view unchanged, and the loading view is not
                // hidden on this path.
                if (result != null && "1".equals(result.getCode())) {
                    SchoolDetailWebViewEntity resultData = result.getData();
                    setTitle(StringEmptyUtils.isEmptyResuleString(resultData.getTitle()));
                    mWebView.loadDataWithBaseURL(null, HtmlUtils.getHtmlData2(StringEmptyUtils.isEmptyResuleString(resultData.getIntroduce())), "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onError(int resultCode, String message) {
                // Errors and failures only hide the loading view; the page stays empty and no
                // retry is offered.
                hideLoading();
            }

            @Override
            public void onFailure(String failReason) {
                hideLoading();
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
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
    protected int getContentViewLayoutID() {
        return R.layout.activity_school_detail_webview;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // The web view itself is given as the area for the base class's loading states.
        return findViewById(R.id.school_detail_webview);
    }
}
