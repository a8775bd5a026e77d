/*
 * Shows a course detail web page for the class id passed in the extras and lets the user claim the
 * course. The page URL is built from classId, so getBundleExtras has to have set it before
 * initViewsAndEvents runs, and cookies are added for that URL before the WebView loads it. The
 * WebView keeps http links inside itself, sends other schemes and downloads to the system through
 * ACTION_VIEW intents, and exposes a goBack bridge to page scripts. Tapping the receive button
 * posts the class id to the claim endpoint; on success it opens one of two course screens, chosen
 * by the returned data, and closes this screen. onDestroy releases the WebView and cancels the
 * request by its tag.
 */
package com.pelrolio.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.base.BaseShareActivity;
import com.pelrolio.app.base.Constants;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.MyCookieStore;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.app.widgets.ProgressWebView;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.RequestIdEntity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;

public class ZxxProductDetailActivity extends BaseShareActivity {

    private ProgressWebView mWebView;
    /**
     * Both come from the extras; className is not used by the page and is only forwarded to the
     * course screen after a successful claim.
     */
    private String classId;
    private String className;
    private String url;
    /**
     * Stays null until receive runs, which lets onDestroy tell whether there is a request to
     * cancel.
     */
    private HttpClient httpClient;

    @Override
    protected void getBundleExtras(Bundle extras) {
        classId = extras.getString("class_id");
        className = extras.getString("class_name");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_zxx_product_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        // The id is appended directly, e.g. classId "42" gives H5_ZXX_DETAIL + "42"; a missing
        // extra makes Java append the text "null".
        url = Constants.H5_ZXX_DETAIL + classId;

        // Runs before loadUrl at the end of this method so that the cookies are already set for
        // the first request.
        MyCookieStore.addCookieToUrl(mContext, url);

        final Context finalContext = this.mContext;

        mWebView = (ProgressWebView) findViewById(R.id.my_webview);
        // Scripts must be enabled for the page to run at all and for the "android" bridge added
        // below to be callable.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The page is always fetched from the network, so a stale cached copy is never shown.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setSupportMultipleWindows(true);
        // A wide viewport with overview mode lays the page out at its declared width and fits it
        // to the screen, and with zoom turned off the user cannot rescale it.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        // Page scripts reach the bridge under the name "android", e.g. window.android.goBack().
        mWebView.addJavascriptInterface(new JavaScriptinterface(finalContext), "android");
        // Page titles are received but ignored, so the screen title does not follow the page.
        mWebView.setReceivedTitleListener(new ProgressWebView.ReceivedTitleListener() {

            @Override
            public void receivedTitle(String title) {

            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                Intent intent;
                try {
                    // non-http schemes are handed to the system
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // startActivity throws when no app handles the scheme; returning false then
                    // lets the WebView try the URL itself instead of crashing.
                    return false;
                }
                // http and https links load in this same WebView, and returning true stops the
                // default handling from loading them a second time.
                view.loadUrl(url);
                return true;
            }

        });

        mWebView.loadUrl(url);

        // Tapping this button claims the course through receive, whatever the field name suggests.
        FontTextView tvRegisterOrLogin = (FontTextView) findViewById(R.id.tv_receive);
        tvRegisterOrLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receive();
            }
        });
    }

    /**
     * Sends the class id wrapped in RequestIdEntity as the JSON "data" parameter and parses the
     * reply as BaseResultEntity<String>; the tag set here is the one onDestroy uses to cancel the
     * call.
     */
    private void receive() {
        RequestIdEntity entity = new RequestIdEntity();
        entity.setId(classId);
        httpClient = new HttpClient.Builder()
                .tag("ZxxProductDetailActivity")
                .url("api/center/role/myRole/receiveFree")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType()).build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                // A null result counts as a failed claim and shows the generic failure toast.
                if (result != null) {
                    if (CommonUtils.isSuccess(result.getCode())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("class_id", classId);
                        bundle.putString("class_name", className);
                        // TextUtils.equals is null-safe: data "1" opens CourseDetailSelfActivity,
                        // while "2", an empty string or null opens CourseDetailSelfStageActivity.
                        if (TextUtils.equals(result.getData(), "1")) {
                            UIRouter.getInstance().openUri(mContext, "DDComp://mine/CourseDetailSelfActivity", bundle);
                        } else {
                            UIRouter.getInstance().openUri(mContext, "DDComp://mine/CourseDetailSelfStageActivity", bundle);
                        }
                        showToast(result.getMessage());
                        // Finishing after the course screen opens keeps the back button from
                        // returning to this detail page.
                        finish();
                    } else {
                        // A reply with a non-success code shows only the server's message, and the
                        // screen stays open so the user can try again.
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("领取失败");
                }
            }

            @Override
            public void onError(int code, String error) {
                // Only the error text is shown; the numeric code is dropped.
                showToast("领取失败:" + error);
            }

            @Override
            public void onFailure(String msg) {
                showToast("领取失败:" + msg);
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected View getLoadingTargetView() {
        // The web view is the area the base class uses as its loading target.
        return findViewById(R.id.my_webview);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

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
    protected void onDestroy() {

        if (mWebView != null) {
            // Destroying the WebView before super.onDestroy releases its resources while the view
            // is still referenced here.
            mWebView.destroy();
        }

        // Only cancels when receive has run, using the same tag that was given to the request
        // builder.
        if (httpClient != null) {
            HttpClient.cancel("ZxxProductDetailActivity");
        }

        super.onDestroy();
    }

    /**
     * Any download the page starts is handed to the system by URL, so the app never saves the file
     * itself.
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
     * The bridge exposes one method to page scripts: goBack.
     */
    private class JavaScriptinterface {

        Context context;

        private JavaScriptinterface(Context mContext) {
            this.context = mContext;
        }

        @JavascriptInterface
        public void goBack() {
            // called on the JavaBridge thread; WebView must be used on the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On the first loaded page canGoBack is false, so the call does nothing and
                    // the screen stays open.
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                    }
                }
            });
        }
    }
}
