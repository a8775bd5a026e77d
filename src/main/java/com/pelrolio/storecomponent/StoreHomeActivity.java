/*
 * Runs the store home screen, which has a category tab pager, a search overlay and a cart badge.
 * On start, init resolves parentId and wires the views, then loadData asks the type presenter for
 * categories for that parentId. getView passes a non-empty category list to a new
 * StoreHomePresenterImpl, and initializeViews puts the fragment list it receives into the
 * ViewPager and tabs. A submitted query is saved to history through SearchViewModel and sent to
 * the search presenter, and getSearchData refills the list shown by storeSearchAdapter. The cart
 * count comes from StoreCommodityModel LiveData and is shown in tagNum.
 */
package com.pelrolio.storecomponent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.app.entity.SearchEntity;
import com.pelrolio.app.entity.WebInfoEntity;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.library.widgets.searchview.MaterialSearchView;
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
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the screen with the component router under /storeHome.
 */
@RouteNode(path = "/storeHome", desc = "图书首页面")
public class StoreHomeActivity extends BaseActivity implements StoreHomeView, StoreTypeView,
        SearchRecyclerAdapter.SearchRecyclerInterface, MaterialSearchView.OnQueryTextListener, View.OnClickListener, MaterialSearchView.OnVisibilityListener, StoreSearchListView, BaseRecycleViewAdapter.ItemClickListener {

    private ViewPager viewPager;

    private SearchRecyclerAdapter adapterSearch;
    private MaterialSearchView searchView;
    private SearchViewModel model;
    /**
     * Holds the last count delivered by the cart LiveData, with 0 standing for a null value.
     */
    private int cartNum;
    private SlidingTabLayout tabLayout;

    private TextView titleInfo;
    private LinearLayout storeHome;
    private SmartRefreshLayout refreshLayout;
    private StoreSearchPresenter storeSearchPresenter;
    /**
     * Holds the keyword for the current search; the posted runnable and the retry listener read
     * this field when they run, not when they are created.
     */
    private String queryKewword;
    private StoreSearchAdapter storeSearchAdapter;
    /**
     * This is the same list object handed to storeSearchAdapter, and getSearchData refills it in
     * place rather than reassigning the field.
     */
    private ArrayList<StoreCommodityEntity> storeCommodityEntities = new ArrayList<>();
    private StoreCommodityModel commodityModel;
    private StoreTypePresenter storeTypePresenter;

    @Autowired
    String parentId;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.store_activity_home;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    /**
     * 必须标记此为设置顶层UI布局
     *
     * @return
     */
    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.fl_root);
    }

    @Override
    protected void initViewsAndEvents() {
        // init must run first, because loadData posts on tabLayout and relies on parentId being
        // resolved.
        init();
        loadData();
    }

    /**
     * 初始化
     */
    private void init() {
        // A non-empty extra wins and is saved; otherwise the saved value is read with the current
        // value as default. For example, an earlier launch with "12" followed by a launch with no
        // extra yields "12".
        if(parentId != null && !parentId.equals("")){
            SharePreferencesUtil.putPreferences("parentId", parentId, mContext);
        }else {
            parentId = SharePreferencesUtil.getPreferences("parentId", parentId, mContext);
        }
        setTitle("法考图书");
        storeHome = (LinearLayout) findViewById(R.id.ll_storehome);
        titleInfo = (TextView) findViewById(R.id.tv_title);
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_tab);
        searchView = (MaterialSearchView) findViewById(R.id.searchHolder);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Refresh and load-more gestures are turned off; this layout only holds search results,
        // and onOpen and onClose show or hide it.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        RecyclerView searchRv = (RecyclerView) findViewById(R.id.search_recyclerview);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.drawable.store_icon_buycart1);
        rightBtn.setOnClickListener(this);
        rightBtn2.setVisibility(View.VISIBLE);
        rightBtn2.setImageResource(R.drawable.store_icon_booksearch);
        // Both models are scoped to this activity, so they survive configuration changes while it
        // lives.
        model = ViewModelProviders.of(this).get(SearchViewModel.class);
        commodityModel = ViewModelProviders.of(this).get(StoreCommodityModel.class);
        // The observers use this activity as lifecycle owner, so they receive updates only while
        // it is started.
        observeSearchList(model);
        observeCommodityNum(commodityModel);
        rightBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.showSearch();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.vp_precise);

        // Taps on history rows call back into onSearchItemClicked and onSearchDeleteClicked.
        adapterSearch = new SearchRecyclerAdapter(mContext, StoreHomeActivity.this);
        searchView.setSearchRecyclerAdapter(adapterSearch);
        searchView.addQueryTextListener(this);
        searchView.setOnVisibilityListener(this);

        searchRv.setLayoutManager(new LinearLayoutManager(mContext));
        searchRv.addItemDecoration(new DividerItemDecoration(
                mContext, DividerItemDecoration.VERTICAL));

        searchRv.setItemAnimator(new DefaultItemAnimator());
        storeSearchAdapter = new StoreSearchAdapter(storeCommodityEntities);
        storeSearchAdapter.setContext(mContext);
        // Both the row root and the cart icon go to onItemClicked, which branches on the view id.
        storeSearchAdapter.setOnItemClickListener(R.id.rl_root, this);
        storeSearchAdapter.setOnItemClickListener(R.id.iv_cart, this);
        searchRv.setAdapter(storeSearchAdapter);
    }

    /**
     * 加载数据
     */
    private void loadData() {

        storeTypePresenter = new StoreTypePresenterImpl(mContext, this);
        // When online, the request is posted with zero delay so it runs after this setup pass; if
        // tabLayout is null, nothing is requested. When offline, an error view is shown whose
        // click requests again only if the connection has come back.
        if (NetUtils.isNetworkConnected(mContext)) {
            if (tabLayout != null) {
                tabLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        storeTypePresenter.getType(TAG_LOG,parentId);
                    }
                }, 0);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        storeTypePresenter.getType(TAG_LOG,parentId);
                    }
                }
            });
        }
    }

    /**
     * 处理首页view的显示情况
     *
     * @param storeTypeListEntity
     */
    @Override
    public void getView(ArrayList<StoreTypeEntity> storeTypeListEntity) {
        // A null or empty category list leaves the pager without an adapter.
        if (storeTypeListEntity != null && storeTypeListEntity.size() > 0) {
            StoreHomePresenter storeHomePresenter = new StoreHomePresenterImpl(mContext, this);
            storeHomePresenter.initialized(storeTypeListEntity);
        }

    }

    @Override
    public void getWebTitle(final WebInfoEntity webInfoEntity) {
        // Tapping the title opens BaseWebActivity with this entity's title and URL, with the
        // bottom bar hidden.
        if (webInfoEntity != null) {
            titleInfo.setText(webInfoEntity.getTitle());
            titleInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY_TITLE", webInfoEntity.getTitle());
                    bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR",false);
                    bundle.putString("BUNDLE_KEY_URL", webInfoEntity.getContentUrl());
                    readyGo(BaseWebActivity.class,bundle);
                }
            });
        }
    }


    private void observeCommodityNum(StoreCommodityModel commodityModel) {
        final LiveData<Integer> liveNum = commodityModel.getMyCount();
        liveNum.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // A null count shows "0". The badge becomes visible on the first value it
                // receives, even when that value is zero.
                if (integer == null) {
                    cartNum = 0;
                } else {
                    cartNum = integer;
                }
                tagNum.setVisibility(View.VISIBLE);
                // Concatenating with "" turns the int into text; setText(int) would treat the
                // number as a resource id.
                tagNum.setText("" + cartNum);
            }
        });
    }

    private void observeSearchList(SearchViewModel model) {
        LiveData<List<SearchEntity>> liveSearchList = model.getSearchListLive();
        liveSearchList.observe(this, new Observer<List<SearchEntity>>() {
            @Override
            public void onChanged(@Nullable List<SearchEntity> searchEntities) {
                // Each new history list replaces the adapter's items.
                adapterSearch.setItems(searchEntities);
            }
        });
    }

    @Override
    public void initializeViews(List<BaseLazyFragment> fragments) {
        if (fragments != null && !fragments.isEmpty()) {
            // The offscreen limit equals the page count so every fragment stays alive; with 4
            // fragments the limit is 4.
            viewPager.setOffscreenPageLimit(fragments.size());
            VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(vpFragmentAdapter);
            // Tabs are bound only after the adapter is set, so they match the pages just created.
            tabLayout.setViewPager(viewPager);
        }
    }

    @Override
    public void onSearchItemClicked(String item) {
        // Fills in the query text and hides the history without submitting a search.
        searchView.setSearchText(item);
        searchView.hideRecycler();
    }

    @Override
    public void onSearchDeleteClicked(SearchEntity item) {
        model.deleteSearchEntity(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // An empty query is not saved to history, but it still runs a search with that empty
        // keyword.
        if (!TextUtils.isEmpty(query)) {
            model.insertSearchEntity(query);
            searchView.hideRecycler();
        }
        if (queryKewword == null || !queryKewword.equals(query)) {
            queryKewword = query;
        }
        search();
        return true;
    }

    private void search() {
        // The presenter is created on the first search and reused after that.
        if (storeSearchPresenter == null) {
            storeSearchPresenter = new StoreSearchPresenterImpl(mContext, this);
        }
        if (NetUtils.isNetworkConnected(mContext)) {
            if (refreshLayout != null) {
                // If refreshLayout is null, no search is issued.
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

    @Override
    public boolean onQueryTextChange(String newText) {
        // Any text change brings the history list back into view.
        searchView.showRecycler();
        return true;
    }

    /**
     * 增加数量
     *
     * @param commodityEntity
     */
    public void addCartNum(StoreCommodityEntity commodityEntity) {
        // Passes true to the model; the badge changes only through the observer in
        // observeCommodityNum.
        commodityModel.updateStoreCommodityEntity(commodityEntity, true);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open search first and leaves the screen only when search is not showing.
        if (searchView != null && searchView.isVisible()) {
            searchView.hideSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the cart button is handled here; rightBtn2 has its own listener that opens the
        // search.
        if (view.getId() == R.id.ib_rightbtn) {
            readyGo(StoreCartActivity.class);
        }
    }

    @Override
    public boolean onOpen() {
        // Opening search swaps the home content for the results container, and onClose swaps them
        // back.
        storeHome.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onClose() {
        storeHome.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void getSearchData(ArrayList<StoreCommodityEntity> storeCommodityEntities) {
        this.storeCommodityEntities.clear();
        this.storeCommodityEntities.addAll(storeCommodityEntities);
        // The adapter holds this same list, so a notify call is enough to redraw the rows.
        storeSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.rl_root) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("commodity", storeSearchAdapter.getItem(position));
            readyGo(StoreDetailsActivity.class, bundle);
        } else if (viewId == R.id.iv_cart) {
            ((StoreHomeActivity) mContext).addCartNum(storeSearchAdapter.getItem(position));
        }
    }

    @Override
    public void showError(String msg) {
        // The retry always requests the category types again, even when the error came from a
        // search.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeTypePresenter.getType(TAG_LOG,parentId);
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        // The event bus is not registered here, so onEventComming has nothing to handle.
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        // Returning false, together with a null mode, means no custom enter or exit transition is
        // applied.
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

}
