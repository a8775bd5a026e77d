/*
 * Shows a self-study report for one plan: a ring chart, a header summary and a list of points.
 * Arguments are read in initViewsAndEvents, onResume sends the single report request, and the
 * reportListLivedata observer fills the header chart, the rate list, the counts and the point
 * rows. One header binding is inflated once and re-attached on every result.
 */
package com.pelrolio.minecomponent.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.pelrolio.app.base.BaseVBFragment;
import com.pelrolio.minecomponent.adapter.EvaluateAdapter;
import com.pelrolio.minecomponent.adapter.MineLearnReportSelfAdapter;
import com.pelrolio.minecomponent.databinding.MineFragmentLearnReportSelfBinding;
import com.pelrolio.minecomponent.databinding.MineFragmentLearnReportSelfTopBinding;
import com.pelrolio.minecomponent.entity.ReportListEntity;
import com.pelrolio.minecomponent.viewmodel.MineLearnReportSelfViewModule;

import java.util.ArrayList;
import java.util.List;

public class MineLearnReportSelfFragment extends BaseVBFragment<MineFragmentLearnReportSelfBinding, MineLearnReportSelfViewModule> {
    private String planId;
    private String lawId;
    private String type;
    private String lawName;
    private MineLearnReportSelfAdapter adapter;
    private MineFragmentLearnReportSelfTopBinding topBinding;
    /**
     * Set before the request is sent and never cleared, so neither later resumes nor a failed
     * first request trigger another load in this instance.
     */
    private boolean isDataLoaded;//保证只加载一次
    private String onlineId;

    /**
     * The five values are stored under the keys "plan_id", "lawId", "title", "type" and
     * "onlineId", which initViewsAndEvents reads back.
     */
    public static MineLearnReportSelfFragment getInstance(String planId, String lawId, String lawName, String type, String onlineId) {
        MineLearnReportSelfFragment fragment = new MineLearnReportSelfFragment();
        Bundle bundle = new Bundle();
        bundle.putString("plan_id", planId);
        bundle.putString("lawId", lawId);
        bundle.putString("title", lawName);
        bundle.putString("type", type);
        bundle.putString("onlineId", onlineId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MineFragmentLearnReportSelfBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return MineFragmentLearnReportSelfBinding.inflate(inflater, container, false);
    }

    @Override
    protected Class<MineLearnReportSelfViewModule> getViewModel() {
        return MineLearnReportSelfViewModule.class;
    }

    @Override
    protected View getLoadingTargetView() {
        return binding.recyclerView;
    }

    @Override
    protected void initViewsAndEvents() {
        // Without defaults these four can be null when a key is missing; only onlineId falls back
        // to "".
        planId = getArguments().getString("plan_id");
        lawId = getArguments().getString("lawId");
        type = getArguments().getString("type");
        lawName = getArguments().getString("title");
        onlineId = getArguments().getString("onlineId", "");
        adapter = new MineLearnReportSelfAdapter(null);
        binding.recyclerView.setAdapter(adapter);

        // Inflated without a parent, because the adapter attaches its root as the list header in
        // addHeaderView.
        topBinding = MineFragmentLearnReportSelfTopBinding.inflate(LayoutInflater.from(getActivity()));

    }


    @Override
    public void onResume() {
        super.onResume();
        if (!isDataLoaded) {
            isDataLoaded = true;
            showDialogLoading();
            viewModel.getReportListData(planId, lawId, type, onlineId);
        }
    }

    @Override
    protected void initObserver() {
        viewModel.reportListLivedata.observe(this, reportListEntity -> {
            // The loading dialog is hidden 100 ms after the result, posted on the root view.
            binding.getRoot().postDelayed(() ->
                    hideDialogLoading(), 100);
            initPieChart(reportListEntity.getChart());
            addHeaderView(reportListEntity);
            // Copied into a raw list so it can be passed to the adapter's setNewData.
            List list = new ArrayList<>(reportListEntity.getPoints());
            adapter.setNewData(list);
        });

        viewModel.errorMsg.observe(this, errorEntity -> {
            hideDialogLoading();
            ToastUtils.showShort(errorEntity.getMessage());
        });
    }

    private void addHeaderView(ReportListEntity reportEntity) {
        // The same topBinding root is re-added on every result, so the previous header is detached
        // first and does not appear twice.
        adapter.removeAllHeaderView();
        EvaluateAdapter mAdapter = new EvaluateAdapter(reportEntity.getChart());
        topBinding.recyclerRate.setAdapter(mAdapter);
        topBinding.tvNum.setText(reportEntity.getLawPointNum());
        topBinding.tvTitle.setText(lawName + "考点");
        // The overall rate row is shown only when a rate string is present; for example, "85" is
        // displayed as "85%".
        topBinding.llPercentAll.setVisibility(!TextUtils.isEmpty(reportEntity.getRightRate()) ? View.VISIBLE : View.GONE);
        topBinding.tvPercentAll.setText(reportEntity.getRightRate() + "%");
        adapter.setHeaderView(topBinding.getRoot());
    }

    /**
     * Each chart entry becomes a slice whose value is num and whose label is name; initColors
     * receives the same list, so slice colours follow entry order.
     */
    private void initPieChart(List<ReportListEntity.ReportChartEntity> reportList) {
        ArrayList<PieEntry> list = new ArrayList<>();
        if (!ObjectUtils.isEmpty(reportList)) {
            for (ReportListEntity.ReportChartEntity entity : reportList) {
                list.add(new PieEntry(entity.getNum(), entity.getName()));

            }
        }
        // With no entries, only the no-data text is set and all chart styling is skipped.
        if (list.isEmpty()) {
            topBinding.pieChart.setNoDataText("暂无数据");
        } else {
            topBinding.pieChart.setRotationEnabled(false);
            topBinding.pieChart.setHighlightPerTapEnabled(false);
            topBinding.pieChart.getLegend().setEnabled(false);
            topBinding.pieChart.setUsePercentValues(false);
            topBinding.pieChart.getDescription().setEnabled(false);
            // A text size of 0 for entry labels and values draws no text on the slices, and a hole
            // radius of 80 percent leaves a thin transparent ring.
            topBinding.pieChart.setEntryLabelTextSize(0);
            topBinding.pieChart.setExtraOffsets(5, 10, 5, 5);
            topBinding.pieChart.setDragDecelerationFrictionCoef(0.9f);
            topBinding.pieChart.setDrawHoleEnabled(true);
            topBinding.pieChart.setHoleColor(Color.TRANSPARENT);
            topBinding.pieChart.setHoleRadius(80);
            PieDataSet pieDataSet = new PieDataSet(list, "");
            pieDataSet.setColors(viewModel.initColors(reportList));
            pieDataSet.setValueTextColor(Color.BLACK);
            pieDataSet.setValueTextSize(0);
            PieData data = new PieData(pieDataSet);
            topBinding.pieChart.setData(data);
        }
        // Redraws in both branches, so the no-data text or the new data appears at once.
        topBinding.pieChart.invalidate();
    }
}
