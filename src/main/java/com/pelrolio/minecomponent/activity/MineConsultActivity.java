/*
 * Shows a fixed consultation screen. The base activity sets the layout from
 * getContentViewLayoutID, initViewsAndEvents fills the title and wires the call button, and a tap
 * opens the dialer on the phone number from resources. No extras, network events or event bus are
 * used, and the other hooks are empty or return false or null.
 */
package com.pelrolio.minecomponent.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.minecomponent.R;

/**
 * The consultation number, with a button that opens the dialer on it.
 */
public class MineConsultActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_consult;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.linearLayout);
    }

    @Override
    protected void initViewsAndEvents() {
        textViewTitle.setText(getString(R.string.mine_consult_title));
        findViewById(R.id.mine_consult_call).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_consult_call) {
            // ACTION_DIAL only fills the number into the dialer and the user still places the
            // call, so no call permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.mine_consult_phone))));
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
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
}
