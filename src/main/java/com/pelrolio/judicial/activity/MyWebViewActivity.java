package com.pelrolio.judicial.activity;

import android.os.Bundle;

import com.pelrolio.app.base.BaseWebActivity;
import com.luojilab.router.facade.annotation.RouteNode;

/**
 * The in-app web page: the address in "url" (or BUNDLE_KEY_URL), under the title in
 * BUNDLE_KEY_TITLE when one is given. BaseWebActivity does the showing.
 */
@RouteNode(path = "/MyWebViewActivity", desc = "网页")
public class MyWebViewActivity extends BaseWebActivity {

    @Override
    protected void getBundleExtras(Bundle extras) {
        extras.putString(BUNDLE_KEY_URL, extras.getString("url", extras.getString(BUNDLE_KEY_URL)));
        super.getBundleExtras(extras);
    }
}
