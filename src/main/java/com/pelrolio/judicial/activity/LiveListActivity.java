/*
 * Shows a paged list of live items with pull-to-refresh and load-more, and sends a tapped item to
 * a web page or to another component according to its links. LiveListPresenter performs the
 * requests and answers through getRefreshInformations and getLordmoreInformations, which rewrite
 * liveItemEntities and notify the adapter. pageNum is reset to 1 by refresh and raised by
 * load-more before each request.
 */
package com.pelrolio.judicial.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.app.entity.live.LiveItemEntity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.adapter.LiveAdapter;
import com.pelrolio.judicial.presenter.LiveListPresenter;
import com.pelrolio.judicial.presenter.impl.LiveListPresenterImpl;
import com.pelrolio.judicial.view.LiveListView;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

/**
 * 直播列表
 */
public class LiveListActivity extends BaseActivity implements OnRefreshLoadmoreListener, LiveListView, BaseRecycleViewAdapter.ItemClickListener {

    @BindView(R.id.fl_root)
    FrameLayout root;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LiveListPresenter liveListPresenter;
    private LiveAdapter liveAdapter;
    private int pageNum = 1;//页码
    /**
     * Backing list for the adapter. Callbacks change it in place and then notify.
     */
    private ArrayList<LiveItemEntity> liveItemEntities = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_livelist;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected View getLoadingTargetView() {
        // Looks up the same view that is bound to root, so loading and error states cover that
        // frame.
        return findViewById(R.id.fl_root);
    }

    @Override
    protected void initViewsAndEvents() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        liveAdapter = new LiveAdapter(liveItemEntities);
        liveAdapter.setContext(mContext);
        recyclerView.setAdapter(liveAdapter);
        liveAdapter.setOnItemClickListener(R.id.ll_root, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        loadData();
    }

    private void loadData() {
        liveListPresenter = new LiveListPresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (root != null) {
                // A zero-delay post queues the first request on the main thread, to run after
                // initViewsAndEvents returns. Nothing loads if root is null.
                root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        liveListPresenter.getLiveList(TAG_LOG, 266, pageNum, false);
                    }
                }, 0);
            }
        } else {
            // Offline: the error view's retry requests only if a connection exists at the time of
            // the tap.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        liveListPresenter.getLiveList(TAG_LOG, 266, pageNum, false);
                    }
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the current pageNum, not with page 1.
                liveListPresenter.getLiveList(TAG_LOG, 266, pageNum, false);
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
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request, so the first pull-up asks for page 2.
        pageNum++;
        liveListPresenter.getLiveList(TAG_LOG, 276, pageNum, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
            liveListPresenter.getLiveList(TAG_LOG, 266, pageNum, true);
    }

    @Override
    public void getRefreshInformations(ArrayList<LiveItemEntity> list) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        this.liveItemEntities.clear();
        // Replaces the list. Load-more stays on only if at least 10 items came back; for example,
        // 10 enables it and 6 disables it.
        this.liveItemEntities.addAll(list);
        liveAdapter.notifyDataSetChanged();
        if (refreshLayout != null) {
            if (list.size() >= 10) {
                refreshLayout.setEnableLoadmore(true);
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void getLordmoreInformations(ArrayList<LiveItemEntity> list) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
        // Appends the page. The same 10-item threshold decides whether another pull-up is offered,
        // so a final page of 3 turns load-more off.
        this.liveItemEntities.addAll(list);
        liveAdapter.notifyDataSetChanged();
        if (refreshLayout != null) {
            if (list.size() >= 10) {
                refreshLayout.setEnableLoadmore(true);
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void onItemClicked(View view, int position) {
        LiveItemEntity liveItemEntity=liveItemEntities.get(position);
        if(liveItemEntity!=null){
            // The back link takes priority. One ending in "html" opens in the web activity without
            // the bottom bar; any other non-empty back link is routed by URI with the entity as a
            // parcelable extra.
            String backLink=liveItemEntity.getBackLink();
            if(!TextUtils.isEmpty(backLink)){
                if(backLink.endsWith("html")){
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY_TITLE", liveItemEntity.getTitle());
                    bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
                    bundle.putString("BUNDLE_KEY_URL", backLink);
                    readyGo(BaseWebActivity.class, bundle);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("liveItemEntity", liveItemEntity);
                    UIRouter.getInstance().openUri(mContext, "DDComp://media/mediaLiveIntroduce", bundle);
                }
            }else {
                // Without a back link, the live link opens in the web activity. When both links
                // are empty, the tap does nothing.
                String liveLink=liveItemEntity.getLiveLink();
                if(!TextUtils.isEmpty(liveLink)){
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY_TITLE", liveItemEntity.getTitle());
                    bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
                    bundle.putString("BUNDLE_KEY_URL", liveLink);
                    readyGo(BaseWebActivity.class, bundle);
                }
            }
        }
    }
}
