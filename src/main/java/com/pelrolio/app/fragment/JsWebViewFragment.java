/*
 * Builds a fragment whose arguments carry a title, HTML content and an address, and shows the
 * content or the address in a WebView. onCreateView turns on JavaScript and DOM storage and sets a
 * plain WebViewClient, so navigation stays inside the view. It then loads the HTML when that is
 * non-empty, and the address otherwise. onDestroyView destroys the WebView before the fragment's
 * view is torn down.
 */
package com.pelrolio.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelrolio.app.R;

/**
 * A page of web content with JavaScript on: the given HTML when there is some, else the page at
 * the given address. Links open in the same view.
 */
public class JsWebViewFragment extends Fragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_CONTENT = "content";
    private static final String ARG_URL = "url";

    private WebView webView;

    /**
     * The values go into the arguments Bundle rather than into fields, so they survive when the
     * system recreates the fragment.
     */
    public static JsWebViewFragment getInstance(String title, String content, String url) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        args.putString(ARG_URL, url);
        JsWebViewFragment fragment = new JsWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_fragment_js_web_view, container, false);
        webView = view.findViewById(R.id.js_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String content = requireArguments().getString(ARG_CONTENT);
        if (!TextUtils.isEmpty(content)) {
            // With a null base address the HTML loads as about:blank, so relative links in it have
            // no page to resolve against.
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        } else {
            // Reached when content is null or empty. The address from the arguments is loaded as
            // given.
            webView.loadUrl(requireArguments().getString(ARG_URL));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Frees the WebView's resources once its view is going away. The WebView must not be used
        // after this call.
        webView.destroy();
        super.onDestroyView();
    }
}
