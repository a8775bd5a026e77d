/*
 * Shows a paged list of store commodities for one parentId and lets the user open an item or add
 * it to the cart through the shared StoreCommodityModel. initViewsAndEvents wires the views,
 * adapter and listeners, asks the server whether the cart is enabled, and then starts the first
 * page load through the presenter. refreshListData replaces the contents of the single
 * storeCommodityEntities list, and loadmoreListData appends to it, with the adapter redrawn after
 * each. pageNum is shared state: load-more advances it and the error retry resets it to 1. The
 * presenter is created inside loadData, so every later request depends on that call having run
 * first.
 */
package com.pelrolio.storecomponent.activity;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.JumpToTianMaoUtils;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.adapter.StoreCommodityListAdapter;
import com.pelrolio.storecomponent.model.StoreCommodityModel;
import com.pelrolio.storecomponent.presenter.StoreCommodityListPresenter;
import com.pelrolio.storecomponent.presenter.impl.StoreCommodityListPresenterImpl;
import com.pelrolio.storecomponent.view.StoreCommodityListView;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;

/**
 * 在线辅导
 */
@RouteNode(desc = "在线辅导页", path = "/storeOnlineTutoring")
public class StoreOnlineTutoringActivity extends BaseActivity implements OnLoadmoreListener,
        BaseRecycleViewAdapter.ItemClickListener,StoreCommodityListView,View.OnClickListener{
    /**
     * Filled from the "parentId" intent extra by the companion injector class, and passed
     * unchanged to every presenter load.
     */
    @Autowired
    String parentId;
    private FrameLayout rootView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Handed to the adapter once at construction; the list callbacks clear and add to this same
     * instance instead of reassigning it, so the adapter and the activity keep working on the same
     * data.
     */
    private ArrayList<StoreCommodityEntity> storeCommodityEntities = new ArrayList<>();
    private StoreCommodityListAdapter storeCommodityListAdapter;
    private StoreCommodityListPresenter storeCommodityListPresenter;
    /**
     * One-based page index: onLoadmore increments it before requesting, so after two load-mores it
     * is 3, and the error-screen retry sets it back to 1.
     */
    private int pageNum = 1;
    private StoreCommodityModel commodityModel;
    /**
     * Last cart count seen from the view model, with a null value stored as 0.
     */
    private int cartNum;
    private View mNoNet;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.store_activity_online_tutoring;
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

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.fl_root);
    }

    @Override
    protected void initViewsAndEvents() {
        // Must run first, because the lines below use recyclerView and refreshLayout, which
        // findIds looks up.
        findIds();
        setTitle("在线辅导");
        commodityModel = ViewModelProviders.of(this).get(StoreCommodityModel.class);
        // A stored "true" starts the badge observer at once; isShowCart can register another
        // observer later when the server reports the cart as enabled.
        if (SharePreferencesUtil.getPreferences("whetherShowCart", false, mContext)) {
            observeCommodityNum(commodityModel);
        }
        storeCommodityListAdapter = new StoreCommodityListAdapter(storeCommodityEntities);
        storeCommodityListAdapter.setContext(mContext);
        recyclerView.setAdapter(storeCommodityListAdapter);
        refreshLayout.setOnLoadmoreListener(this);
        // Taps on the row and on the cart icon both reach onItemClicked, which tells them apart by
        // view id.
        storeCommodityListAdapter.setOnItemClickListener(R.id.rl_root, this);
        storeCommodityListAdapter.setOnItemClickListener(R.id.iv_cart, this);
        isShowCart();
        loadData();
    }

    private void observeCommodityNum(StoreCommodityModel commodityModel) {
        // The observer is bound to this activity's lifecycle. On every count change it shows the
        // tagNum badge with the count as text, with null shown as 0.
        commodityModel.getMyCount().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (null == integer) {
                    cartNum = 0;
                } else {
                    cartNum = integer;
                }
                tagNum.setVisibility(View.VISIBLE);
                tagNum.setText(cartNum + "");
            }
        });

    }

    /**
     * 加载网络数据
     */
    private void loadData() {
        // A new presenter is built on every call. onLoadmore and showError use this field, so they
        // rely on loadData having already run.
        storeCommodityListPresenter = new StoreCommodityListPresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (rootView != null) {
                // Posting with zero delay runs the first request on a later pass of the main loop,
                // after initViewsAndEvents returns. If rootView is null, no request is made at
                // all.
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // First-page loads pass 266 and false, while onLoadmore passes 276 and
                        // true.
                        storeCommodityListPresenter.loadData(TAG_LOG, 266, parentId, pageNum, false);
                    }
                }, 0);
            }
        } else {
            // Offline: shows the network error view, and a tap retries with the current pageNum
            // only once a connection exists; otherwise the tap does nothing.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        storeCommodityListPresenter.loadData(TAG_LOG, 266, parentId, pageNum, false);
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
                // Retry always starts over from the first page, whatever page failed.
                pageNum = 1;
                storeCommodityListPresenter.loadData(TAG_LOG, 266, parentId, pageNum, false);
            }
        });
    }

    private void findIds(){
        rootView = findViewById(R.id.fl_root);
        refreshLayout=findViewById(R.id.refreshLayout);
        recyclerView=findViewById(R.id.recyclerview);
        mNoNet=findViewById(R.id.ll_nothing);

        // Only loading more is possible; the list can't be pulled to refresh.
        refreshLayout.setEnableRefresh(false);//禁用刷新
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());//动画
    }
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advances before the request, so on the first load-more the page goes from 1 to 2.
        pageNum++;
        storeCommodityListPresenter.loadData(TAG_LOG, 276, parentId, pageNum, true);
    }

    @Override
    public void onItemClicked(View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.rl_root) {
            // A saleFlag of "1" opens the item through JumpToTianMaoUtils with its id as a string
            // and its app URL; any other value, including null, opens StoreDetailsActivity with
            // the entity under "commodity".
            if ("1".equals(storeCommodityListAdapter.getItem(position).getSaleFlag())) {
                // 点击跳转淘宝
                JumpToTianMaoUtils.totaoBao(mContext, storeCommodityListAdapter.getItem(position).getId() + "", storeCommodityListAdapter.getItem(position).getAppTmurl());
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("commodity", storeCommodityListAdapter.getItem(position));
                readyGo(StoreDetailsActivity.class, bundle);
            }
        } else if (viewId == R.id.iv_cart) {
            // The cart icon hands the tapped entity to the view model with true, and the count
            // badge updates through the observer.
            commodityModel.updateStoreCommodityEntity(storeCommodityListAdapter.getItem(position), true);
        }
    }

    @Override
    public void refreshListData(ArrayList<StoreCommodityEntity> storeCommodityEntities) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        this.storeCommodityEntities.clear();
        this.storeCommodityEntities.addAll(storeCommodityEntities);
        // The argument is checked here; after the clear and addAll it holds the same items as the
        // field.
        if (storeCommodityEntities.size() == 0) {
            mNoNet.setVisibility(View.VISIBLE);
        } else {
            mNoNet.setVisibility(View.GONE);
        }
        storeCommodityListAdapter.notifyDataSetChanged();
        if (refreshLayout != null) {
            // Load-more stays on only when the page returned at least 10 items; for example, a
            // first page of 8 turns it off.
            if (storeCommodityEntities.size() >= 10) {
                refreshLayout.setEnableLoadmore(true);
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void loadmoreListData(ArrayList<StoreCommodityEntity> storeCommodityEntities) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
        // Appends to the list. The empty view follows the total, and the load-more switch below
        // follows this batch's size alone.
        this.storeCommodityEntities.addAll(storeCommodityEntities);
        if (this.storeCommodityEntities.size() == 0) {
            mNoNet.setVisibility(View.VISIBLE);
        } else {
            mNoNet.setVisibility(View.GONE);
        }
        storeCommodityListAdapter.notifyDataSetChanged();
        if (refreshLayout != null) {
            // Checks the batch, not the total: 25 items in all with a last batch of 5 turns
            // load-more off.
            if (storeCommodityEntities.size() >= 10) {
                refreshLayout.setEnableLoadmore(true);
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The right toolbar button gets this listener only after the server enables the cart, and
        // it opens the cart screen.
        if (v.getId() == R.id.ib_rightbtn) {
            readyGo(StoreCartActivity.class);
        }
    }

    /**
     * 判断购物车是否开启
     */
    private void isShowCart() {
        // Posts to the cart-flag config endpoint and expects a string in the result's data.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/sp/config/spDicConfig/anon/getShoppingCartFlag")
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType()).build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<String>>() {


            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                Log.e("whetherShowCart", result.getCode());
                // On a successful code, "0" shows the cart button and starts observing the count,
                // "1" hides the button, and any other value leaves the button as it was.
                if (CommonUtils.isSuccess(result.getCode())) {
                    if (result.getData().equals("0")) {
                        rightBtn.setVisibility(View.VISIBLE);
                        rightBtn.setImageResource(R.drawable.store_icon_buycart1);
                        rightBtn.setOnClickListener(StoreOnlineTutoringActivity.this);
                        observeCommodityNum(commodityModel);
                    } else if (result.getData().equals("1")) {
                        rightBtn.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onError(int code, String error) {
                // Errors and failures only defer to the base listener, so the cart button keeps
                // its layout state.
                super.onError(code, error);

            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);

            }
        });
    }
}
