/*
 * Shows a title and a block of text passed in the extras "title" and "content"; CardDetailActivity
 * uses it to show legal provisions. If there is no content, a toast appears instead and the text
 * view stays unchanged.
 */
package com.pelrolio.judicial.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.judicial.R;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;

public class CurrencyTextActivity extends BaseActivity {

    private String title;
    private String content;


    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("title");
        content = extras.getString("content");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle(title);
        TextView tvText = findViewById(R.id.tv_text);

        // A null or empty content shows the "数据异常" toast, and the title alone is shown.
        if (TextUtils.isEmpty(content)){
            showToast("数据异常");
        }else {
            tvText.setText(content);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // No event bus subscription is made, so the empty onEventComming is never called through
        // it.
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_currency_text;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }


    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
