/*
 * Shows a study-pack camp page: a top banner, an icon grid, a centre banner, a row of stage tabs
 * and a course list for the selected stage. Loading fires two presenter requests, loadBanner and
 * loadData, and each answers separately. loadBanner answers through getBanner, which fills both
 * banners and the icon grid. loadData answers through getData, which keeps every stage in data,
 * marks the first one selected and shows its courses. Choosing a tab moves the select flag. Then
 * refreshRecyclerView copies that stage's online list into dataList, which the adapter and the
 * buy/learn click handler share. Clicks leave through AdvertIntentUtils, WeChatUtil or UIRouter.
 */
package com.pelrolio.judicial.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.pelrolio.app.base.BaseFloatingActivity;
import com.pelrolio.app.utils.AdvertIntentUtils;
import com.pelrolio.app.utils.WeChatUtil;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.adapter.ObjLearnPackageCenterGvAdapter;
import com.pelrolio.judicial.adapter.StudyCampPackageRvAdapter;
import com.pelrolio.judicial.adapter.StudyCampTabGvAdapter;
import com.pelrolio.judicial.entity.ObjLearnPackageEntity;
import com.pelrolio.judicial.entity.StudyCampDetailListEntity;
import com.pelrolio.judicial.entity.StudyCampPackageEntity;
import com.pelrolio.judicial.presenter.StudyCampPackagePresenter;
import com.pelrolio.judicial.presenter.impl.StudyCampPackagePresenterImpl;
import com.pelrolio.judicial.view.StudyCampPackageView;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.JAnalyticsUtil;
import com.pelrolio.library.widgets.WrapHeightGridView;
import com.pelrolio.library.widgets.banner.ADInfo;
import com.pelrolio.library.widgets.banner.ImageCycleView;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习包带学营课程详情
 *
 */
@RouteNode(path = "/StudyCampPackage", desc = "学习包带学营课程详情")
public class StudyCampPackageActivity extends BaseFloatingActivity implements StudyCampPackageView, BaseRecycleViewAdapter.ItemClickListener {
    /**
     * Read from the "class_id" extra. It is used both as the loadData argument and as the
     * getClassId result.
     */
    private String classId;
    /**
     * Defaults to an empty string, so the page source is for example "A-带学营页面", or "-带学营页面" when
     * the extra is absent.
     */
    private String className;
    private StudyCampPackagePresenter presenter;

    /**
     * Both banners are resized in initView from the screen width.
     */
    private ImageCycleView bannerTop, bannerCenter;
    private WrapHeightGridView gvTop, gvTab;
    private RecyclerView recyclerView;

    private ObjLearnPackageCenterGvAdapter topGvAdapter;
    private StudyCampTabGvAdapter tabGvAdapter;

    private StudyCampPackageRvAdapter rvAdapter;
    /**
     * Shared by rvAdapter and onItemClicked. It is refilled in place for the selected stage, so a
     * click position always indexes the rows on screen.
     */
    private List<StudyCampDetailListEntity.OnlineListDTO> dataList = new ArrayList<>();

    /**
     * Holds every stage from the last non-empty getData result. It is null until then.
     * refreshRecyclerView reads it, and getData stores it before making its own refresh call.
     */
    private ArrayList<StudyCampDetailListEntity> data;

    @Override
    protected void getBundleExtras(Bundle extras) {
        classId = extras.getString("class_id");
        className = extras.getString("class_name", "");
    }

    @Override
    protected void initViewsAndEvents() {
        // Created before initData runs, since every load and retry path calls into it.
        presenter = new StudyCampPackagePresenterImpl(mContext, this);
        setPageSource(className + "-带学营页面");

        initView();
        initData();
    }

