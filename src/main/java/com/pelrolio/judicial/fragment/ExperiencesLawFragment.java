/*
 * Paged list of pass-experience articles for one tab, whose type id arrives under TAB_ID. On first
 * visibility it sets up the RecyclerView, wires the refresh layout and asks
 * ExperiencesPresenterImpl for page 1. Results come back through getRefreshExperiences or
 * getLoadMoreExperiences, which rewrite or extend the list the adapter shows. Tapping an item
 * marks it browsed, saves it through the ExperiencesModel taken from ExperiencesActivity and opens
 * HtmlWebViewActivity with the whole list; the list that screen returns replaces the local one.
 */
package com.pelrolio.judicial.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.entity.experiences.ExperienceEntity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.activity.ExperiencesActivity;
import com.pelrolio.judicial.activity.HtmlWebViewActivity;
import com.pelrolio.judicial.adapter.ExperienceAdapter;
import com.pelrolio.judicial.model.ExperiencesModel;
import com.pelrolio.judicial.presenter.ExperiencesPresenter;
import com.pelrolio.judicial.presenter.impl.ExperiencesPresenterImpl;
import com.pelrolio.judicial.view.ExperiencesView;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.TLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 过关法条经验
 */
public class ExperiencesLawFragment extends BaseFragment implements ExperiencesView,
        OnRefreshLoadmoreListener, BaseRecycleViewAdapter.ItemClickListener {

    public static final String TAB_ID = "TAB_ID";
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Last requested page, starting at 1. onLoadmore raises it before each request, while
     * onRefresh and the error retry reset it to 1.
     */
    private int pageNun = 1;
    private int pageSize = 10;
    private ExperiencesModel experiencesModel;
    private ExperiencesPresenter experiencesPresenter;
    /**
     * Backing list given to the adapter. It is only changed in place, never reassigned, and each
     * change is followed by notifyDataSetChanged.
     */
    private ArrayList<ExperienceEntity> experienceEntities = new ArrayList<>();
    private ExperienceAdapter adapter;
    private String typeId;

    @Override
    protected void onFirstUserVisible() {
        // Views are looked up first, because the listener and adapter setup below use them.
        findIds();
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeId = bundle.getString(TAB_ID);
        }
        experiencesModel = ((ExperiencesActivity) mContext).getExperiencesModel();
        refreshLayout.setOnRefreshLoadmoreListener(this);
        adapter = new ExperienceAdapter(experienceEntities);
        adapter.setOnItemClickListener(R.id.ll_root_item, this);
        recyclerView.setAdapter(adapter);
        experiencesPresenter = new ExperiencesPresenterImpl(mContext, experiencesModel, this);
        // When offline, the network-error view is shown instead, and tapping it requests the first
        // page only if a connection exists by then.
        if (NetUtils.isNetworkConnected(mContext)) {
            if (refreshLayout != null) {
                // Posts the first-page request to the refresh layout's message queue instead of
                // calling it inline. The last argument is false here, but true for user-triggered
                // refresh and load-more.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        experiencesPresenter.getExperiences(TAG_LOG, 266, typeId, pageNun, pageSize, false);
                    }
                }, 0);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        experiencesPresenter.getExperiences(TAG_LOG, 266, typeId, pageNun, pageSize, false);
                    }
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry always restarts from page 1, whichever page failed.
                pageNun = 1;
                experiencesPresenter.getExperiences(TAG_LOG, 266, typeId, pageNun, pageSize, false);
            }
        });
    }

    private void findIds() {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, OrientationHelper.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_bg));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_experiences_law;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    @Override
    protected void initViewsAndEvents() {

    }


    @Override
    protected View getLoadingTargetView() {

        // The loading and error states cover the refresh layout.
        return view.findViewById(R.id.refreshLayout);
    }

    @Override
    public void getRefreshExperiences(List<ExperienceEntity> experienceEntities) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // Cleared even when the result is null or empty, so an empty reply leaves an empty list.
        this.experienceEntities.clear();
        if (experienceEntities == null || experienceEntities.size() == 0) {
        } else {
            this.experienceEntities.addAll(experienceEntities);
        }
        adapter.notifyDataSetChanged();
        if (refreshLayout != null) {
            // A reply of 10 or more items, matching pageSize, means more may follow and enables
            // load-more. A shorter reply, for example 7 items, disables it.
            if (experienceEntities != null && experienceEntities.size() >= 10) {
                refreshLayout.setEnableLoadmore(true);
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void getLoadMoreExperiences(List<ExperienceEntity> experienceEntities) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
        this.experienceEntities.addAll(experienceEntities);
        adapter.notifyDataSetChanged();
        if (refreshLayout != null) {
            // The same rule applies to an appended page: only a page of at least 10 items keeps
            // load-more enabled.
            if (experienceEntities.size() >= 10) {
                refreshLayout.setEnableLoadmore(true);
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Incremented before the request, so the first load-more asks for page 2.
        pageNun++;
        experiencesPresenter.getExperiences(TAG_LOG, 276, typeId, pageNun, pageSize, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNun = 1;
        experiencesPresenter.getExperiences(TAG_LOG, 266, typeId, pageNun, pageSize, true);
    }

    @Override
    public void onItemClicked(View view, int position) {
        ExperienceEntity experienceEntity = experienceEntities.get(position);
        TLog.e(TAG_LOG, "------跳转连接到------" + experienceEntity.getDetailsLink());
//      跳转到网页内
        experienceEntity.setBrowse(true);
        adapter.notifyDataSetChanged();
        experiencesModel.insertExperiencesEntity(experienceEntity);
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", "过关经验详情");
        bundle.putInt("BUNDLE_KEY_POSITION", position);
        // The detail screen receives the whole list plus the tapped position, not just the single
        // entry.
        bundle.putParcelableArrayList("BUNDLE_KEY_OBJECT", experienceEntities);
        bundle.putString("BUNDLE_KEY_TYPE", "1");
        // Request code 1 links this launch to the check in onActivityResult.
        readyGoForResult(HtmlWebViewActivity.class, 1, bundle);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // On a successful return, the list contents are replaced with the list the detail
            // screen passes back under "object".
            ArrayList<ExperienceEntity> arrayList = data.getParcelableArrayListExtra("object");
            experienceEntities.clear();
            experienceEntities.addAll(arrayList);
            adapter.notifyDataSetChanged();
        }
    }


}
