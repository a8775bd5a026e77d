package com.pelrolio.app.store;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrolio.app.R;

/**
 * The online shop's pages (adverts of kind YZXQ and YZKF): the page at extra "url_1020" under the
 * title in extra "title_1021". Back steps back through the visited pages before it closes the
 * screen.
 */
public class YzWebViewActivity extends AppCompatActivity {

    public static final String KEY_TITLE = "title_1021";
    public static final String KEY_URL = "url_1020";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_yz_web_view);
        TextView title = findViewById(R.id.yz_title);
        title.setText(getIntent().getStringExtra(KEY_TITLE));
        findViewById(R.id.yz_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView = findViewById(R.id.yz_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
