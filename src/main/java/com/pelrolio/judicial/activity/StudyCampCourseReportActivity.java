/*
 * Shows a class study report as a web page and lets the user share it. The page URL carries the
 * class and online ids from the launch extras and the status bar height in dp. The page talks back
 * through a JavaScript bridge named "android": it can close itself, open the course calendar, and
 * hand over the report id and title used for sharing. The share button does nothing until the page
 * has called setShareParams; after that a tap posts a share record to the server and opens the
 * platform picker with a link built from the report id. The back key walks the WebView history
 * before leaving, and the WebView is destroyed with the activity.
 */
package com.pelrolio.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.base.BaseShareActivity;
import com.pelrolio.app.base.Constants;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.MyCookieStore;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.WindowStateBarUtils;
import com.pelrolio.app.widgets.ProgressWebView;
import com.pelrolio.judicial.R;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.JAnalyticsUtil;
import com.pelrolio.library.utils.StrUtil;
import com.pelrolio.library.widgets.Dialog;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

/**
 * 学习报告
 */

@RouteNode(desc = "带学营班级报告", path = "/StudyCampCourseReport")
public class StudyCampCourseReportActivity extends BaseShareActivity {
    /**
     * Filled from the launch extras; classId, onLineId and className go into the page URL and into
     * the bundle for the calendar screen.
     */
    private String classId, onLineId, className;
    private boolean isHistory;
    private ProgressWebView mWebView;
    private String url;
    /**
     * Set only by the page through setShareParams; while reportId is empty, both showShareDialog
     * and createReport return early.
     */
    private String reportId;
    private String shareTitle;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing class_id or onlineId leaves null, which string concatenation writes into the
        // URL as the text "null".
        classId = extras.getString("class_id");
        onLineId = extras.getString("onlineId");
        className = extras.getString("class_name", "");
        isHistory = extras.getBoolean("isHistoryClass", false);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_study_camp_course_report;
    }

    @Override
    protected void initViewsAndEvents() {
        WindowStateBarUtils.setStatusBarTextColor(getWindow());

        // The toolbar is hidden, so the page is told the status bar height to pad its own header;
        // a 72 px bar on a density-3 screen is sent as height=24.
        url = Constants.H5_DXY_BJBG + "?classId=" + classId + "&onLineId=" + onLineId + "&height=" + SizeUtils.px2dp(BarUtils.getStatusBarHeight());
        // Cookies are attached for this URL before loadUrl so the first request already carries
        // the session.
        MyCookieStore.addCookieToUrl(mContext, url);

        mToolbar.setVisibility(View.GONE);
        mWebView = findViewById(R.id.my_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);//允许加载javascript
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // No cache, so each visit loads the current report from the server.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        mWebView.getSettings().setBuiltInZoomControls(false); //是否显示缩放比例工具
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        //启用DOM存储
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);// 自动加载图片
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        // The page reaches these methods as window.android.closePage() and so on; only methods
        // marked @JavascriptInterface are callable from script.
        mWebView.addJavascriptInterface(new JavaScriptinterface(mContext), "android");
        mWebView.loadUrl(url);
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                JAnalyticsUtil.report_calendar_share();
                showShareDialog();
            }
        });
    }

    /**
     * Any link the WebView would download is handed to another app through ACTION_VIEW; the user
     * agent, content type and length are not used.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        }
    }

    /**
     * Bridge methods run on a WebView worker thread, so each one posts its work to the UI thread
     * before touching views or activity fields.
     */
    private class JavaScriptinterface {

        Context context;

        private JavaScriptinterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void closePage() {
            runOnUiThread(new Runnable() {

                public void run() {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void goCalendar() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JAnalyticsUtil.report_calendar();
                    Bundle bundle = new Bundle();
                    bundle.putString("class_id", classId);
                    bundle.putString("class_name", className);
                    bundle.putString("onlineId", onLineId);
                    UIRouter.getInstance().openUri(mContext, "DDComp://mine/CourseGuideCalendarActivity", bundle);
                }
            });
        }

        @JavascriptInterface
        public void setShareParams(final String id, final String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reportId = id;
                    shareTitle = title;
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumed only while the WebView has history; otherwise the base class handles back and
        // the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();//返回上一页面
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void showShareDialog() {
        // Nothing opens until the page has given its report id. The share record is then posted
        // without waiting, and the dialog opens at once.
        if (TextUtils.isEmpty(reportId)) {
            return;
        }
        createReport();
        Dialog.showShareDialog(StudyCampCourseReportActivity.this, new Dialog.DialogCertificateClickListener() {
            @Override
            public void share(String platformName) {
                // The shared link carries only the report id; for reportId "r1" it is
                // H5_DXY_BJBG?id=r1.
                String url = Constants.H5_DXY_BJBG + "?id=" + reportId;
                shareH5ForPlatform(platformName, url, shareTitle, "学院派名师｜有人带！有人陪！｜“更懂你的”厚大智学系统");
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.my_webview);
    }


    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }


    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }


    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked for null because onDestroy can run before initViewsAndEvents has found the view.
        if (mWebView != null)
            mWebView.destroy();
    }

    /**
     * Posts to api/self/ques/stuShareReport/share/{reportId} with body type 3 and parses the reply
     * as BaseResultEntity<String>; the callbacks do nothing beyond the listener defaults, so the
     * result never changes what the user sees.
     */
    private void createReport() {
        if (TextUtils.isEmpty(reportId)) {
            return;
        }
        new HttpClient.Builder().tag("BaseFloatingActivity").url("api/self/ques/stuShareReport/share/" + reportId)
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType()).build()
                .post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                if (result != null && CommonUtils.isSuccess(result.getCode())) {

                } else {

                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }
}
