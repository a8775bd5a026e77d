/*
 * Builds the "me" hub screen, whose rows each open another screen. The post and friend screens
 * receive an int extra that selects which list they show, and the profile row goes through
 * UIRouter to a URI. initViewsAndEvents must look up the views before it creates the badge and
 * calls chageNumPoint, because the badge binds to the message icon. The badge starts with a fixed
 * count of 20.
 */
package com.pelrolio.communitycomponent.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.allenliu.badgeview.BadgeFactory;
import com.allenliu.badgeview.BadgeView;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;

public class CommunityMineActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The message icon that the badge binds to. It is set in initUi and is needed before
     * chageNumPoint runs.
     */
    private ImageView ivPoint;
    private BadgeView badgeView;//消息小红点


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.community_activity_mine;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        textViewTitle.setText("我");
        textViewTitle.setTextColor(Color.WHITE);
        initUi();
        badgeView = BadgeFactory.create(this);
        // Starts the badge at 20, which is under 100 and so shows as "20".
        chageNumPoint(20);
    }

    private void initUi() {
        RelativeLayout rlMe = (RelativeLayout) findViewById(R.id.rl_mine);
        LinearLayout llAction = (LinearLayout) findViewById(R.id.ll_action);
        LinearLayout llFocus = (LinearLayout) findViewById(R.id.ll_focus);
        LinearLayout llFans = (LinearLayout) findViewById(R.id.ll_fans);
        RelativeLayout rlFriend = (RelativeLayout) findViewById(R.id.rl_friend);
        RelativeLayout rlMessage = (RelativeLayout) findViewById(R.id.rl_message);
        RelativeLayout rlTopic = (RelativeLayout) findViewById(R.id.rl_topic);
        RelativeLayout rlCollect = (RelativeLayout) findViewById(R.id.rl_collect);
        ivPoint = (ImageView) findViewById(R.id.iv_message);
        rlMe.setOnClickListener(this);
        llAction.setOnClickListener(this);
        llFocus.setOnClickListener(this);
        llFans.setOnClickListener(this);
        rlFriend.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        rlTopic.setOnClickListener(this);
        rlCollect.setOnClickListener(this);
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
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rl_mine) {
            // Leaves this component through UIRouter's URI routing instead of opening a local
            // activity class.
            UIRouter.getInstance().openUri(mContext, "DDComp://mine/minePersonal", null);
        } else if (i == R.id.ll_action) {
            Bundle bundle = new Bundle();
            // The "action" extra takes the values 1, 2 and 3 for the posts, topic and collect
            // rows, which all open the same post activity.
            bundle.putInt("action", 1);
            readyGo(CommunityMinePostActivity.class, bundle);
        } else if (i == R.id.ll_focus) {
            Bundle bundle = new Bundle();
            bundle.putInt("friend", 1);
            readyGo(CommunityMineFriendActivity.class, bundle);
        } else if (i == R.id.ll_fans) {
            Bundle bundle = new Bundle();
            bundle.putInt("friend", 2);
            readyGo(CommunityMineFriendActivity.class, bundle);
        } else if (i == R.id.rl_friend) {
            Bundle bundle = new Bundle();
            // The friend row reuses the activity that the follow and fans counts open, and passes
            // 3 to select its own mode.
            bundle.putInt("friend", 3);
            readyGo(CommunityMineFriendActivity.class, bundle);
        } else if (i == R.id.rl_message) {
            readyGo(CommunityMineMessageActivity.class);
        } else if (i == R.id.rl_topic) {
            Bundle bundle = new Bundle();
            bundle.putInt("action", 2);
            readyGo(CommunityMinePostActivity.class, bundle);
        } else if (i == R.id.rl_collect) {
            Bundle bundle = new Bundle();
            bundle.putInt("action", 3);
            readyGo(CommunityMinePostActivity.class, bundle);
        }
    }

    /**
     * Styles the badge and binds it to ivPoint, then sets its text: counts above 99 show "99+"
     * with shape 1, and smaller ones show the number with shape 3. For example, 150 gives "99+"
     * and 20 gives "20". Calling it before badgeView or ivPoint is set throws.
     */
    public void chageNumPoint(int msgNum) {
        //设置消息图标的小红点
        badgeView.setTextColor(Color.WHITE)
                .setWidthAndHeight(25, 25)
                .setBadgeBackground(getResources().getColor(R.color.community_point))
                .setTextSize(10)
                .setSpace(10, 10)
                .bind(ivPoint);
        if (msgNum > 99) {
            badgeView.setBadgeGravity(Gravity.CENTER).
                    setShape(1)
                    .setBadgeCount("99+");
        } else {
            badgeView.setBadgeGravity(Gravity.CENTER)
                    .setShape(3)
                    .setBadgeCount(msgNum);
        }

    }


}
