/*
 * Drives a store home screen. On first visibility it asks the server whether a cart button should
 * appear and, when online, requests commodity categories, which a home presenter turns into tab
 * pages shown in a ViewPager. A MaterialSearchView overlays the tabs: submitting a query or
 * picking a history entry stores the keyword in queryKewword and runs a search presenter. The
 * results replace the contents of storeCommodityEntities, the list backing the result
 * RecyclerView. Search history and the cart count come from two ViewModels observed as LiveData,
 * and the presenters report back through the view interfaces this fragment implements.
 */
package com.pelrolio.storecomponent.fragment;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.app.entity.SearchEntity;
import com.pelrolio.app.entity.WebInfoEntity;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.JumpToTianMaoUtils;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.library.utils.ToastUtils;
import com.pelrolio.library.widgets.searchview.MaterialSearchView;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.activity.StoreCartActivity;
import com.pelrolio.storecomponent.activity.StoreDetailsActivity;
import com.pelrolio.storecomponent.adapter.StoreSearchAdapter;
import com.pelrolio.storecomponent.entity.StoreTypeEntity;
import com.pelrolio.storecomponent.model.SearchViewModel;
import com.pelrolio.storecomponent.model.StoreCommodityModel;
import com.pelrolio.storecomponent.presenter.StoreHomePresenter;
import com.pelrolio.storecomponent.presenter.StoreSearchPresenter;
import com.pelrolio.storecomponent.presenter.StoreTypePresenter;
import com.pelrolio.storecomponent.presenter.impl.StoreHomePresenterImpl;
import com.pelrolio.storecomponent.presenter.impl.StoreSearchPresenterImpl;
import com.pelrolio.storecomponent.presenter.impl.StoreTypePresenterImpl;
import com.pelrolio.storecomponent.searchviewhelper.adapter.SearchRecyclerAdapter;
import com.pelrolio.storecomponent.view.StoreHomeView;
import com.pelrolio.storecomponent.view.StoreSearchListView;
import com.pelrolio.storecomponent.view.StoreTypeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for the type, home and search presenters it creates. It also handles search
 * history rows, query text, search open and close, result-list item clicks and the cart button
 * click.
 */
public class StoreHomeFragment extends BaseFragment implements StoreHomeView, StoreTypeView, SearchRecyclerAdapter.SearchRecyclerInterface, MaterialSearchView.OnQueryTextListener, View.OnClickListener, MaterialSearchView.OnVisibilityListener, StoreSearchListView, BaseRecycleViewAdapter.ItemClickListener {

    private StoreSearchPresenter storeSearchPresenter;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolBar;
    private ImageButton rightBtn;
    private TextView tagNum;

    private StoreCommodityModel commodityModel;
    /**
     * Last cart count received from the LiveData, or 0 when the emitted value is null.
     */
    private int cartNum;
    private StoreTypePresenter storeTypePresenter;
    /**
     * Category parent id passed to every type request, including retries; init persists it to
     * preferences.
     */
    private String parentId = "3";

