/*
 * Shows one category's commodities as a paged list that only grows downward: pull-to-refresh is
 * off and paging comes from the load more gesture. All setup runs once, on first visibility. That
 * setup binds the views, attaches the adapter and requests the first page through a presenter with
 * tag 266 and false. Each load more raises pageNum and asks again with tag 276 and true. Results
 * come back through refreshListData, which replaces the shown items, and loadmoreListData, which
 * appends them. A row tap opens an outside store link or the details screen, and a cart icon tap
 * passes the item to the view model's updateStoreCommodityEntity.
 */
package com.pelrolio.storecomponent.fragment;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.db.StoreCommodityRepository;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.utils.JumpToTianMaoUtils;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.activity.StoreDetailsActivity;
import com.pelrolio.storecomponent.adapter.StoreCommodityListAdapter;
import com.pelrolio.storecomponent.model.StoreCommodityModel;
import com.pelrolio.storecomponent.presenter.StoreCommodityListPresenter;
import com.pelrolio.storecomponent.presenter.impl.StoreCommodityListPresenterImpl;
import com.pelrolio.storecomponent.view.StoreCommodityListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;

public class StoreListFragment extends BaseFragment implements StoreCommodityListView, OnLoadmoreListener, BaseRecycleViewAdapter.ItemClickListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private StoreCommodityListAdapter storeCommodityListAdapter;
    private StoreCommodityListPresenter storeCommodityListPresenter;
    /**
     * Backing list handed to the adapter when it is built; the field is never reassigned, only
     * cleared and refilled, so the adapter is made once and then just notified.
     */
    private ArrayList<StoreCommodityEntity> storeCommodityEntities = new ArrayList<>();
    private View mNothing;
    private StoreCommodityRepository storeCommodityRepository;
    private String typeId;
    /**
     * Argument key under which the caller must pass the category id that ends up in typeId.
     */
    public static final String TYPE = "type";
    private StoreCommodityModel commodityModel;
    /**
     * Page last requested, starting at 1; onLoadmore raises it before asking, and the error retry
     * resets it to 1.
     */
    private int pageNum = 1;

    @Override
    protected void onFirstUserVisible() {
        // The cast needs the host activity to be a BaseActivity, and getArguments() below must be
        // set and carry TYPE.
        storeCommodityRepository = ((BaseActivity) mContext).getBaseApplication().getStoreCommodityRepository();
        typeId = getArguments().getString(TYPE);
        // Views must be bound before the adapter and the load more listener are attached to them
        // below.
        findIds();
        storeCommodityListAdapter = new StoreCommodityListAdapter(storeCommodityEntities);
        storeCommodityListAdapter.setContext(mContext);
        recyclerView.setAdapter(storeCommodityListAdapter);
        smartRefreshLayout.setOnLoadmoreListener(this);
        // Both the whole row and the cart icon report to onItemClicked, which tells them apart by
        // view id.
        storeCommodityListAdapter.setOnItemClickListener(R.id.rl_root, this);
        storeCommodityListAdapter.setOnItemClickListener(R.id.iv_cart, this);
        // View model scoped to this fragment; in this file it is used only for cart icon taps.
        commodityModel = ViewModelProviders.of(this).get(StoreCommodityModel.class);
        // loadData creates the presenter, so it must run before any load more or retry can reach
        // storeCommodityListPresenter.
        loadData();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initViewsAndEvents() {

    }

    private void findIds() {
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Pull-to-refresh stays off; the list only grows through load more.
        smartRefreshLayout.setEnableRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mNothing = view.findViewById(R.id.ll_nothing);
    }


    private void loadData() {
        // The presenter is made here and nowhere else, so onLoadmore and both retry listeners
        // depend on this having run.
        storeCommodityListPresenter = new StoreCommodityListPresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (smartRefreshLayout != null) {
                // A zero delay still queues the request on the view's message queue, so it runs
                // after the current setup call returns rather than inline.
                smartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        storeCommodityListPresenter.loadData(TAG_LOG, 266, typeId,
                                pageNum, false);
                    }
                }, 0);
            }
        } else {
            // Offline: shows the network error view, and a tap retries page pageNum only if the
            // network is back; otherwise the tap does nothing.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        storeCommodityListPresenter.loadData(TAG_LOG, 266,
                                typeId, pageNum, false);
                    }
                }
            });
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.store_fragment_list;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void showError(String msg) {
        // Retry starts again from the first page, with the same tag 266 and false as the first
        // load.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNum = 1;
                storeCommodityListPresenter.loadData(TAG_LOG, 266,
                        typeId, pageNum, false);
            }
        });
    }

    @Override
    public void refreshListData(ArrayList<StoreCommodityEntity> storeCommodityEntities) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        this.storeCommodityEntities.clear();
        this.storeCommodityEntities.addAll(storeCommodityEntities);
        storeCommodityListAdapter.notifyDataSetChanged();
        // The empty view follows the new data alone; an empty reply shows ll_nothing, and any item
        // hides it.
        if (storeCommodityEntities.size() == 0) {
            mNothing.setVisibility(View.VISIBLE);
        } else {
            mNothing.setVisibility(View.GONE);
        }
        if (smartRefreshLayout != null) {
            // A full page hints at more. The list interactor asks for 10 per page, so a reply of
            // 10 items enables load more and one of 7 disables it.
            if (storeCommodityEntities.size() >= 10) {
                smartRefreshLayout.setEnableLoadmore(true);
            } else {
                smartRefreshLayout.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void loadmoreListData(ArrayList<StoreCommodityEntity> storeCommodityEntities) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadmore();
        }
        // Appends the new page as is, with no duplicate check. The empty view depends on the total,
        // and the load more switch on this page's size.
        this.storeCommodityEntities.addAll(storeCommodityEntities);
        storeCommodityListAdapter.notifyDataSetChanged();
        if (this.storeCommodityEntities.size() == 0) {
            mNothing.setVisibility(View.VISIBLE);
        } else {
            mNothing.setVisibility(View.GONE);
        }
        if (smartRefreshLayout != null) {
            if (storeCommodityEntities.size() >= 10) {
                smartRefreshLayout.setEnableLoadmore(true);
            } else {
                smartRefreshLayout.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before asking, so the first load more after the initial page requests page 2,
        // passing tag 276 and true where the first load passes 266 and false.
        pageNum++;
        storeCommodityListPresenter.loadData(TAG_LOG, 276,
                typeId, pageNum, true);
    }

    @Override
    public void onItemClicked(View view, int position) {
        int resId = view.getId();
        if (resId == R.id.rl_root) {
            // Items whose saleFlag is "1" go to the outside store link with their id and app URL;
            // all others open the details screen with the item parcelled under "commodity".
            if ("1".equals(storeCommodityListAdapter.getItem(position).getSaleFlag())) {
                JumpToTianMaoUtils.totaoBao(mContext,
                        storeCommodityListAdapter.getItem(position).getId() + "",
                        storeCommodityListAdapter.getItem(position).getAppTmurl());
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("commodity", storeCommodityListAdapter.getItem(position));
                readyGo(StoreDetailsActivity.class, bundle);
            }
        } else if (resId == R.id.iv_cart) {
            // A cart icon tap passes the tapped item to the view model together with true.
            commodityModel.updateStoreCommodityEntity(storeCommodityListAdapter.getItem(position), true);
        }
    }
}
