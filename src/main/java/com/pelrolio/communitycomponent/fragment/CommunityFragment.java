/*
 * Shows the community feed of posts in a RecyclerView. The first time the fragment becomes
 * visible, it builds the presenter and requests page `page`. If there is no network, it shows a
 * retry view instead. The presenter answers through getListInvitation, which appends the posts to
 * allPostEntity and passes that list to the adapter. The adapter's click callbacks look up entries
 * in allPostEntity by row position to open the friend page, the retweet screen or the post
 * details. A bottom menu dialog routes its buttons back to onClick. When the details screen
 * returns, onActivityResult updates the focus flag of the post that was opened and passes the list
 * to the adapter again.
 */
package com.pelrolio.communitycomponent.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.activity.CommunityFriendHomeActivity;
import com.pelrolio.communitycomponent.activity.CommunityPostDetailsActivity;
import com.pelrolio.communitycomponent.activity.CommunityRetweetActivity;
import com.pelrolio.communitycomponent.adapter.CommunityHomeAdapter;
import com.pelrolio.communitycomponent.entity.CommunityAllPostEntity;
import com.pelrolio.communitycomponent.presenter.CommunityInvitationPresenter;
import com.pelrolio.communitycomponent.presenter.impl.CommunityInvitationPresenterImpl;
import com.pelrolio.communitycomponent.view.CommunityInvitationView;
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
 * 社区广场界面
 */
