/*
 * Shows a notice screen while the network is down and closes once it comes back. Either a tap on
 * the image, after a connectivity check, or the base class's network-connected callback posts an
 * EventCenter with code 457 and the caller's from value on the default EventBus, then finishes the
 * activity.
 */
package com.pelrolio.mediacomponent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.mediacomponent.R;

import org.greenrobot.eventbus.EventBus;

public class BrokenNetActivity extends BaseActivity {

    private ImageView imageView;
    private String from ;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            from = extras.getString("from");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_activity_broken_net;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.dialog_broken_net);
    }

    @Override
    protected void initViewsAndEvents() {
        imageView = (ImageView) findViewById(R.id.media_broken_net);
        // The inherited toolbar is hidden on this screen.
        mToolbar.setVisibility(View.GONE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击提示是否有网
                if (NetUtils.isNetworkConnected(mContext))
                {
                    // The event is posted before finish so listeners receive the from value naming
                    // the calling screen as this one closes.
                    EventBus.getDefault().post(new com.pelrolio.library.eventbus.EventCenter(457,from));
                    finish();
                }else {
                    showToast("网络未连接");
                }

            }
        });
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

        EventBus.getDefault().post(new com.pelrolio.library.eventbus.EventCenter(457,from));
        finish();
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    /**
     * Returns false because this screen only posts events and has nothing to receive.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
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
