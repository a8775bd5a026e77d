/*
 * Shows one study camp's courses: a banner of notices, a grid of stage tabs that is hidden for
 * single-subject camps, and a list of the online courses in the selected stage. The presenter
 * loads the banner and the stages, and its results come back through getBanner and getData.
 * Tapping a row's add button loads that course's plan; getPlan shows it in a dialog, confirming
 * calls join, and onJoinSuccess closes the screen unless joining failed. data holds every stage,
 * while dataList is the adapter's backing list and is refilled in place whenever the stage
 * changes.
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
import com.pelrolio.judicial.adapter.StudyCampRvAdapter;
import com.pelrolio.judicial.adapter.StudyCampTabGvAdapter;
import com.pelrolio.judicial.entity.StudyCampDetailBannerEntity;
import com.pelrolio.judicial.entity.StudyCampDetailListEntity;
import com.pelrolio.judicial.entity.StudyCampDetailPlanEntity;
import com.pelrolio.judicial.presenter.StudyCampDetailPresenter;
import com.pelrolio.judicial.presenter.impl.StudyCampDetailPresenterImpl;
import com.pelrolio.judicial.view.StudyCampDetailView;
import com.pelrolio.judicial.widgets.StudyCampDialog;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.JAnalyticsUtil;
import com.pelrolio.library.widgets.WrapHeightGridView;
import com.pelrolio.library.widgets.banner.ADInfo;
import com.pelrolio.library.widgets.banner.ImageCycleView;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.List;

@RouteNode(desc = "带学营课程详情", path = "/StudyCampDetail")
public class StudyCampDetailActivity extends BaseFloatingActivity implements StudyCampDetailView {
    /**
     * Filled from the launch extras; classId drives the loads and is passed on to the history
     * screen.
     */
    private String classId, className;
    private ImageCycleView banner;
    private WrapHeightGridView gvTab;
    private RecyclerView recyclerView;
    /**
     * When true, the tab grid is hidden and tabAdapter stays null, so only the first stage's
     * courses are ever shown.
     */
    private boolean isSingleSubject;
    /**
     * Null until the first non-empty getData; refreshRecyclerView indexes into it.
     */
    private ArrayList<StudyCampDetailListEntity> data;
    /**
     * The same list instance is handed to rvAdapter, so it must be cleared and refilled, never
     * reassigned.
     */
    private List<StudyCampDetailListEntity.OnlineListDTO> dataList = new ArrayList<>();
    private StudyCampTabGvAdapter tabAdapter;
    private StudyCampRvAdapter rvAdapter;
    private StudyCampDetailPresenter presenter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        classId = extras.getString("class_id");
        className = extras.getString("class_name", "");
        isSingleSubject = extras.getBoolean("is_single_subject", false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_study_camp_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        // Created first because initView's click handlers and initData both call the presenter.
        presenter = new StudyCampDetailPresenterImpl(mContext, this);
        // Labels the page by class, for example className "Civil" gives "Civil-带学营页面".
        setPageSource(className + "-带学营页面");
        initView();
        initData();
    }

    private void initView() {
        mToolbar.setVisibility(View.GONE);

        banner = findViewById(R.id.banner);
        gvTab = findViewById(R.id.gv_tab);
        recyclerView = findViewById(R.id.recycler_view);

        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // The banner's width is the screen minus 34 dp and its height is that width times 0.2059;
        // on a 1080 px screen at density 3 this gives 978 × 201 px.
        lp.width = mScreenWidth - SizeUtils.dp2px(34.0F);
        //按图片宽高比设置banner高度
        lp.height = (int) ((mScreenWidth - SizeUtils.dp2px(34.0F)) * 0.2059);

        if (isSingleSubject) {
            gvTab.setVisibility(View.GONE);
        } else {
            tabAdapter = new StudyCampTabGvAdapter(mContext);
            gvTab.setAdapter(tabAdapter);
            gvTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks only the tapped tab as selected, redraws the grid, then shows that
                    // stage's courses.
                    List<StudyCampDetailListEntity> data = tabAdapter.getData();
                    JAnalyticsUtil.daixueying_course_stage(data.get(position).getName());
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(position == i);
                    }
                    tabAdapter.notifyDataSetChanged();
                    refreshRecyclerView(position);
                }
            });
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        rvAdapter = new StudyCampRvAdapter(dataList);
        rvAdapter.setContext(mContext);
        recyclerView.setAdapter(rvAdapter);

        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.tv_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JAnalyticsUtil.daixueying_course_history();
                Bundle bundle = new Bundle();
                bundle.putString("class_id", classId);
                bundle.putString("class_name", className);
                readyGo(StudyCampHistoryClassActivity.class, bundle);
            }
        });

        // The row position indexes dataList, which always holds the rows the adapter is showing.
        rvAdapter.setOnItemClickListener(R.id.tv_add, new BaseRecycleViewAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                StudyCampDetailListEntity.OnlineListDTO onlineListDTO = dataList.get(position);
                JAnalyticsUtil.daixueying_course_list(onlineListDTO.getStageName() + "-" + onlineListDTO.getName());
                // The plan comes back asynchronously through getPlan, which opens the join dialog.
                presenter.loadDetail(TAG_LOG, onlineListDTO.getId());
            }
        });
    }

    private void initData() {
        // The loads are posted through the toolbar view, so they run after the current UI work; if
        // mToolbar is null, no load starts.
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
            // While offline, an error view is shown; its retry reloads only if the network is
            // back, otherwise the tap does nothing.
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
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void showError(String msg) {
        // Retry reloads both the banner and the stages, the same two calls as the first load.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadBanner(TAG_LOG);
                presenter.loadData(TAG_LOG, classId);
            }
        });
    }

    @Override
    public void getBanner(StudyCampDetailBannerEntity postEntity) {
        // A null or empty notice list leaves the banner unchanged.
        if (CollectionUtils.isEmpty(postEntity.getNoticeList())) {
            return;
        }
        List<StudyCampDetailBannerEntity.NoticeListDTO> noticeList = postEntity.getNoticeList();
        ArrayList<ADInfo> infos = new ArrayList<ADInfo>();
        for (int i = 0; i < noticeList.size(); i++) {
            // Only the image URL is set on each item; a click is resolved by position in
            // noticeList, so both lists keep the same order.
            infos.add(new ADInfo("", noticeList.get(i).getImage(), "", ""));
        }
        banner.setImageResources(infos, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(ADInfo info, int postion) {
                StudyCampDetailBannerEntity.NoticeListDTO noticeListDTO = noticeList.get(postion);
                JAnalyticsUtil.daixueying_course_banner(noticeListDTO.getTitle(), noticeListDTO.getImage(), noticeListDTO.getJumpType());
                // A notice whose jump type is XCXTZ opens its applet id and link; any other type
                // is routed by AdvertIntentUtils using the web link.
                if (TextUtils.equals(noticeListDTO.getJumpType(), AdvertIntentUtils.XCXTZ)) {
                    WeChatUtil.Applet(mContext, noticeListDTO.getAppletId(), noticeListDTO.getAppletLink());
                } else {
                    AdvertIntentUtils.intent(mContext, noticeListDTO.getJumpType(), noticeListDTO.getWebLink());
                }
            }
        });
    }

    @Override
    public void getData(ArrayList<StudyCampDetailListEntity> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        this.data = data;
        if (!isSingleSubject && tabAdapter != null) {
            // Preselects the first tab so the grid matches the refreshRecyclerView(0) call below.
            data.get(0).setSelect(true);
            tabAdapter.setData(data);
        }
        refreshRecyclerView(0);
    }

    private void refreshRecyclerView(int position) {
        // Requires data to be loaded and position to be within it; the adapter is notified after
        // the list has been refilled.
        dataList.clear();
        dataList.addAll(data.get(position).getOnlineList());
        rvAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPlan(StudyCampDetailPlanEntity postEntity) {
        showDialog(postEntity);
    }

    @Override
    public void onJoinSuccess(String msg) {
        hideDialogLoading();
        showToast(msg);
        // Success is judged by the message text: the toast shows either way, and any message other
        // than "加入失败" closes the screen.
        if (!TextUtils.equals(msg, "加入失败")) {
            finish();
        }
    }

    private void showDialog(StudyCampDetailPlanEntity postEntity) {
        // Confirming starts the join and shows a loading dialog, which onJoinSuccess hides.
        StudyCampDialog.showClassDetailDialog(this, postEntity, new StudyCampDialog.MyListener() {
            @Override
            public void click(String planId) {
                //加入班级的操作
                presenter.join(TAG_LOG, planId);
                showDialogLoading();
            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected String getClassId() {
        return classId;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

}
