/*
 * Shows one of three user lists (focus, fans or friends), chosen by an int extra, and lets a fans
 * row flip its focus state. getBundleExtras stores the type before initViewsAndEvents builds the
 * adapter with it and asks the presenter for data. The presenter answers through getListFriend or
 * showError. goFocus remembers the tapped row and sends a focus request. onSuccessFocus then flips
 * that entry's flag. friendList is the shared backing list, and each change is pushed to the
 * adapter as a whole, so adapter positions always index into it.
 */
package com.pelrolio.communitycomponent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.entity.CommunityFansEntity;
import com.pelrolio.communitycomponent.presenter.CommunityFansPresenter;
import com.pelrolio.communitycomponent.presenter.impl.CommunityFansPresenterImpl;
import com.pelrolio.communitycomponent.view.CommunityFansView;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;

import java.util.ArrayList;

/**
 * Description:我的好友界面
 */

public class CommunityMineFriendActivity extends BaseActivity implements CommunityFansView, CommunityMineFriendsAdapter.FocusClikListener {
    /**
     * Type codes read from the "friend" extra; FANS must stay equal to the adapter's FANS, because
     * the focus button only appears when the two match.
     */
    private final int FOCUS = 1;
    private final int FANS = 2;
    private final int FRIDNES = 3;
    private int type;
    private ListView listView;
    private CommunityFansPresenter presenter;
    private CommunityMineFriendsAdapter adapter;
    /**
     * Collects every batch received; the adapter is refilled from it in the same order, so a row
     * position from the adapter indexes here.
     */
    private ArrayList<CommunityFansEntity> friendList = new ArrayList<>();
    private FrameLayout framelayout;
    /**
     * Set by goFocus and read by onSuccessFocus to link a focus reply to the tapped row; only the
     * latest tap is kept.
     */
    private int clickPosition;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // A missing key yields 0, which matches none of the three codes, so no title is set
            // and the adapter stays out of fans mode.
            type = extras.getInt("friend");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.community_activity_mine_friend;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return framelayout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Created before any request is posted, since both the delayed load and the retry listener
        // call it.
        presenter = new CommunityFansPresenterImpl(mContext, this);
        initUi();
        if (NetUtils.isNetworkConnected(mContext)) {
            if (framelayout != null) {
                // A zero delay still queues the work on the main thread, so the loading overlay
                // and request run after this setup method has returned.
                framelayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(getResources().getString(R.string.loading), true);
                        // The type goes out as text, e.g. 2 becomes "2".
                        presenter.requestFansAndFriend(mContext, String.valueOf(type));
                    }
                }, 0);
            }
        } else {
            // The retry click only re-requests once a connection exists; otherwise it does
            // nothing.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.requestFansAndFriend(mContext, String.valueOf(type));
                    }
                }
            });
        }
    }

    private void initUi() {
        // 0xffffffff is opaque white.
        textViewTitle.setTextColor(0xffffffff);
        if (type == FOCUS) {
            textViewTitle.setText("关注");
        } else if (type == FANS) {
            textViewTitle.setText("粉丝");
        } else if (type == FRIDNES) {
            textViewTitle.setText("我的好友");
        }
        listView = (ListView) findViewById(R.id.listview);
        framelayout = (FrameLayout) findViewById(R.id.framelayout);
        // The adapter gets the same type so it can decide per row whether to show the focus
        // button.
        adapter = new CommunityMineFriendsAdapter(mContext, type, this);
        listView.setAdapter(adapter);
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
    public void getListFriend(ArrayList<CommunityFansEntity> friendEntity) {
        // Appends the new batch, then the adapter replaces its contents with the full accumulated
        // list.
        friendList.addAll(friendEntity);
        adapter.addList(friendList);
    }

    @Override
    public void onSuccessFocus() {
        // clickPosition comes from the last goFocus call.
        CommunityFansEntity fansEntity = friendList.get(clickPosition);
        boolean isFocus = fansEntity.isFocus();
        if (isFocus) {
            fansEntity.setFocus(false);
        } else {
            fansEntity.setFocus(true);
        }

        adapter.addList(friendList);
    }

    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.requestFansAndFriend(mContext, String.valueOf(type));
            }
        });
    }

    @Override
    public void goFocus(int position) {
        clickPosition = position;
        CommunityFansEntity fansEntity = friendList.get(position);
        boolean isFocus = fansEntity.isFocus();
        showLoading("", false);
        if (isFocus) {
            presenter.requestFocus(mContext, fansEntity.getUserId());
        } else {
            presenter.requestFocus(mContext, fansEntity.getUserId());
        }
    }
}