    private void initView() {
        setTitle("带学营");

        bannerTop = findViewById(R.id.banner_top);
        bannerCenter = findViewById(R.id.banner_center);
        gvTop = findViewById(R.id.gv_top);
        gvTab = findViewById(R.id.gv_tab);
        recyclerView = findViewById(R.id.recycler_view);

        // Both banners use the screen width minus 34dp and fixed height ratios. At 1080px width
        // and density 3, 34dp is 102px, so the width is 978. The top height is
        // (int)(978×0.3530)=345 and the centre height is (int)(978×0.2059)=201.
        int topWidth = mScreenWidth - SizeUtils.dp2px(34);
        // The existing layout params objects are mutated before the first layout pass.
        ViewGroup.LayoutParams topParams = bannerTop.getLayoutParams();
        topParams.width = topWidth;
        topParams.height = (int) (topWidth * 0.3530);
        ViewGroup.LayoutParams centerParams = bannerCenter.getLayoutParams();
        centerParams.width = topWidth;
        centerParams.height = (int) (topWidth * 0.2059);

        //tab
        tabGvAdapter = new StudyCampTabGvAdapter(mContext);
        gvTab.setAdapter(tabGvAdapter);
        gvTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The clicked stage's name goes to analytics. The loop then leaves only the
                // clicked stage selected, and the list switches to that stage's courses.
                List<StudyCampDetailListEntity> dataEntity = tabGvAdapter.getData();
                JAnalyticsUtil.studypack_course_daixueying_stage(dataEntity.get(position).getName());
                for (int i = 0; i < dataEntity.size(); i++) {
                    dataEntity.get(i).setSelect(position == i);
                }
                tabGvAdapter.notifyDataSetChanged();
                refreshRecyclerView(position);
            }
        });

        //列表
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Built over dataList, so later refreshes only need notifyDataSetChanged.
        rvAdapter = new StudyCampPackageRvAdapter(dataList);
        rvAdapter.setContext(mContext);
        recyclerView.setAdapter(rvAdapter);
        // Both buttons share this activity as listener. onItemClicked tells them apart by view id.
        rvAdapter.setOnItemClickListener(R.id.tv_buy, this);
        rvAdapter.setOnItemClickListener(R.id.tv_learn, this);
    }

    @Override
    public void onItemClicked(View view, int position) {
        // Analytics gets "stage-course", for example "一阶段-刑法" for stage 一阶段 and course 刑法.
        StudyCampDetailListEntity.OnlineListDTO entity = dataList.get(position);
        JAnalyticsUtil.studypack_course_daixueying_list(entity.getStageName() + "-" + entity.getName());
        // The buy button passes the item's youzan URL with the YZXQ jump type.
        if (view.getId() == R.id.tv_buy) {
            //有赞小商店
            AdvertIntentUtils.intent(mContext, AdvertIntentUtils.YZXQ, entity.getYouzanUrl());
        } else if (view.getId() == R.id.tv_learn) {
            //查看课程
            Bundle bundle = new Bundle();
            bundle.putString("class_name", entity.getName());
            // A selfType of "8" opens the single-course guide with jumpPxcpId as class_id. Any
            // other type, for example "3", opens the detail screen with productId as class_id and
            // the type passed along.
            if ("8".equals(entity.getSelfType())) {
                bundle.putString("class_id", entity.getJumpPxcpId().toString());
                UIRouter.getInstance().openUri(mContext, "DDComp://mine/CourseGuideSingleJavaActivity", bundle);
            } else {
                bundle.putString("class_id", entity.getProductId().toString());
                bundle.putString("type", entity.getSelfType());
                UIRouter.getInstance().openUri(mContext, "DDComp://mine/CourseGuideDetailJavaActivity", bundle);
            }
        }
    }

    private void initData() {
        // Connectivity is checked once. When online, both requests are deferred through
        // mToolbar.post. If mToolbar is null, neither is sent.
        if (NetUtils.isNetworkConnected(mContext)) {
            if (mToolbar != null) {
                mToolbar.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadBanner(TAG_LOG);
                        presenter.loadData(TAG_LOG, classId);
                    }
                });
            }
        } else {
            // Offline: the retry handler reloads both parts only if the network is back at click
            // time.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.loadBanner(TAG_LOG);
                        presenter.loadData(TAG_LOG, classId);
                    }
                }
            });
        }
    }

    @Override
    public void showError(String error) {
        // The error retry reloads both the banner and the list, with no connectivity check.
        toggleShowError(true, error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadBanner(TAG_LOG);
                presenter.loadData(TAG_LOG, classId);
            }
        });
    }

    @Override
    public void getBanner(StudyCampPackageEntity bannerEntity) {
        // A null entity is ignored, leaving both banners and the grid as the layout defines them.
        if (bannerEntity != null) {
            //头部轮播
            initTopBanner(bannerEntity.getGgList());
            //中部轮播
            initCenterBanner(bannerEntity.getNoticeList());
            //Gv
            if (!CollectionUtils.isEmpty(bannerEntity.getIconList())) {
                // The grid adapter and its listener exist only when icons are present. With no
                // icons the grid is hidden.
                topGvAdapter = new ObjLearnPackageCenterGvAdapter(mContext);
                gvTop.setAdapter(topGvAdapter);
                gvTop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        ObjLearnPackageEntity.IconListDTO entity = topGvAdapter.getData().get(position);
                        JAnalyticsUtil.studypack_course_daixueying_icon(entity.getName(),
                                entity.getImage(), entity.getJumpType());
                        // The XCXTZ jump type opens a WeChat applet. Every other icon opens its
                        // web link with the fixed NBTZ type, whereas the banners pass each entry's
                        // own jump type.
                        if (TextUtils.equals(entity.getJumpType(), AdvertIntentUtils.XCXTZ)) {
                            WeChatUtil.Applet(mContext, entity.getAppletId(), entity.getAppletLink());
                        } else {
                            AdvertIntentUtils.intent(mContext, AdvertIntentUtils.NBTZ, entity.getWebLink());
                        }
                    }
                });
                // Data is set after the listener, whose handler reads entries back from the
                // adapter.
                topGvAdapter.setData(bannerEntity.getIconList());
            } else {
                gvTop.setVisibility(View.GONE);
            }
        }
    }

    private void initTopBanner(final List<StudyCampPackageEntity.BannerEntity> ggList) {
        // A null or empty list hides the top banner.
        if (CollectionUtils.isEmpty(ggList)) {
            bannerTop.setVisibility(View.GONE);
        } else {
            ArrayList<ADInfo> adInfoList = new ArrayList<>();
            for (int i = 0; i < ggList.size(); i++) {
                // Only the image field of each ADInfo is filled. Entries are added one per element
                // in order, so a click position maps straight back into ggList.
                adInfoList.add(new ADInfo("", ggList.get(i).getImage(), "", ""));
            }
            bannerTop.setImageResources(adInfoList, new ImageCycleView.ImageCycleViewListener() {
                @Override
                public void onImageClick(ADInfo info, int postion) {
                    StudyCampPackageEntity.BannerEntity entity = ggList.get(postion);
                    JAnalyticsUtil.studypack_course_daixueying_banner1(entity.getTitle(),
                            entity.getImage(), entity.getJumpType());
                    if (TextUtils.equals(entity.getJumpType(), AdvertIntentUtils.XCXTZ)) {
                        // A mini-program entry opens in WeChat. Any other entry goes through
                        // AdvertIntentUtils with its own jump type and web link.
                        WeChatUtil.Applet(mContext, entity.getAppletId(), entity.getAppletLink());
                    } else {
                        AdvertIntentUtils.intent(mContext, entity.getJumpType(), entity.getWebLink());
                    }
                }
            });
        }
    }

    private void initCenterBanner(final List<StudyCampPackageEntity.BannerEntity> ggList) {
        // Works like the top banner, but hides the centre view and logs to the second banner
        // event.
        if (CollectionUtils.isEmpty(ggList)) {
            bannerCenter.setVisibility(View.GONE);
        } else {
            ArrayList<ADInfo> adInfoList = new ArrayList<>();
            for (int i = 0; i < ggList.size(); i++) {
                adInfoList.add(new ADInfo("", ggList.get(i).getImage(), "", ""));
            }
            bannerCenter.setImageResources(adInfoList, new ImageCycleView.ImageCycleViewListener() {
                @Override
                public void onImageClick(ADInfo info, int postion) {
                    //banner点击
                    StudyCampPackageEntity.BannerEntity entity = ggList.get(postion);
                    JAnalyticsUtil.studypack_course_daixueying_banner2(entity.getTitle(),
                            entity.getImage(), entity.getJumpType());
                    if (TextUtils.equals(entity.getJumpType(), AdvertIntentUtils.XCXTZ)) {
                        WeChatUtil.Applet(mContext, entity.getAppletId(), entity.getAppletLink());
                    } else {
                        AdvertIntentUtils.intent(mContext, entity.getJumpType(), entity.getWebLink());
                    }
                }
            });
        }
    }

    @Override
    public void getData(ArrayList<StudyCampDetailListEntity> entityArrayList) {
        // A null or empty result is ignored, so previous tabs and courses stay on screen.
        if (!CollectionUtils.isEmpty(entityArrayList)) {
            data = entityArrayList;
            if (tabGvAdapter != null) {
                // The first stage is marked selected before the tabs are handed to the adapter. If
                // tabGvAdapter is null, the tabs are skipped but the list below still shows stage
                // 0.
                entityArrayList.get(0).setSelect(true);
                tabGvAdapter.setData(entityArrayList);
            }
            refreshRecyclerView(0);
        }
    }

    /**
     * Replaces dataList's contents with the chosen stage's online list, where position is an index
     * into data.
     */
    private void refreshRecyclerView(int position) {
        dataList.clear();
        dataList.addAll(data.get(position).getOnlineList());
        rvAdapter.notifyDataSetChanged();
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading, error and empty states are anchored on ll_root.
        return findViewById(R.id.ll_root);
    }

    @Override
    protected String getClassId() {
        return classId;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_study_camp_package;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    /**
     * Returns false here, and onEventComming is left empty to match.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
