/*
 * Builds the home screen: a banner carousel above up to two titled grids of menu items, with
 * pull-to-refresh. On first visibility it sizes the banner, sets up the refresh spinner and asks
 * the presenter for data. It hands itself to the presenter as the HomeFragmentViewNew, and the
 * callbacks getHomeData, showError and cancleRefresh update the screen. Taps on banners and grid
 * items open activities, the login route, web pages or the media player. ButterKnife binds the
 * view fields in onCreateView and unbinds them in onDestroyView.
 */
package com.pelrolio.judicial.fragment;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.app.utils.JumpToTianMaoUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.activity.MainActivity;
import com.pelrolio.judicial.activity.QuestionBankActivity;
import com.pelrolio.judicial.activity.SchoolActivity;
import com.pelrolio.judicial.activity.SystemMessageActivity;
import com.pelrolio.judicial.adapter.HomeFragmentGradViewAdapter;
import com.pelrolio.judicial.entity.BannerEntity;
import com.pelrolio.judicial.entity.BannerListEntity;
import com.pelrolio.judicial.entity.HomeFragentFuncionEntity;
import com.pelrolio.judicial.entity.HomeFragmentEntityNew;
import com.pelrolio.judicial.presenter.HomeFragmentPresenterNew;
import com.pelrolio.judicial.presenter.impl.HomeFragmentPresenterImplNew;
import com.pelrolio.judicial.view.HomeFragmentViewNew;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.WrapHeightGridView;
import com.pelrolio.library.widgets.XSwipeRefreshLayout;
import com.pelrolio.library.widgets.banner.ADInfo;
import com.pelrolio.library.widgets.banner.ImageCycleView;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;

/**
 * 首页-新
 */

public class HomeFragmentNew extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HomeFragmentViewNew {

