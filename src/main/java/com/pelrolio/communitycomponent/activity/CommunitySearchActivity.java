/*
 * Loads posts for a keyword passed in as "invitation" and shows them in a RecyclerView whose rows
 * can hold a video player and nine-grid images. initViewsAndEvents builds the list. If the device
 * is online it queues a request for the current page; if not, it shows a network-error view whose
 * click retries only once a connection exists. Each batch the presenter returns is appended to
 * allPostEntity, and the whole accumulated list is handed to the adapter. Video playback follows
 * the screen's lifecycle. Back goes to the player first, onPause releases all videos, and a row
 * leaving the window stops playback if it holds the current source. Orientation changes switch the
 * toolbar and status bar between normal and fullscreen.
 */
package com.pelrolio.communitycomponent.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.adapter.CommunityHomeAdapter;
import com.pelrolio.communitycomponent.entity.CommunityAllPostEntity;
import com.pelrolio.communitycomponent.presenter.CommunityInvitationPresenter;
import com.pelrolio.communitycomponent.presenter.impl.CommunityInvitationPresenterImpl;
import com.pelrolio.communitycomponent.view.CommunityInvitationView;
import com.pelrolio.communitycomponent.widgets.picture.CommunitySpaceItemDecoration;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题搜索
 */

public class CommunitySearchActivity extends BaseActivity implements CommunityInvitationView, CommunityHomeAdapter.ClickListener {

    private CommunityInvitationPresenter presenter;
    private SmartRefreshLayout smartRefreshLayout;
    private CommunityHomeAdapter adapter;
    private RecyclerView recyclerView;
    private List<Integer> type;
    private List<Boolean> flag;
    /**
     * Starts at 1; nothing in this class changes it, so the first request and every retry ask for
     * the same page.
     */
    private int page = 1;
    private String invitation;
    private List<String> al;
    /**
     * Created with the field so the first getListInvitation can call addAll at once. It keeps
     * every batch received so far.
     */
    private ArrayList<CommunityAllPostEntity> allPostEntity = new ArrayList<>();


    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            invitation = extras.getString("invitation");
        }
    }


    @Override
    public void onBackPressed() {
        // When the video player reports that it handled the back press, the activity stays open.
        if (JZVideoPlayer.backPress())
            return;
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every video here stops playback once the screen is no longer in front.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //非全屏状态
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            refreshStatusBar();
            mToolbar.setVisibility(View.VISIBLE);

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//全屏
            refreshStatusBar(R.color.transparent);
            mToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.community_activity_search;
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
        refreshStatusBar();
        initUi();
        presenter = new CommunityInvitationPresenterImpl(mContext, this);

        // Connectivity is checked once, at creation.
        if (NetUtils.isNetworkConnected(mContext)) {
            if (smartRefreshLayout != null) {
                // The zero-delay post runs the first request after initViewsAndEvents returns; by
                // then the presenter has already been assigned.
                smartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.requestInvitation(mContext, invitation, page);
                    }
                }, 0);
            }
        } else {
            // The retry click does nothing while still offline, so the error view stays until a
            // click happens with a connection.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.requestInvitation(mContext, invitation, page);
                    }
                }
            });
        }
        // Set through a static call, so this loader serves NineGridView images for the whole
        // class, not only this screen.
        NineGridView.setImageLoader(new PicassoImageLoader());
        // Both callbacks are empty, so pulling the list neither refreshes it nor loads more; the
        // list changes only through getListInvitation.
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }
        });
    }

    private void initUi() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.community_search_refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.community_search_recyclerView);
        adapter = new CommunityHomeAdapter(mContext, this,0);
        // Rows are separated by 10-unit gaps filled with the community_item_line colour.
        recyclerView.addItemDecoration(new CommunitySpaceItemDecoration(mContext).setSpace(10).setSpaceColor(getResources().getColor(R.color.community_item_line)));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a player return null here and are skipped.
                JZVideoPlayer jzVideoPlayer = (JZVideoPlayer) view.findViewById(R.id.item_videoplayer);
                if (jzVideoPlayer != null && jzVideoPlayer.getVisibility() == View.VISIBLE) {
                    // Playback stops only when the detached row's player holds the current data
                    // source. Scrolling other player rows off screen leaves the running video
                    // alone.
                    if (JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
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
    public void iconFriend(int position) {

    }

    @Override
    public void menuShow(int position) {

    }

    @Override
    public void retweet(int position) {

    }

    @Override
    public void onItemClick(int position, int code) {

    }

    @Override
    public void getListInvitation(ArrayList<CommunityAllPostEntity> tEntity) {
        // The batch is added to the full list first, and then the full list, not just the new
        // batch, goes to the adapter. For example, two batches of 10 pass a list of 20 on the
        // second call.
        allPostEntity.addAll(tEntity);
        adapter.addList(allPostEntity);
    }

    @Override
    public void showError(String err) {
        // This retry asks for the same page again and does not check the network first.
        toggleShowError(true, err, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.requestInvitation(mContext, invitation, page);
            }
        });
    }

    /**
     * Being a static nested class, it holds no reference to the activity.
     */
    private static class PicassoImageLoader implements NineGridView.ImageLoader {

        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            // A placeholder colour shows while the image loads, and the launcher icon is shown if
            // loading fails.
            Picasso.with(context).load(url).placeholder(R.drawable.community_default_color).error(R.mipmap.ic_launcher_round).into(imageView);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            // Returning null means no cached bitmap is offered for any URL.
            return null;
        }
    }

}