    private MaterialSearchView searchView;
    private SearchViewModel model;
    private SearchRecyclerAdapter adapterSearch;
    private StoreSearchAdapter storeSearchAdapter;
    /**
     * Keyword read by search() and by its retry handler; it is updated before each search call.
     */
    private String queryKewword;
    private LinearLayout storeHome;
    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to StoreSearchAdapter in init. It is cleared and refilled in place,
     * never reassigned, so the adapter keeps seeing the same list.
     */
    private ArrayList<StoreCommodityEntity> storeCommodityEntities = new ArrayList<>();
    //网页标题
    private TextView titleInfo;
    private LinearLayout storeAdvertisement;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.store_activity_home;
    }

    @Override
    protected View getLoadingTargetView() {
        return view.findViewById(R.id.fl_root);
    }

    @Override
    protected void initViewsAndEvents() {
        init();
    }

    /**
     * Categories load only once here, while the cart flag is checked again on every later
     * visibility through onUserVisible.
     */
    @Override
    protected void onFirstUserVisible() {
        isShowCart();
        loadData();
    }

    private void init() {
        // A non-empty parentId, such as the initial "3", is saved. Only when it is null or empty
        // is it restored from preferences, using its current value as the default.
        if (parentId != null && !parentId.equals("")) {
            SharePreferencesUtil.putPreferences("parentId", parentId, mContext);
        } else {
            parentId = SharePreferencesUtil.getPreferences("parentId", parentId, mContext);
        }
        initTollBar();
        TextView title = view.findViewById(R.id.tv_toolbar);
        title.setText("示例商店");
        storeHome = view.findViewById(R.id.ll_storehome);
        titleInfo = view.findViewById(R.id.tv_title);
        storeAdvertisement = view.findViewById(R.id.ll_store_advertisement);
        tabLayout = view.findViewById(R.id.stl_tab);
        searchView = view.findViewById(R.id.searchHolder);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        rightBtn = view.findViewById(R.id.ib_rightbtn);
        ImageButton rightBtn2 = view.findViewById(R.id.ib_rightbtn2);
        ImageButton leftBtn = view.findViewById(R.id.ib_leftbtn);
        leftBtn.setVisibility(View.GONE);
        tagNum = view.findViewById(R.id.tv_tag_num);
        //搜索数据
        RecyclerView searchRv = view.findViewById(R.id.search_recyclerview);
        //禁用下拉刷新
        refreshLayout.setEnableRefresh(false);
        //禁用上拉加载
        refreshLayout.setEnableLoadmore(false);
        //历史记录
        model = ViewModelProviders.of(this).get(SearchViewModel.class);
        //购物车数量
        commodityModel = ViewModelProviders.of(this).get(StoreCommodityModel.class);
        // The observer is registered before adapterSearch is created below. LiveData delivers only
        // once this fragment's lifecycle is at least started, so the adapter exists by the first
        // update.
        observeSearchList(model);
        rightBtn2.setVisibility(View.VISIBLE);
        rightBtn2.setImageResource(R.drawable.store_icon_booksearch);
        rightBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.showSearch();
            }
        });

        viewPager = view.findViewById(R.id.vp_precise);
        adapterSearch = new SearchRecyclerAdapter(mContext, this);
        // Suggestion rows call back into onSearchItemClicked and onSearchDeleteClicked on this
        // fragment.
        searchView.setSearchRecyclerAdapter(adapterSearch);
        //关键字监听
        searchView.addQueryTextListener(this);
        searchView.setOnVisibilityListener(this);

        //***********************搜索数据*****************************
        searchRv.setLayoutManager(new LinearLayoutManager(mContext));
        searchRv.setItemAnimator(new DefaultItemAnimator());
        storeSearchAdapter = new StoreSearchAdapter(storeCommodityEntities);
        storeSearchAdapter.setContext(mContext);
        // One listener handles taps on a whole row and on its cart icon; onItemClicked tells them
        // apart by view id.
        storeSearchAdapter.setOnItemClickListener(R.id.rl_root, this);
        storeSearchAdapter.setOnItemClickListener(R.id.iv_cart, this);
        searchRv.setAdapter(storeSearchAdapter);
    }

    private void initTollBar() {
        toolBar = view.findViewById(R.id.common_toolbar);
        if (toolBar != null) {
            toolBar.showOverflowMenu();
            toolBar.setContentInsetsRelative(0, 0);
            toolBar.setTitle("");
            toolBar.setNavigationIcon(null);
        }
    }

    /**
     * A new StoreTypePresenter is created on each call, and the retry handlers here and in
     * showError use whichever instance was stored last.
     */
    private void loadData() {
        storeTypePresenter = new StoreTypePresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (tabLayout != null) {
                // A zero delay queues the request on the tab layout's message queue, so it runs
                // after the current main-thread work rather than inline. Nothing is requested when
                // tabLayout is null.
                tabLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        storeTypePresenter.getType(TAG_LOG, parentId);
                    }
                }, 0);
            }
        } else {
            // When offline, an error view is shown. Its click retries the request only if the
            // network has come back; otherwise the click does nothing.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        storeTypePresenter.getType(TAG_LOG, parentId);
                    }
                }
            });
        }
    }

    /**
     * 判断是否显示购物车
     */
    private void isShowCart() {
        // Posts to the cart-flag endpoint, and the response's data string decides the cart button
        // state.
        HttpClient httpClient = new HttpClient.Builder().tag(TAG_LOG)
                .url("api/sp/config/spDicConfig/anon/getShoppingCartFlag")
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                Log.e("whetherShowCart", result.getCode());
                if (CommonUtils.isSuccess(result.getCode())) {
                    // "0" shows the cart button, wires it to onClick and starts observing the cart
                    // count. "1" hides the button. Any other value, or a non-success code, leaves
                    // the button unchanged.
                    if (result.getData().equals("0")) {
                        rightBtn.setVisibility(View.VISIBLE);
                        rightBtn.setImageResource(R.drawable.store_icon_buycart1);
                        rightBtn.setOnClickListener(StoreHomeFragment.this);
                        // This is the only place the cart count is observed, so the badge updates
                        // only after a "0" flag has been received.
                        observeCommodityNum(commodityModel);
                    } else if (result.getData().equals("1")) {
                        rightBtn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);

            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);

            }
        });

    }

    @Override
    public void getView(ArrayList<StoreTypeEntity> storeTypeListEntity) {
        // A null or empty category list is ignored and the pager stays without pages. Otherwise
        // the list goes to a fresh StoreHomePresenter built with this fragment as its view.
        if (storeTypeListEntity != null && storeTypeListEntity.size() > 0) {
            StoreHomePresenter presenter = new StoreHomePresenterImpl(mContext, this);
            presenter.initialized(storeTypeListEntity);
        }
    }

    @Override
    public void getWebTitle(WebInfoEntity webInfoEntity) {
        if (webInfoEntity != null) {
            // An empty title hides the advertisement bar. Otherwise the bar shows the title, and
            // tapping it opens BaseWebActivity with the title and content URL, and with the bottom
            // bar turned off.
            if (TextUtils.isEmpty(webInfoEntity.getTitle())) {
                storeAdvertisement.setVisibility(View.GONE);
            } else {
                storeAdvertisement.setVisibility(View.VISIBLE);
                titleInfo.setText(webInfoEntity.getTitle());
                titleInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("BUNDLE_KEY_TITLE", webInfoEntity.getTitle());
                        bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
                        bundle.putString("BUNDLE_KEY_URL", webInfoEntity.getContentUrl());
                        StoreHomeFragment.this.readyGo(BaseWebActivity.class, bundle);
                    }
                });
            }
        }
    }

    /**
     * 获取更新商品信息后的商品数量
     *
     * @param commodityModel
     */
    private void observeCommodityNum(StoreCommodityModel commodityModel) {
        // This method can run on every visibility change, so this fragment's earlier observers are
        // removed first. That way each count update sets the badge once, not once per
        // registration.
        commodityModel.getMyCount().removeObservers(this);
        commodityModel.getMyCount().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // A null count is shown as 0, and the badge is made visible even when the count is
                // zero.
                if (integer == null) {
                    cartNum = 0;
                } else {
                    cartNum = integer;
                }
                tagNum.setVisibility(View.VISIBLE);
                tagNum.setText("" + cartNum);
            }
        });
    }

    /**
     * 搜索历史
     *
     * @param model
     */
    private void observeSearchList(SearchViewModel model) {
        model.getSearchListLive().observe(this, new Observer<List<SearchEntity>>() {
            @Override
            public void onChanged(@Nullable List<SearchEntity> searchEntities) {
                // The history list from the SearchViewModel replaces the suggestion items each
                // time it changes, including after the inserts and deletes made by the search
                // handlers.
                adapterSearch.setItems(searchEntities);
            }
        });
    }


    @Override
    public void initializeViews(List<BaseLazyFragment> fragments) {
        if (fragments != null && !fragments.isEmpty()) {
            // The off-screen limit equals the page count, so every tab fragment is kept once
            // created.
            viewPager.setOffscreenPageLimit(fragments.size());
            VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(vpFragmentAdapter);
            tabLayout.setViewPager(viewPager);
        }
    }

    @Override
    public void onSearchItemClicked(String query) {
        searchView.setSearchText(query);
        searchView.hideRecycler();
        // Either branch leaves queryKewword equal to query before search() runs. Picking a history
        // entry does not add it to history again.
        if (TextUtils.isEmpty(queryKewword) || !TextUtils.equals(queryKewword, query)) {
            queryKewword = query;
        }
        search();
    }

    @Override
    public void onSearchDeleteClicked(SearchEntity searchEntity) {
        model.deleteSearchEntity(searchEntity);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (!TextUtils.isEmpty(query)) {
            // Only a non-empty query is saved to history and hides the suggestions; an empty query
            // still reaches search() below.
            model.insertSearchEntity(query);
            searchView.hideRecycler();
        }
        // As in onSearchItemClicked, queryKewword ends up equal to query, even when query is null.
        if (queryKewword == null || !queryKewword.equals(query)) {
            queryKewword = query;
        }
        search();
        return true;
    }

    /**
     * 搜索
     */
    private void search() {
        // The search presenter is created on the first search and reused afterwards.
        if (storeSearchPresenter == null) {
            storeSearchPresenter = new StoreSearchPresenterImpl(mContext, this);
        }
        if (NetUtils.isNetworkConnected(mContext)) {
            if (refreshLayout != null) {
                // The Runnable reads queryKewword when it runs, not when it is posted. If a newer
                // keyword is stored first, the newer one is searched.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        storeSearchPresenter.getSearch(TAG_LOG, queryKewword);
                    }
                }, 0);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        storeSearchPresenter.getSearch(TAG_LOG, queryKewword);
                    }
                }
            });
        }
    }

    /**
     * Any text change, including clearing the box, shows the history suggestions again.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        searchView.showRecycler();
        return true;
    }

    /**
     * @param commodityEntity 商品信息
     *                        <p>
     *                        添加商品到购物车
     */
    public void addCartNum(StoreCommodityEntity commodityEntity) {
        // The cart badge is not touched here; it changes only through the count LiveData observed
        // in observeCommodityNum.
        commodityModel.updateStoreCommodityEntity(commodityEntity, true);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ib_rightbtn) {
            readyGo(StoreCartActivity.class);
        }
    }

    @Override
    public boolean onOpen() {
        // Opening search hides the home content and shows the results container, which is
        // refreshLayout.
        storeHome.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onClose() {
        // Closing clears the previous results so the next search starts from an empty list, then
        // restores the home content.
        storeCommodityEntities.clear();
        storeSearchAdapter.notifyDataSetChanged();
        storeHome.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void getSearchData(ArrayList<StoreCommodityEntity> storeCommodityEntities) {
        // An empty or null result shows a toast and still clears the old results below. A null
        // list leaves the results empty.
        if (storeCommodityEntities == null || storeCommodityEntities.size() == 0) {
            ToastUtils.showShortToast(mContext, "没有搜索到内容，试试别的吧。");
        }
        this.storeCommodityEntities.clear();
        if (storeCommodityEntities != null) {
            this.storeCommodityEntities.addAll(storeCommodityEntities);
        }
        storeSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.rl_root) {
            // A row whose sale flag is "1" goes to JumpToTianMaoUtils.totaoBao with the item id
            // and its app URL. Any other row opens StoreDetailsActivity with the commodity as a
            // Parcelable under "commodity".
            if ("1".equals(storeSearchAdapter.getItem(position).getSaleFlag())) {
                JumpToTianMaoUtils.totaoBao(mContext, storeSearchAdapter.getItem(position).getId() + "", storeSearchAdapter.getItem(position).getAppTmurl());
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("commodity", storeSearchAdapter.getItem(position));
                readyGo(StoreDetailsActivity.class, bundle);
            }
        } else if (viewId == R.id.iv_cart) {
            // A tap on the cart icon adds the tapped item through addCartNum, the same path other
            // callers use.
            addCartNum(storeSearchAdapter.getItem(position));
        }
    }

    @Override
    public void showError(String msg) {
        // The retry button re-requests categories with the stored parentId; it does not repeat a
        // search.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeTypePresenter.getType(TAG_LOG, parentId);
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onUserVisible() {
        // Re-checks the cart flag each time the fragment becomes visible again, so the button
        // follows server changes.
        isShowCart();
    }

    @Override
    protected void onUserInvisible() {
        // Leaving the fragment hides an open search view. The null check covers calls made before
        // init has assigned searchView.
        if (searchView != null && searchView.isVisible()) {
            searchView.hideSearch();
        }
    }


}
