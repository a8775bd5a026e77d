/*
 * Builds its whole view in code: a web view stretched over the space left above a row of three
 * equal buttons, each acting on that web view. Callers load pages through getWebView and can show
 * or hide the row.
 */
package com.pelrolio.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * A WebView with a bar of back, forward and reload buttons under it. The bar can be hidden.
 */
public class BrowserLayout extends LinearLayout {

    private final WebView webView;
    private final LinearLayout controller;

    public BrowserLayout(Context context) {
        this(context, null);
    }

    public BrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        webView = new LiveWebView(context);
        // Zero height with weight 1 gives the web view all the height the button row does not
        // take.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        controller = new LinearLayout(context);
        controller.setOrientation(HORIZONTAL);
        addButton(android.R.drawable.ic_media_previous, v -> {
            // Back and forward do nothing at the ends of the history.
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        addButton(android.R.drawable.ic_media_next, v -> {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });
        addButton(android.R.drawable.ic_popup_sync, v -> webView.reload());
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addButton(int icon, OnClickListener listener) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        // A transparent background, so only the icon shows.
        button.setBackgroundColor(0);
        button.setOnClickListener(listener);
        controller.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public WebView getWebView() {
        return webView;
    }

    public void showBrowserController() {
        controller.setVisibility(View.VISIBLE);
    }

    public void hideBrowserController() {
        // GONE frees the row's space, which the web view then fills.
        controller.setVisibility(View.GONE);
    }
}