public class CommunityFragment extends BaseFragment implements
        CommunityHomeAdapter.ClickListener, CommunityInvitationView, View.OnClickListener {
    boolean isTranslucentStatus = false;             //是否有透明状态
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Page number sent with every request, starting at 1.
     */
    private int page = 1;                            //分页加载页码
    private CommunityHomeAdapter adapter;
    /**
     * Also returned by getLoadingTargetView, so the base class draws loading and error states over
     * this container.
     */
    private FrameLayout frameLayout;//用来展示正常界面
    private LinearLayout linearLayout;
    private View viewHead;
    private CommunityInvitationPresenter presenter;
    /**
     * Backing list for the feed; the positions the adapter reports are used as indexes into it, so
     * it must stay in the same order as the adapter's rows.
     */
    private ArrayList<CommunityAllPostEntity> allPostEntity = new ArrayList<>();
    /**
     * Remembers which row opened the details screen, so onActivityResult knows which entry to
     * update.
     */
    private int clickPosition;
    /**
     * Holds only the most recently built menu dialog; onClick dismisses this one.
     */
    private Dialog dialog;

    /**
     * The title is stored through setName; no arguments bundle is attached.
     */
    public static CommunityFragment getInstance(String title) {
        CommunityFragment cf = new CommunityFragment();
        cf.setName(title);
        return cf;
    }

    @SuppressWarnings("RedundantCast")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the root's layout_* attributes are not applied; this method binds
        // every view that initViewsAndEvents and onFirstUserVisible later use.
        View view = inflater.inflate(R.layout.community_fragment_community, null);
        smartRefreshLayout = (SmartRefreshLayout) view
                .findViewById(R.id.community_home_refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.community_home_recyclerView);
        frameLayout = (FrameLayout) view.findViewById(R.id.framelayout);
        linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        viewHead = view.findViewById(R.id.community_home_view_head);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onFirstUserVisible() {
        // The presenter is created here, so the retry listeners and showError can only call it
        // after this method has run.
        presenter = new CommunityInvitationPresenterImpl(mContext, this);

        if (NetUtils.isNetworkConnected(mContext)) {
            if (smartRefreshLayout != null) {
                // A zero delay still posts the request to the view's message queue, so it runs
                // after the current pass instead of inline.
                smartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.requestInvitationHome(mContext, "", page);
                    }
                }, 0);
            }
        } else {
            // The retry click only requests again if the connection is now up; otherwise the click
            // does nothing.
            this.toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.requestInvitationHome(mContext, "", page);
                    }
                }
            });
        }

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a player return null here and are ignored.
                JZVideoPlayer jzvd = (JZVideoPlayer) view.findViewById(R.id.item_videoplayer);
                // Playback is released only when the detached row's player is visible and holds
                // the data source that is currently playing, so scrolling an idle video off screen
                // does not stop another one.
                if (jzvd != null && jzvd.getVisibility() == View.VISIBLE && JZUtils
                        .dataSourceObjectsContainsUri(jzvd.dataSourceObjects, JZMediaManager
                                .getCurrentDataSource())) {
                    JZVideoPlayer.releaseAllVideos();
                }
            }
        });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * 加载状态显示在其上的视图
     */
    @Override
    protected View getLoadingTargetView() {
        return frameLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        // setImageLoader is a static call, so this loader serves every NineGridView, not just the
        // ones in this list.
        NineGridView.setImageLoader(new PicassoImageLoader());
        adapter = new CommunityHomeAdapter(getActivity(), this, 0);
        // Puts a 10-unit gap in the divider colour between the feed rows.
        recyclerView.addItemDecoration(new CommunitySpaceItemDecoration(getActivity())
                .setSpace(10).setSpaceColor(getResources().getColor(R.color.community_item_line)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {

            }
        });
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.community_fragment_community;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void iconFriend(int position) {
        // Passes the poster's id under "userId", the key the friend page reads.
        Bundle bundle = new Bundle();
        bundle.putString("userId", allPostEntity.get(position).getUserId());
        readyGo(CommunityFriendHomeActivity.class,bundle);

    }

    @Override
    public void menuShow(int position) {
        // A new dialog is built on every call and replaces the previous one in the field.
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
        // The view was inflated without a parent, so it only has layout params after
        // setContentView attaches it; reading them before that call would return null.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The width is forced to the full screen width and the window is pinned to the bottom, so
        // the menu shows as a bottom sheet.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    @Override
    public void retweet(int position) {
        Bundle bundle =new Bundle();
        // Only the poster's name and the text go to the retweet screen.
        bundle.putString("name",allPostEntity.get(position).getUserName());
        bundle.putString("content",allPostEntity.get(position).getContent());
        readyGo(CommunityRetweetActivity.class,bundle);
    }

    @Override
    public void onItemClick(int position, int type) {
        clickPosition=position;
        Bundle bundle=new Bundle();
        // The whole entry is passed as a Parcelable; request code 1 is the one onActivityResult
        // checks for.
        bundle.putParcelable("CommunityAllPostEntity",allPostEntity.get(position));
        readyGoForResult(CommunityPostDetailsActivity.class,1,bundle);
    }

    @Override
    public void getListInvitation(ArrayList<CommunityAllPostEntity> entity) {
        // New posts are appended to the existing ones, and the adapter gets the full accumulated
        // list each time.
        allPostEntity.addAll(entity);
        adapter.addList(allPostEntity);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Collect and report close the menu, show loading, and then hide it right away with a
        // success toast. The share buttons only toast their label. Cancel just closes the dialog.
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

    @Override
    public void showError(String msg) {
        // Retrying asks for the same page through the presenter created in onFirstUserVisible.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestInvitationHome(mContext, "", page);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 1 and non-null data is handled. The last character of the
        // "focus" extra decides the flag: for example "...1" sets focus true, "...2" sets it
        // false, and any other ending leaves it unchanged. In every handled case the list is then
        // passed to the adapter again.
        if (requestCode==1&&resultCode==1&&data!=null){
            String focus=data.getStringExtra("focus");
            if (focus.endsWith("1")){
                allPostEntity.get(clickPosition).setFocus(true);
            }else if (focus.endsWith("2")){
                allPostEntity.get(clickPosition).setFocus(false);
            }
            adapter.addList(allPostEntity);
        }
    }

    /**
     * Picasso shows the placeholder colour while an image loads and the launcher icon if it fails.
     * getCacheImage returns null, so no cached bitmap is ever offered to the grid.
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
