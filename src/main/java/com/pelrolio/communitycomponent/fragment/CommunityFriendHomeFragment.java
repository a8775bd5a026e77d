/*
 * Shows one user's posts, where the user is given by the "userId" argument that getInstence
 * stores. initViewsAndEvents creates the presenter and binds the views from the base class's
 * inflated layout. On first visibility it shows loading and asks the presenter for that user's
 * posts, or shows a network retry view if offline. onSuccessAction appends the results to
 * actionList and hands the list to the adapter. A scroll listener moves and relabels a sticky
 * header TextView. The adapter's click callbacks and the bottom menu work the same way as in the
 * feed fragment, indexing actionList by row position.
 */
package com.pelrolio.communitycomponent.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.activity.CommunityFriendHomeActivity;
import com.pelrolio.communitycomponent.activity.CommunityPostDetailsActivity;
import com.pelrolio.communitycomponent.activity.CommunityRetweetActivity;
import com.pelrolio.communitycomponent.adapter.CommunityFriendHomeAdapter;
import com.pelrolio.communitycomponent.entity.CommunityAllPostEntity;
import com.pelrolio.communitycomponent.entity.CommunityFriendInfoEntity;
import com.pelrolio.communitycomponent.presenter.CommunityFriendPresenter;
import com.pelrolio.communitycomponent.presenter.impl.CommunityFriendPresenterImpl;
import com.pelrolio.communitycomponent.view.CommunityFriendView;
import com.pelrolio.communitycomponent.widgets.picture.CommunitySpaceItemDecoration;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 好友界面个人动态
 */
public class CommunityFriendHomeFragment extends BaseFragment implements CommunityFriendView, CommunityFriendHomeAdapter.ClickListener, View.OnClickListener {
    private RecyclerView recyclerView;
    private CommunityFriendHomeAdapter adapter;
    private FrameLayout frameLayout;
    private int page = 1;
    private CommunityFriendPresenter presenter;
    /**
     * Rows for the adapter; the positions the click callbacks receive are used as indexes into
     * this list.
     */
    private ArrayList<CommunityAllPostEntity> actionList = new ArrayList<>();
    private Dialog dialog;
    /**
     * Set in onItemClick to the row that opened the details screen.
     */
    private int clickPosition;

