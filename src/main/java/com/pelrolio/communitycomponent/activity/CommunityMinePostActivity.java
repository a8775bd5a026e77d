/*
 * Lists the user's posts in one of three modes, taken from the int extra "action": 1 for actions,
 * 2 for topics, 3 for collections. Posts are loaded through a presenter, and the screen responds
 * to the adapter's row callbacks. These open the author's home, remove a post or toggle its
 * collect flag, retweet, or open details. allPostEntity is the backing list; the adapter is
 * refilled from it, and callback positions index into it. Opening details stores clickPosition,
 * and a result with code 1 updates that entry's focus flag. Embedded video is released when its
 * row scrolls away or the activity pauses. The toolbar and status bar follow the orientation.
 */
package com.pelrolio.communitycomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

/**
 * Description:我的帖子界面
 */

public class CommunityMinePostActivity extends BaseActivity implements CommunityInvitationView, View.OnClickListener, CommunityHomeAdapter.ClickListener {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private CommunityInvitationPresenter presenter;
    private CommunityHomeAdapter adapter;
    /**
     * Only read in this file, so every request asks for page 1.
     */
    private int page = 1;
    private ArrayList<CommunityAllPostEntity> allPostEntity = new ArrayList<>();
    private int type;
    private LinearLayout linearLayout;
    /**
     * Mode codes, also handed to the adapter; menuShow and the title depend on them.
     */
    private final int ACTION = 1;
    private final int TOPIC = 2;
    private final int COLLECT = 3;
    private int clickPosition;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // A missing key yields 0, which matches no mode, so no title is set and menuShow takes
            // the collect branch.
            type = extras.getInt("action");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.community_activity_mine_post;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return linearLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        refreshStatusBar();
        initUi();
        // Created after initUi, which needs no presenter, and before the posted request runs.
        presenter = new CommunityInvitationPresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (smartRefreshLayout != null) {
                // A zero delay queues the request on the main thread to run after this setup
                // finishes.
                smartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.requestInvitationHome(mContext, "", page);
                    }
                }, 0);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.requestInvitationHome(mContext, "", page);
                    }
                }
            });
        }
    }

    private void initUi() {
        if (type == ACTION) {
            textViewTitle.setText("我的动态");
        } else if (type == TOPIC) {
            textViewTitle.setText("我的话题");
        } else if (type == COLLECT) {
            textViewTitle.setText("我的收藏");
        }

        textViewTitle.setTextColor(0xffffffff);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.community_home_refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.community_home_recyclerView);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        // setImageLoader is static, so every NineGridView in the process uses this Picasso loader.
        NineGridView.setImageLoader(new PicassoImageLoader());
        adapter = new CommunityHomeAdapter(mContext, this, type);
        // Adds 10-unit gaps between items, drawn in the community line color.
        recyclerView.addItemDecoration(new CommunitySpaceItemDecoration(mContext).setSpace(10).setSpaceColor(getResources().getColor(R.color.community_item_line)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Release playback when the item holding the current video scrolls off screen
                JZVideoPlayer jzvd = (JZVideoPlayer) view.findViewById(R.id.item_videoplayer);
                // Only the player whose data sources include the currently playing source triggers
                // a release, so scrolling away other rows leaves playback alone.
                if (jzvd != null && jzvd.getVisibility() == View.VISIBLE && JZUtils.dataSourceObjectsContainsUri(jzvd.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer.releaseAllVideos();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, such as leaving full screen, the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playback as soon as the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the default status bar and toolbar; landscape makes the bar
        // transparent and hides the toolbar.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            refreshStatusBar();
            mToolbar.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            refreshStatusBar(R.color.transparent);
            mToolbar.setVisibility(View.GONE);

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
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void getListInvitation(ArrayList<CommunityAllPostEntity> communityAllPostEntities) {
        // Appends the batch, then the adapter receives the full accumulated list.
        allPostEntity.addAll(communityAllPostEntities);
        adapter.addList(allPostEntity);
    }

    @Override
    public void iconFriend(int position) {
        Bundle bundle = new Bundle();
        // The author's id is passed under "userId" to the friend home screen.
        bundle.putString("userId", allPostEntity.get(position).getUserId());
        readyGo(CommunityFriendHomeActivity.class, bundle);
    }

    @Override
    public void menuShow(int position) {
        // Actions and topics drop the post from the list; any other mode flips its collect flag.
        if (type == ACTION || type == TOPIC) {
            allPostEntity.remove(position);
            adapter.removeList(allPostEntity);
            adapter.notifyItemRemoved(position);
            // The range runs from the removed index to the end so later rows rebind with their new
            // indexes, e.g. removing index 1 of 5 leaves 4 and rebinds rows 1 to 3.
            adapter.notifyItemRangeChanged(position, allPostEntity.size() - position);
        } else {
            boolean isCollect = allPostEntity.get(position).getIsCollect();
            if (isCollect) {
                allPostEntity.get(position).setIsCollect(false);
            } else {
                allPostEntity.get(position).setIsCollect(true);
            }
            adapter.addList(allPostEntity);
        }
    }

    @Override
    public void retweet(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("name", allPostEntity.get(position).getUserName());
        bundle.putString("content", allPostEntity.get(position).getContent());
        readyGo(CommunityRetweetActivity.class, bundle);
    }

    @Override
    public void onItemClick(int position, int type) {
        // Remembered so onActivityResult knows which entry the details screen refers to.
        clickPosition = position;
        Bundle bundle = new Bundle();
        bundle.putParcelable("CommunityAllPostEntity", allPostEntity.get(position));
        // Request code 1 is the one onActivityResult checks.
        readyGoForResult(CommunityPostDetailsActivity.class, 1, bundle);
    }

    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.requestInvitationHome(mContext, "", page);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                String focus = data.getStringExtra("focus");
                // Only the last character counts: "1" sets focus and "2" clears it; any other
                // value leaves the flag as is, but the list is still pushed to the adapter.
                if (focus.endsWith("1")) {
                    allPostEntity.get(clickPosition).setFocus(true);
                } else if (focus.endsWith("2")) {
                    allPostEntity.get(clickPosition).setFocus(false);
                }
                adapter.addList(allPostEntity);
            }

        }
    }

    /**
     * Static, so it holds no reference to the activity even though it is registered globally.
     */
    private static class PicassoImageLoader implements NineGridView.ImageLoader {
        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.drawable.community_default_color)
                    .error(R.mipmap.ic_launcher_round)
                    .into(imageView);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
    }
}
