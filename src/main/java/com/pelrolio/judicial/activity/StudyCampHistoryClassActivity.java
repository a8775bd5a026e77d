/*
 * Shows the past classes of one study camp as a vertical list, with links to a calendar and to a
 * study report for each class. The class id and name come from the launch extras.
 * initViewsAndEvents builds the presenter, wires the views, then asks for data. The presenter
 * answers through getData or showError. getData refills the same dataList the adapter was built
 * on, so the report click handler indexes into exactly the list being drawn. Both outgoing
 * navigations pass class_id, class_name and isHistoryClass set to true.
 */
package com.pelrolio.judicial.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.pelrolio.app.base.BaseFloatingActivity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.adapter.StudyCampHisClassAdapter;
import com.pelrolio.judicial.entity.StudyCampHistoryEntity;
import com.pelrolio.judicial.presenter.StudyCampHistoryPresenter;
import com.pelrolio.judicial.presenter.impl.StudyCampHistoryPresenterImpl;
import com.pelrolio.judicial.view.StudyCampHistoryView;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.utils.JAnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史班级页面
 *
 */
public class StudyCampHistoryClassActivity extends BaseFloatingActivity implements StudyCampHistoryView {

    /**
     * Handed to the adapter once at construction. It is cleared and refilled in place rather than
     * replaced, so the adapter and the report click handler keep sharing one instance.
     */
    private List<StudyCampHistoryEntity> dataList = new ArrayList<>();
    private StudyCampHisClassAdapter adapter;

    /**
     * Read from the "class_id" extra. It stays null if the extra is absent.
     */
    private String classId;
    private String className;
    private StudyCampHistoryPresenter presenter;

    /**
     * Returns the id read in getBundleExtras, so it is null until that has run.
     */
    @Override
    protected String getClassId() {
        return classId;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        classId = extras.getString("class_id");
        // Defaults to an empty string so the page-source label below never reads "null-…".
        className = extras.getString("class_name", "");
    }

    @Override
    protected void initViewsAndEvents() {
        // Created before initData runs, because every load path calls into this presenter.
        presenter = new StudyCampHistoryPresenterImpl(mContext, this);
        // For a class named "A" the source is "A-历史班级页面". With the default name it is "-历史班级页面".
        setPageSource(className + "-历史班级页面");

        initView();
        initData();
    }

    private void initView() {
        //不要用自定义Title的 直接自画
        mToolbar.setVisibility(View.GONE);
        // The toolbar is hidden, so the layout's own tv_back view does the back navigation by
        // finishing the activity.
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_calendar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the calendar click, then opens the calendar screen by router URI. The
                // history flag is set.
                JAnalyticsUtil.daixueying_history_calendar();
                Bundle bundle = new Bundle();
                bundle.putString("class_id", classId);
                bundle.putBoolean("isHistoryClass", true);
                bundle.putString("class_name", className);
                com.luojilab.component.componentlib.router.ui.UIRouter.getInstance()
                        .openUri(mContext, "DDComp://mine/CourseGuideCalendarActivity", bundle);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 15dp is converted to pixels once and captured by the decoration below.
        final int spacing = DensityUtils.dip2px(mContext, 15);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the first item gets top spacing, while every item gets bottom spacing. Gaps
                // between items are therefore 15dp, not 30. With three items there is 15dp above
                // the first and 15dp after each.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            }
        });
        // The adapter is assigned inline so the click listener can be attached on the next line.
        recyclerView.setAdapter(adapter = new StudyCampHisClassAdapter(dataList));
        // Reacts only to taps on the tv_report child. The position indexes dataList.
        adapter.setOnItemClickListener(R.id.tv_report, new BaseRecycleViewAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                //直播历史-学习报告
                JAnalyticsUtil.daixueying_history_report();
                Bundle bundle = new Bundle();
                bundle.putString("class_id", classId);
                StudyCampHistoryEntity historyEntity = dataList.get(position);
                // The clicked entry's id is sent as onlineId, alongside the camp's class_id.
                bundle.putString("onlineId", historyEntity.getId());
                bundle.putBoolean("isHistoryClass", true);
                bundle.putString("class_name", className);
                readyGo(StudyCampCourseReportActivity.class, bundle);
            }
        });
    }

    private void initData() {
        // Connectivity is checked once. When online, the load is deferred through mToolbar.post.
        // If mToolbar is null, nothing is requested.
        if (NetUtils.isNetworkConnected(mContext)) {
            if (mToolbar != null) {
                mToolbar.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadData(TAG_LOG, classId);
                    }
                });
            }
        } else {
            // Offline: the retry handler reloads only if the network is back by the time of the
            // click. Otherwise the click does nothing.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.loadData(TAG_LOG, classId);
                    }
                }
            });
        }
    }

    @Override
    public void showError(String error) {
        // The error retry reloads directly, with no connectivity check.
        toggleShowError(true, error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadData(TAG_LOG, classId);
            }
        });
    }

    @Override
    public void getData(ArrayList<StudyCampHistoryEntity> entityArrayList) {
        // The old entries are dropped first. A null or empty result goes to toggleShowEmpty with
        // the "暂无历史班级" text and no click handler.
        dataList.clear();
        if (CollectionUtils.isEmpty(entityArrayList)) {
            toggleShowEmpty(true, "暂无历史班级", null);
        } else {
            dataList.addAll(entityArrayList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading, error and empty states are anchored on the recycler view.
        return findViewById(R.id.recycler_view);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_study_camp_histiry_class;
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
