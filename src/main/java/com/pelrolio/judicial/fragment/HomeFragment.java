/*
 * Home screen that shows a banner carousel, a scrolling headline strip, two large buttons and a
 * grid of function entries. On first visibility it sizes the banner, wires listeners and starts a
 * load through the presenter, or shows a network-error view with a retry. getHomeData takes the
 * loaded data. It fills the carousel and headline strip, sorts the function entries by their sort
 * value, puts the first two on the left and right buttons and gives the rest to the grid. Every
 * click on a button or grid cell resolves to an index in that sorted list, and gotoComponent
 * routes by the entry's id. Pull-to-refresh sets flag to true and requests the data again.
 */
package com.pelrolio.judicial.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.activity.InformationActivity;
import com.pelrolio.judicial.activity.MainActivity;
import com.pelrolio.judicial.activity.PreparationsActivity;
import com.pelrolio.judicial.adapter.HomeAdapter;
import com.pelrolio.judicial.entity.BannerEntity;
import com.pelrolio.judicial.entity.BannerListEntity;
import com.pelrolio.judicial.entity.BannerTopEntity;
import com.pelrolio.judicial.entity.HomeFragmentEntity;
import com.pelrolio.judicial.entity.HomeListEntity;
import com.pelrolio.judicial.presenter.HomeFragmentPresenter;
import com.pelrolio.judicial.presenter.impl.HomeFragmentPresenterImpl;
import com.pelrolio.judicial.utils.IconMatchingUtil;
import com.pelrolio.judicial.view.HomeFragmentView;
import com.pelrolio.judicial.widgets.marquee.SimpleMF;
import com.pelrolio.judicial.widgets.marquee.SimpleMarqueeView;
import com.pelrolio.judicial.widgets.marquee.utils.OnItemClickListener;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.XSwipeRefreshLayout;
import com.pelrolio.library.widgets.banner.ADInfo;
import com.pelrolio.library.widgets.banner.ImageCycleView;
import com.pelrolio.library.widgets.shadow.ShadowView;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 主页碎片
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HomeFragmentView, View.OnClickListener, OnItemClickListener<TextView, BannerTopEntity> {

    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.icv_banner)
    ImageCycleView cycleView;
    @BindView(R.id.refresh_layout)
    public XSwipeRefreshLayout refreshLayout;
    private HomeFragmentPresenter homeFragmentPresenter;
    /**
     * Replaced by each getHomeData call and sorted in place there. The indices passed to
     * gotoComponent refer to this sorted order.
     */
    private ArrayList<HomeListEntity> homeListEntities;
    /**
     * Holds the first two sorted entries, which initBtns shows on the left and right buttons.
     */
    private ArrayList<HomeListEntity> homebtnListEntities;
    private HomeAdapter homeAdapter;
    /**
     * False for the first load. It becomes true on the first pull-to-refresh, stays true, and is
     * passed to every presenter load.
     */
    private boolean flag = false;
    /**
     * Kept so CycleListener can look up a carousel entry's link by position.
     */
    private BannerListEntity bannerListEntity;
    @BindView(R.id.sv_left)
    ShadowView shadowViewLeft;
    @BindView(R.id.sv_right)
    ShadowView shadowViewRight;
    @BindView(R.id.iv_btn_left)
    ImageView btnLeft;
    @BindView(R.id.iv_btn_right)
    ImageView btnRight;
    @BindView(R.id.tv_title_left)
    TextView btnTileLeft;
    @BindView(R.id.tv_title_right)
    TextView btnTileRight;
    @BindView(R.id.tv_content_left)
    TextView btnContentLeft;
    @BindView(R.id.tv_content_right)
    TextView btnContentRight;

    @BindView(R.id.ll_top)
    LinearLayout llTop;

    //滚动布局
    @BindView(R.id.marqueeView)
    SimpleMarqueeView marqueeView;

    @Override
    protected void onFirstUserVisible() {

        LinearLayout.LayoutParams layoutParams;
        // The banner spans the screen width at a 480:900 height ratio; for example, a width of
        // 1080 gives a height of 576.
        layoutParams = new LinearLayout.LayoutParams(mScreenWidth, (int) (mScreenWidth * (480.0 / 900.0)));
        cycleView.setLayoutParams(layoutParams);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));

        refreshLayout.setOnRefreshListener(this);
        homeListEntities = new ArrayList<>();
        homebtnListEntities = new ArrayList<>();
        shadowViewLeft.setOnClickListener(this);
        shadowViewRight.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid shows sorted entries from index 2 on, so grid position p opens entry p
                // + 2; position 0 opens entry 2.
                gotoComponent(position + 2);
            }
        });

        loadData();
    }

    /**
     * position is an index into the sorted homeListEntities, and the branch is chosen by that
     * entry's id. Id 6 opens InformationActivity, 1 the media list route and 2
     * PreparationsActivity. Id 3 opens the store home with the id as parentId, 4 the tutoring
     * route with parentId, and 5 a web page with the bottom bar hidden. Any other id does nothing.
     */
    private void gotoComponent(int position) {
        if (homeListEntities != null) {
            HomeListEntity homeListEntity = homeListEntities.get(position);
            int parentId = homeListEntity.getId();
            if (parentId == 6) {
                Bundle bundle = new Bundle();
                bundle.putString("parentId", homeListEntity.getId() + "");
                readyGo(InformationActivity.class);
            } else if (parentId == 1) {
                Bundle bundle = new Bundle();
                UIRouter.getInstance().openUri(mContext, "DDComp://media/mediaList", bundle);
            } else if (parentId == 2) {
                readyGo(PreparationsActivity.class);
            } else if (parentId == 3) {
                goStore(homeListEntity.getId() + "", mContext);
            } else if (parentId == 4) {
                Bundle bundle = new Bundle();
                bundle.putString("parentId", parentId + "");
                UIRouter.getInstance().openUri(mContext, "DDComp://store/storeOnlineTutoring", bundle);
            } else if (parentId == 5) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
                bundle.putString("BUNDLE_KEY_URL", "site/hd/appfreeclass/index.html");
                readyGo(BaseWebActivity.class, bundle);
            }
        }
    }

    private void goStore(String parentId, Context mContext) {
        Bundle bundle = new Bundle();
        bundle.putString("parentId", parentId);
        UIRouter.getInstance().openUri(mContext, "DDComp://store/storeHome", bundle);
    }

    /**
     * Called once from onFirstUserVisible, and it also creates the presenter that onRefresh and
     * the retry listeners reuse. When online, the load is posted to refreshLayout's message queue
     * with no delay, so it runs on a later pass of the UI thread. If refreshLayout is null, no
     * load is requested.
     */
    private void loadData() {
        homeFragmentPresenter = new HomeFragmentPresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (refreshLayout != null) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        homeFragmentPresenter.loadData(TAG_LOG, flag);
                    }
                }, 0);
            }
        } else {
            // Offline, an error view is shown instead. Its click reloads only if the network is up
            // by then; otherwise the click does nothing.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        homeFragmentPresenter.loadData(TAG_LOG, flag);
                    }
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        // The retry casts mContext to MainActivity, so this fragment must be hosted by
        // MainActivity or the click throws ClassCastException. It reloads the host's counts and
        // then reloads this screen with the current flag.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) mContext).loadNumInfo();
                homeFragmentPresenter.loadData(TAG_LOG, flag);
            }
        });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return refreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Orders entries ascending by sort value; for example, sorts 3, 1, 2 become 1, 2, 3.
     */
    private Comparator<HomeListEntity> comparator = new Comparator<HomeListEntity>() {

        @Override
        public int compare(HomeListEntity homeListEntity, HomeListEntity t1) {
            return homeListEntity.getSort() - t1.getSort();
        }
    };

    @Override
    public void getHomeData(HomeFragmentEntity homeFragmentEntity) {

        homeListEntities = homeFragmentEntity.getFunction();
        bannerListEntity = homeFragmentEntity.getBanerList();

        // Without a banner list, the carousel and headline strip keep whatever they showed before.
        if (bannerListEntity != null) {
            ArrayList<BannerEntity> carouselList = bannerListEntity.getCarouselList();
            ArrayList<BannerTopEntity> topLinelist = bannerListEntity.getTopLinelist();
            initBanner(carouselList);

            // An empty or missing headline list hides the whole strip, so no empty marquee is
            // shown.
            if (topLinelist == null || topLinelist.size() == 0) {
                llTop.setVisibility(View.GONE);
            } else {
                llTop.setVisibility(View.VISIBLE);
                initMarqueeView(topLinelist);
            }
        }

        if (homeListEntities != null && homeListEntities.size() > 0) {
            // Cleared so a refresh does not append another pair of buttons.
            homebtnListEntities.clear();
            // Sorted first, so that the buttons show the entries they open. The grid then shows the
            // sorted entries from index 2 onward.
            Collections.sort(homeListEntities, comparator);
            // Assumes at least two function entries. The first two fill the left and right buttons.
            homebtnListEntities.addAll(homeListEntities.subList(0, 2));
            initBtns();

            // The subList is a view over the sorted list from index 2. Example: 6 entries give the
            // grid 4 cells, whose positions 0 to 3 map back to entries 2 to 5 through
            // gotoComponent(position + 2).
            List<HomeListEntity> homeListEntityList = homeListEntities.subList(2, homeListEntities.size());
            homeAdapter = new HomeAdapter(mContext, homeListEntityList);
            gridView.setAdapter(homeAdapter);
        }
    }

    @Override
    public void cancleRefresh() {
        // Stops the pull-to-refresh spinner; XSwipeRefreshLayout inherits setRefreshing(false)
        // from SwipeRefreshLayout.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Registers this fragment for headline clicks and gives the data to a new SimpleMF factory.
     * The view only starts flipping once the factory is set.
     */
    private void initMarqueeView(ArrayList<BannerTopEntity> topLinelist) {
        SimpleMarqueeView<BannerTopEntity> marqueeView = (SimpleMarqueeView) view.findViewById(R.id.marqueeView);
        marqueeView.setOnItemClickListener(this);
        SimpleMF<BannerTopEntity> marqueeFactory = new SimpleMF(mContext);
        marqueeFactory.setData(topLinelist);
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeView.startFlipping();
    }

    /**
     * 初始化Banner
     *
     * @param bannerEntities
     */
    private void initBanner(ArrayList<BannerEntity> bannerEntities) {

        // One ADInfo is built per carousel entry, in list order, with an empty final field.
        // CycleListener relies on that order when it maps a position back to an entry.
        ArrayList<ADInfo> infos = new ArrayList<>();
        for (BannerEntity bannerEntity : bannerEntities) {
            ADInfo info = new ADInfo(bannerEntity.getId(), bannerEntity.getImgUrl(), bannerEntity.getDetailsLink(), "");
            infos.add(info);
        }

        // The carousel is only given a non-empty list; with no entries it keeps its previous
        // images.
        if (infos.size() > 0 && cycleView != null) {
            cycleView.setImageResources(infos, new CycleListener());
        }

    }

    /**
     * Left takes sorted index 0 and right index 1, matching the indices that onClick passes to
     * gotoComponent. Icons are chosen by entry id.
     */
    private void initBtns() {
        HomeListEntity left = homebtnListEntities.get(0);
        HomeListEntity right = homebtnListEntities.get(1);
        btnLeft.setImageResource(IconMatchingUtil.getListIcon(left.getId()));
        btnTileLeft.setText(left.getName());
        btnContentLeft.setText(left.getRemarks());
        btnRight.setImageResource(IconMatchingUtil.getListIcon(right.getId()));
        btnTileRight.setText(right.getName());
        btnContentRight.setText(right.getRemarks());
    }

    @Override
    public void onClick(View view) {
        // The left and right shadow views open sorted entries 0 and 1, the same entries initBtns
        // shows on them.
        switch (view.getId()) {
            case R.id.sv_left:
                gotoComponent(0);
                break;
            case R.id.sv_right:
                gotoComponent(1);
                break;
        }
    }

    /**
     * A headline click opens its details link in the web activity with the bottom bar hidden; the
     * link is not checked for emptiness here.
     */
    @Override
    public void onItemClickListener(TextView mView, BannerTopEntity mData, int mPosition) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
        bundle.putString("BUNDLE_KEY_URL", mData.getDetailsLink());
        readyGo(BaseWebActivity.class, bundle);
    }

    /**
     * A banner click looks up the link in bannerListEntity by position rather than reading it from
     * info. Entries with an empty link are ignored.
     */
    private class CycleListener implements ImageCycleView.ImageCycleViewListener {
        @Override
        public void onImageClick(ADInfo info, int postion) {
            String detailsLink = bannerListEntity.getCarouselList().get(postion).getDetailsLink();
            if (!TextUtils.isEmpty(detailsLink)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
                bundle.putString("BUNDLE_KEY_URL", detailsLink);
                readyGo(BaseWebActivity.class, bundle);
            }
        }
    }

    /**
     * From here on, flag stays true for every later load, including the error-view retries.
     */
    @Override
    public void onRefresh() {
        flag = true;
        homeFragmentPresenter.loadData(TAG_LOG, flag);
    }
}