    /**
     * Every request reads "userId" back from getArguments(), so the fragment must be created here;
     * otherwise getArguments() is null and the requests fail.
     */
    public static CommunityFriendHomeFragment getInstence(String id) {
        CommunityFriendHomeFragment fragment = new CommunityFriendHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onFirstUserVisible() {
        if (NetUtils.isNetworkConnected(mContext)) {
            if (frameLayout != null) {
                // A zero delay queues the loading overlay and the request on the frame's message
                // queue instead of running them inline.
                frameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(getResources()
                                .getString(R.string.loading), true);
                        presenter.acquireAction(mContext, getArguments().getString("userId"), page);
                    }
                }, 0);
            }
        } else {
            // The retry click only requests again once the network is available.
            this.toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.acquireAction(mContext, getArguments().getString("userId"), page);
                    }
                }
            });
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return frameLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        NineGridView.setImageLoader(new PicassoImageLoader());
        // The presenter is built here, before initUi, so onFirstUserVisible and showError can call
        // it; NineGridView's loader is process-wide because the setter is static.
        presenter = new CommunityFriendPresenterImpl(mContext, this);
        initUi();
    }

    private void initUi() {
        // `view` is inherited from BaseFragment and holds the layout inflated from
        // getContentViewLayoutID.
        frameLayout = (FrameLayout) view.findViewById(R.id.framelayout);
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.community_home_refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Declared final so the scroll listener below can capture it.
        final TextView tvStickyHeaderView = (TextView) view.findViewById(R.id.tv_sticky_header_view);
        adapter = new CommunityFriendHomeAdapter(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows are separated by a 1-unit divider in the line colour.
        recyclerView.addItemDecoration(new CommunitySpaceItemDecoration(getActivity()).setSpace(1).setSpaceColor(getResources().getColor(R.color.community_item_line)));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {

            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Same rule as the feed: release playback only when the detached row is playing
                // the current data source.
                JZVideoPlayer jzvd = (JZVideoPlayer) view.findViewById(R.id.item_videoplayer);
                if (jzvd != null && jzvd.getVisibility() == View.VISIBLE && JZUtils
                        .dataSourceObjectsContainsUri(jzvd.dataSourceObjects, JZMediaManager
                                .getCurrentDataSource())) {
                    JZVideoPlayer.releaseAllVideos();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Probes just below the top edge, at the header's horizontal centre, to find the
                // row under the header. That row's content description, if set, becomes the header
                // text.
                View stickyInfoView = recyclerView.findChildViewUnder(
                        tvStickyHeaderView.getMeasuredWidth() / 2, 5);
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    tvStickyHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));
                }
                // A second probe, one pixel below the header's bottom, finds the row that may push
                // the header away.
                View transInfoView = recyclerView.findChildViewUnder(
                        tvStickyHeaderView.getMeasuredWidth() / 2, tvStickyHeaderView.getMeasuredHeight() + 1);
                if (transInfoView != null && transInfoView.getTag() != null) {
                    // The tag must be an Integer, because any other type would throw
                    // ClassCastException here. Tag 2 is a row with its own header and tag 3 is a
                    // row without one.
                    int transViewStatus = (int) transInfoView.getTag();
                    // This is how far the incoming row's top sits below the header's bottom. For
                    // example, with a header height of 40 and a row top of 25, dealtY is -15, so
                    // the header slides up 15 as the next section pushes it.
                    int dealtY = transInfoView.getTop() - tvStickyHeaderView.getMeasuredHeight();
                    // 2: 条目带有吸顶头部；3: 条目不带吸顶头部
                    if (transViewStatus == 2) {
                        if (transInfoView.getTop() > 0) {
                            tvStickyHeaderView.setTranslationY(dealtY);
                        } else {
                            tvStickyHeaderView.setTranslationY(0);
                        }
                    } else if (transViewStatus == 3) {
                        // A row without a header never pushes, so any earlier offset is cleared.
                        tvStickyHeaderView.setTranslationY(0);
                    }
                }
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.community_fragment_friend_home;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    @Override
    public void onSuccessAction(ArrayList<CommunityAllPostEntity> allPostEntity) {
        // Results are appended, and the adapter gets the full accumulated list.
        actionList.addAll(allPostEntity);
        adapter.addList(actionList);
    }

    @Override
    public void onSuccessInfo(CommunityFriendInfoEntity friendInfoEntity) {

    }


    @Override
    public void showError(String msg) {
        // Retrying repeats the same user and page request.
        this.toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.acquireAction(mContext, getArguments().getString("userId"), page);
            }
        });
    }

    @Override
    public void iconFriend(int position) {
        Bundle bundle = new Bundle();
        // Opens another friend page with the poster's id under the same "userId" key.
        bundle.putString("userId", actionList.get(position).getUserId());
        readyGo(CommunityFriendHomeActivity.class, bundle);
    }

    @Override
    public void menuShow(int position) {
        // Builds a new bottom-sheet menu each call; the view only has layout params after
        // setContentView, and its width is then set to the full screen width.
        dialog = new Dialog(mContext, R.style.CommunityBottomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.community_dialog_menu, null);
        view.findViewById(R.id.dialog_ll_collect).setOnClickListener(this);//收藏
        view.findViewById(R.id.dialog_ll_report).setOnClickListener(this);//举报
        view.findViewById(R.id.dialog_ll_WX).setOnClickListener(this);//微信
        view.findViewById(R.id.dialog_ll_WXP).setOnClickListener(this);//微信朋友圈
        view.findViewById(R.id.dialog_ll_QQ).setOnClickListener(this);//qq
        view.findViewById(R.id.dialog_ll_QQspace).setOnClickListener(this);//qq空间
        view.findViewById(R.id.dialog_ll_WB).setOnClickListener(this);//微博
        view.findViewById(R.id.dialog_rl_cancle).setOnClickListener(this);//取消
        dialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    @Override
    public void retweet(int position) {
        Bundle bundle = new Bundle();
        // Only the poster's name and text are passed to the retweet screen.
        bundle.putString("name", actionList.get(position).getUserName());
        bundle.putString("content", actionList.get(position).getContent());
        readyGo(CommunityRetweetActivity.class, bundle);
    }

    @Override
    public void onItemClick(int position, int type) {
        clickPosition = position;
        Bundle bundle = new Bundle();
        // Request code 1 with the whole entry passed as a Parcelable.
        bundle.putParcelable("CommunityAllPostEntity", actionList.get(position));
        readyGoForResult(CommunityPostDetailsActivity.class, 1, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Collect and report dismiss the menu, then show and immediately hide loading before a
        // success toast. The share buttons only toast their label. Cancel dismisses the dialog.
        if (id == R.id.dialog_ll_collect) {
            dialog.dismiss();
            showLoading("", false);
            goCollect();
        } else if (id == R.id.dialog_ll_report) {
            dialog.dismiss();
            showLoading("", false);
            goReport();
        } else if (id == R.id.dialog_ll_WX) {
            Toast.makeText(mContext, "微信", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.dialog_ll_WXP) {
            Toast.makeText(mContext, "微信朋友圈", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.dialog_ll_QQ) {
            Toast.makeText(mContext, "qq", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.dialog_ll_QQspace) {
            Toast.makeText(mContext, "qq空间", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.dialog_ll_WB) {
            Toast.makeText(mContext, "微博", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.dialog_rl_cancle) {
            dialog.dismiss();
        }
    }

    private void goReport() {
        hideLoading();
        showToast("举报成功");
    }

    private void goCollect() {
        hideLoading();
        showToast("收藏成功");
    }

    /**
     * Loads grid images with Picasso, showing a placeholder while loading and the launcher icon on
     * error. It never provides a cached bitmap.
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
