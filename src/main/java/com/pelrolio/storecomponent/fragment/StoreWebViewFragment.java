/*
 * A fragment that shows one store tab's web page in a ProgressWebView and connects that page to
 * the app. getInstance puts the url and ad code into the arguments. initViewsAndEvents reads them
 * back, falls back to a default page, sets up the WebView and loads it. Pages call the app through
 * the "android" bridge. MyWebViewClient sends link clicks to an external app, to the system
 * browser or back into this view. onDestroyView destroys the WebView and clears the field, which
 * is why the other methods check it for null.
 */
package com.pelrolio.storecomponent.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.http.MyCookieStore;
import com.pelrolio.app.login.VerificationUtil;
import com.pelrolio.app.utils.AdvertIntentUtils;
import com.pelrolio.app.utils.JumpToBrowserUtils;
import com.pelrolio.app.utils.JumpToTianMaoUtils;
import com.pelrolio.app.utils.PhoneUtil;
import com.pelrolio.app.utils.RecommendAdUtil;
import com.pelrolio.app.widgets.ProgressWebView;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.storecomponent.R;
import com.luojilab.component.componentlib.router.ui.UIRouter;

public class StoreWebViewFragment extends BaseFragment {

    /**
     * Argument keys, written by getInstance and read only in initViewsAndEvents.
     */
    private static final String ARG_URL = "store_web_url";
    private static final String ARG_LY_CODE = "store_web_ly_code";

    private ProgressWebView mWebView;
    private String url;
    /**
     * Ad code that shouldOverrideUrlLoading passes to RecommendAdUtil.postInterestedGoods; it
     * stays MALL_03 unless the arguments carry a non-empty code.
     */
    private String lyCode = RecommendAdUtil.MALL_03;
    /**
     * Set after a load starts so that init() does not load the page a second time.
     */
    private boolean isLoaded = false;

    /**
     * The url and lyCode go into the arguments rather than into fields, so Android restores them
     * when it recreates the fragment; only the name is set directly.
     */
    public static StoreWebViewFragment getInstance(String name, String url, String lyCode) {
        StoreWebViewFragment instance = new StoreWebViewFragment();
        instance.setName(name);
        Bundle bundle = new Bundle();
        bundle.putString(ARG_URL, url);
        bundle.putString(ARG_LY_CODE, lyCode);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.store_fragment_webview;
    }

    @Override
    protected void initViewsAndEvents() {
        // The arguments may be missing. An empty code keeps the default lyCode, and an empty url
        // falls through to the default page below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(ARG_URL);
            String code = bundle.getString(ARG_LY_CODE);
            if (!TextUtils.isEmpty(code)) {
                lyCode = code;
            }
        }
        if (TextUtils.isEmpty(url)) {
            url = "https://www.shop.example/site/hd/resources/app/bookHome.html";
        }
        mWebView = view.findViewById(R.id.my_webview);
        configWebView();
        // The cookie step runs before loadUrl, and init() keeps the same order.
        MyCookieStore.addCookieToUrl(mContext, url);
        mWebView.loadUrl(url);
        isLoaded = true;
    }

    private void configWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBuiltInZoomControls(false);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        // Pages see this object as window.android; only its public @JavascriptInterface methods
        // can be called from script.
        mWebView.addJavascriptInterface(new JavaScriptInterface(mContext), "android");
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Loads only when nothing has loaded yet, the view exists and the url is set. Before the view
     * is created mWebView is null, so the call does nothing.
     */
    public void init() {
        if (!isLoaded && mWebView != null && !TextUtils.isEmpty(url)) {
            MyCookieStore.addCookieToUrl(mContext, url);
            mWebView.loadUrl(url);
            isLoaded = true;
        }
    }

    /**
     * Returns false after onDestroyView, because mWebView has been set to null.
     */
    public boolean canGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    public void goBack() {
        if (canGoBack()) {
            mWebView.goBack();
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return view.findViewById(R.id.my_webview);
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // Loading is stopped before destroy, and the field is cleared so that later canGoBack
            // and init calls see null instead of a destroyed view.
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    /**
     * Each bridge method passes the page's string arguments unchanged to an app helper or the
     * router, using the fragment's context.
     */
    private class JavaScriptInterface {
        private final Context context;

        JavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void JumpToTianmao(String id) {
            JumpToTianMaoUtils.totaoBao(context, "-1", id);
        }

        @JavascriptInterface
        public void callTel(String tel) {
            PhoneUtil.callTel(context, tel);
        }

        @JavascriptInterface
        public void openSystemBrowser(String url) {
            JumpToBrowserUtils.Jump(context, url);
        }

        @JavascriptInterface
        public void goDetail(String productType, String productId) {
            Bundle bundle = new Bundle();
            bundle.putString("productType", productType);
            bundle.putString("productId", productId);
            // The route opens the detail screen with productType and productId in the bundle.
            UIRouter.getInstance().openUri(context, "DDComp://store/StoreDetailsWebViewActivity", bundle);
        }

        @JavascriptInterface
        public void advertIntent(String type, String data) {
            AdvertIntentUtils.intent(context, type, data);
        }

        @JavascriptInterface
        public void goBack() {
            // called on the JavaBridge thread; WebView must be used on the UI thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    StoreWebViewFragment.this.goBack();
                }
            });
        }

        @JavascriptInterface
        public void postMessage() {
            // With no user id the login flow starts; otherwise the feedback screen opens.
            if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                VerificationUtil.login(context);
            } else {
                UIRouter.getInstance().openUri(context, "DDComp://mine/MineFeedbackActivity", null);
            }
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // When isFastDoubleShake returns true, the clicked url is reported under this tab's
            // lyCode before routing.
            if (isFastDoubleShake()) {
                RecommendAdUtil.postInterestedGoods(mContext, lyCode, url);
            }
            // Non-http schemes such as "tel:123" go to an ACTION_VIEW activity. If that throws,
            // for example because no app handles the scheme, false lets the WebView handle the url
            // itself.
            try {
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            // Only this tab's own site stays here, where its pages reach the bridge; any other opens in the browser.
            Uri own = Uri.parse(StoreWebViewFragment.this.url), link = Uri.parse(url);
            // Scheme and authority are compared against the tab's start url. An https link to
            // another host, or an http link to the same host, fails the check and opens in the
            // browser.
            if (!TextUtils.equals(own.getScheme(), link.getScheme()) || !TextUtils.equals(own.getAuthority(), link.getAuthority())) {
                JumpToBrowserUtils.Jump(mContext, url);
                return true;
            }
            // The link is loaded in this WebView, and true stops the default handling.
            view.loadUrl(url);
            return true;
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not handled in the app; the url goes to whichever activity can view
            // it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(intent);
        }
    }
}
