/*
 * Adds a horizontal ProgressBar as a child pinned at the WebView's top-left and installs its own
 * WebChromeClient. That client drives the bar from load progress and forwards each page title to
 * whatever listener is set.
 */
package com.pelrolio.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin loading bar along its top, hidden once the page has loaded, that passes
 * each page's title on to a ReceivedTitleListener.
 */
public class ProgressWebView extends WebView {

    public interface ReceivedTitleListener {
        void receivedTitle(String title);
    }

    private final ProgressBar progressBar;
    private ReceivedTitleListener receivedTitleListener;

    public ProgressWebView(Context context) {
        // A null AttributeSet lets instances built in code share the same setup as inflated ones.
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // 3 dp converted to pixels and rounded, so at density 2.0 the bar is 6 px tall.
        int height = Math.round(3 * context.getResources().getDisplayMetrics().density);
        // WebView lays out its children like an AbsoluteLayout, so these params place the bar at x
        // 0, y 0.
        addView(progressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        // Setting another WebChromeClient from outside replaces this one, which stops both the bar
        // updates and the title forwarding.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar is hidden; any lower value, as when a new page starts loading,
                // shows it again.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The listener may be set or cleared at any time. Titles that arrive while none is
                // set are dropped.
                if (receivedTitleListener != null) {
                    receivedTitleListener.receivedTitle(title);
                }
            }
        });
    }

    public void setReceivedTitleListener(ReceivedTitleListener listener) {
        this.receivedTitleListener = listener;
    }
}