    /**
     * These fields must not be private, because HomeFragmentNew_ViewBinding assigns them directly.
     * They are null again after onDestroyView.
     */
    @BindView(R.id.icv_banner)
    ImageCycleView icvBanner;
    @BindView(R.id.refresh_layout)
    XSwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_small_title1)
    TextView tvSmallTitle1;
    @BindView(R.id.gv_list1)
    WrapHeightGridView gvList1;
    @BindView(R.id.tv_small_title2)
    TextView tvSmallTitle2;
    @BindView(R.id.gv_list2)
    WrapHeightGridView gvList2;
    /**
     * Set in onCreateView and released in onDestroyView. After that, every bound view field is
     * null.
     */
    Unbinder unbinder;
    /**
     * Replaced on every getHomeData call, including those that follow a refresh.
     */
    private BannerListEntity bannerListEntity; //banner数据
    private HomeFragmentPresenterNew homeFragmentPresenter;
    /**
     * Nothing in this class changes it, so every presenter load passes false.
     */
    private boolean flag = false;
    /**
     * Only the first two entries are shown. Any further sections are ignored.
     */
    private ArrayList<HomeFragentFuncionEntity> functionList ;

    @Override
    protected void onFirstUserVisible() {
        // The height is width × 0.5333…, an 8:15 ratio. A 1080 px wide screen gives a 1080 × 576
        // banner.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mScreenWidth, (int) (mScreenWidth * 0.5333333333333333));
        icvBanner.setLayoutParams(layoutParams);
        // The refresh spinner cycles through these four colours.
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        // Pull-to-refresh runs onRefresh, which goes back through loadData.
        refreshLayout.setOnRefreshListener(this);
        loadData();
    }

    private void loadData() {
        // The presenter is created lazily once, then reused by refreshes and retries.
        if (homeFragmentPresenter == null) {
            homeFragmentPresenter = new HomeFragmentPresenterImplNew(mContext, this);
        }
        // When offline, the network-error view is shown instead. Its click reloads only if the
        // connection has come back, so a tap while still offline does nothing.
        if (NetUtils.isNetworkConnected(mContext)) {
            if (refreshLayout != null) {
                // A zero delay queues the load behind the current UI work. The null check skips
                // loading once the views are unbound.
                refreshLayout.postDelayed(() -> homeFragmentPresenter.loadData(TAG_LOG, flag), 0);
            }
        } else {
            toggleNetworkError(true, v -> {
                if (NetUtils.isNetworkConnected(mContext)) {
                    homeFragmentPresenter.loadData(TAG_LOG, flag);
                }
            });
        }
    }


    @Override
    public void showError(String msg) {
        // The retry click assumes the host context is MainActivity. It refreshes that activity's
        // counts, then reloads the home data.
        toggleShowError(true, msg, v -> {
            ((MainActivity) mContext).loadNumInfo();
            homeFragmentPresenter.loadData(TAG_LOG, flag);
        });
    }


    @Override
    public void getHomeData(HomeFragmentEntityNew homeFragmentEntity) {
        this.bannerListEntity = homeFragmentEntity.getBanerList();
        this.functionList = homeFragmentEntity.getFunctionList();
        // A null banner list leaves whatever images the carousel already shows.
        if (bannerListEntity != null){
            ArrayList<BannerEntity> carouselList = this.bannerListEntity.getCarouselList();
            initBanner(carouselList);
        }
        // Entry 0 fills the first title and grid, and entry 1 fills the second. An empty list
        // leaves both grids as they were.
        if (functionList != null) {
            if (functionList.size() > 0) {
                final HomeFragentFuncionEntity homeFragentFuncionEntity1 = functionList.get(0);
                // A showFlag of "0" hides the title and "1" shows the section name. Any other
                // value leaves the title's visibility unchanged.
                if (homeFragentFuncionEntity1.getShowFlag().equals("0")) {
                    tvSmallTitle1.setVisibility(View.GONE);
                } else if (homeFragentFuncionEntity1.getShowFlag().equals("1")) {
                    tvSmallTitle1.setVisibility(View.VISIBLE);
                    tvSmallTitle1.setText(homeFragentFuncionEntity1.getName());
                }
                // getShowNum sets how many columns the grid has.
                gvList1.setNumColumns(homeFragentFuncionEntity1.getShowNum());
                // A new adapter is built on each load, so a refresh replaces the grid's items
                // instead of adding to the previous adapter.
                HomeFragmentGradViewAdapter adapter1 = new HomeFragmentGradViewAdapter(mContext, 1);
                gvList1.setAdapter(adapter1);
                adapter1.addData(homeFragentFuncionEntity1.getTwoMenuList());
                // The click reads the clicked position from the same getTwoMenuList that was given
                // to the adapter, so the position picks the matching item.
                gvList1.setOnItemClickListener((parent, view, position, id) -> {
                    intentPage(homeFragentFuncionEntity1.getId(),homeFragentFuncionEntity1.getTwoMenuList().get(position));
                });
            }
            if (functionList.size() > 1) {
                final HomeFragentFuncionEntity homeFragentFuncionEntity2 = functionList.get(1);
                if (homeFragentFuncionEntity2.getShowFlag().equals("0")) {
                    tvSmallTitle2.setVisibility(View.GONE);
                } else if (homeFragentFuncionEntity2.getShowFlag().equals("1")) {
                    tvSmallTitle2.setVisibility(View.VISIBLE);
                    tvSmallTitle2.setText(homeFragentFuncionEntity2.getName());
                }
                gvList2.setNumColumns(homeFragentFuncionEntity2.getShowNum());
                HomeFragmentGradViewAdapter adapter2 = new HomeFragmentGradViewAdapter(mContext, 2);
                gvList2.setAdapter(adapter2);
                adapter2.addData(homeFragentFuncionEntity2.getTwoMenuList());
                gvList2.setOnItemClickListener((parent, view, position, id) -> {
                    intentPage(homeFragentFuncionEntity2.getId(),homeFragentFuncionEntity2.getTwoMenuList().get(position));
                });
            }
        }
    }

    /**
     * Routes a grid tap by the section id first. Section 201 branches on the item id. Section 202
     * opens the media player with the item's jumpUrl under "lawId". Other section ids do nothing.
     */
    private void intentPage(int id, HomeFragentFuncionEntity.TwoMenuListBean twoMenuListBean) {
        if (id == 201){
            if (twoMenuListBean.getId() == 213){
                // Item 213 needs a user id. With a non-empty id it opens SystemMessageActivity,
                // otherwise it opens the login route.
                if (!TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                    readyGo(SystemMessageActivity.class);
                }else {
                    UIRouter.getInstance().openUri(mContext, "DDComp://login/loginHome", null);
                }
            }else if (twoMenuListBean.getId() == 214){
                readyGo(QuestionBankActivity.class);
            }else if (twoMenuListBean.getId() == 215){
                //学校
                readyGo(SchoolActivity.class);
            }else {
                // Any other item in section 201 opens its jumpUrl in BaseWebActivity with the
                // bottom bar hidden.
                Bundle bundle = new Bundle();
                bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
                bundle.putString("BUNDLE_KEY_URL", twoMenuListBean.getJumpUrl());
                readyGo(BaseWebActivity.class, bundle);
            }
        }else if (id == 202){
            // The jumpUrl goes in as the "lawId" extra rather than as a URL.
            Bundle bundle = new Bundle();
            bundle.putString("lawId",twoMenuListBean.getJumpUrl());
            UIRouter.getInstance().openUri(mContext, "DDComp://media/HdfsPlayerActivity", bundle);
        }
    }



    /**
     * Converts each BannerEntity into an ADInfo holding its id, image URL, details link and an
     * empty fourth value. An empty list sets nothing, so the old images stay.
     */
    private void initBanner(ArrayList<BannerEntity> carouselList) {
        ArrayList<ADInfo> adInfos = new ArrayList<>();
        for (BannerEntity bannerEntity : carouselList) {
            ADInfo adInfo = new ADInfo(bannerEntity.getId(), bannerEntity.getImgUrl(), bannerEntity.getDetailsLink(), "");
            adInfos.add(adInfo);
        }
        if (adInfos.size() > 0 && icvBanner != null) {
            // The listener gets the same list the images were built from, so a click position
            // indexes the matching entity.
            icvBanner.setImageResources(adInfos, new CycleListener(carouselList));
        }
    }

    /**
     * Handles banner taps by looking up the tapped entry's details link.
     */
    private class CycleListener implements ImageCycleView.ImageCycleViewListener {
        private final ArrayList<BannerEntity> carouselList;

        CycleListener(ArrayList<BannerEntity> carouselList) {
            this.carouselList = carouselList;
        }

        @Override
        public void onImageClick(ADInfo info, int postion) {
            // The link is read from the carousel list these banner images were built from, so
            // position matches the images shown.
            String detailsLink = carouselList.get(postion).getDetailsLink();
            // An empty or null link makes the tap do nothing.
            if (!TextUtils.isEmpty(detailsLink)) {
                // A link containing ".tmall." goes to JumpToTianMaoUtils. If it contains "+", the
                // text after the first "+" is the second argument and the text before it is the
                // third. For example, "shop.tmall.x+42" gives ("42", "shop.tmall.x"). Without "+",
                // "-1" takes the second argument's place.
                if (detailsLink.contains(".tmall.")) {//跳转到淘宝
                    if (detailsLink.contains("+")) {
                        // The "+" is escaped because String.split takes a regular expression.
                        String[] split = detailsLink.split("\\+");
                        JumpToTianMaoUtils.totaoBao(mContext, split[1], split[0]);
                    } else {
                        JumpToTianMaoUtils.totaoBao(mContext, "-1", detailsLink);
                    }
                } else {
                    // Every other link opens in BaseWebActivity with the bottom bar hidden.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
                    bundle.putString("BUNDLE_KEY_URL", detailsLink);
                    readyGo(BaseWebActivity.class, bundle);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh runs the same network check and load as the first load.
        loadData();
    }

    @Override
    public void cancleRefresh() {
        // Stops the spinner that the pull gesture started.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields against the root view that BaseFragment returns. The returned Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call all bound view fields are null, which the null checks in loadData and
        // initBanner guard against.
        unbinder.unbind();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home_new;
    }

    @Override
    protected View getLoadingTargetView() {
        // BaseFragment draws its loading and error views over the refresh layout.
        return refreshLayout;
    }


    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // The fragment is not registered for events, so onEventComming stays empty.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
