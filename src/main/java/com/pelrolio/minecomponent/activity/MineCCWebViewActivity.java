package com.pelrolio.minecomponent.activity;

import com.pelrolio.app.base.BaseWebActivity;

/**
 * Shows a CC live or replay web page: the address in CC_WEB_URL under the title in TITLE. The
 * keys are BaseWebActivity's own, so its screen does the showing.
 */
public class MineCCWebViewActivity extends BaseWebActivity {

    public static final String CC_WEB_URL = BUNDLE_KEY_URL;
    public static final String TITLE = BUNDLE_KEY_TITLE;
}
