/*
 * Shows a learning report: a total count, a report date, and one tab plus one page for each law
 * entry returned by the view model. getBundleExtras reads the plan id, online id and title and
 * maps the integer type to "today", "week" or "all". initData requests the report with these
 * values, and the observer fills the header, the tab strip and the ViewPager2. Tabs and pages stay
 * in step in both directions, and each page is a MineLearnReportSelfFragment built from the
 * activity's parameters and one law entry.
 */
package com.pelrolio.minecomponent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelrolio.app.base.BaseVBActivity;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.adapter.LawTabAdapter;
import com.pelrolio.minecomponent.databinding.MineActivityLearnReportSelfBinding;
import com.pelrolio.minecomponent.entity.ReportLawEntity;
import com.pelrolio.minecomponent.fragment.MineLearnReportSelfFragment;
import com.pelrolio.minecomponent.viewmodel.MineLearnReportSelfViewModule;

import java.util.List;

/**
 * 学习报告详情
 */
public class MineLearnReportSelfActivity  extends BaseVBActivity<MineActivityLearnReportSelfBinding, MineLearnReportSelfViewModule> {
    private String planId;//计划ID
    private String onlineId;//线上课程ID
    private String typeName;//title名字
    private String type;
    private LawTabAdapter tabAdapter;
    private LearnReportAdapter adapter;
    public static final String TYPE_DAY = "today";
    public static final String TYPE_WEEK = "week";
    public static final String TYPE_ALL = "all";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarColor(this, ResourcesCompat.getColor(getResources(), R.color.transparent,
                null));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // There is no default here, so a missing plan_id stays null and is passed on to the view
        // model and to every page fragment.
        planId = extras.getString("plan_id");
        onlineId = extras.getString("onlineId","");
        typeName = extras.getString("title","");
        // A missing "type" reads as 0 and maps to "today"; 1 maps to "week", and any other value,
        // for example 2 or -1, maps to "all".
        final int intType = extras.getInt("type");
        if(intType== 0){
            type = TYPE_DAY;
        }else if(intType== 1){
            type = TYPE_WEEK;
        }else {
            type = TYPE_ALL;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        super.setTitle("智能图谱");
        // The title text is the passed-in title followed by a fixed suffix; an empty title leaves
        // only the suffix.
        binding.tvTitle.setText(typeName+"数据共覆盖");
        mToolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        setStatusView();
        // The tab adapter starts without data and is filled by setNewData when the report arrives.
        tabAdapter = new LawTabAdapter(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.recyclerView.setAdapter(tabAdapter);

        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Scrolling the tab strip and moving the highlight keep the tabs in step when the
                // user swipes pages.
                binding.recyclerView.smoothScrollToPosition(position);
                tabAdapter.setSelected(position);
            }
        });
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Passing false jumps to the tapped page without a swipe animation.
            binding.viewpager.setCurrentItem(position, false);
        });
        // Up to 8 pages on each side of the current page are kept alive, so switching between them
        // does not recreate their fragments.
        binding.viewpager.setOffscreenPageLimit(8);

    }

    private void setStatusView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.statusView.getLayoutParams();
        // The spacer view takes the status bar height so content starts below the transparent
        // status bar.
        layoutParams.height = BarUtils.getStatusBarHeight();
        binding.statusView.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        showDialogLoading();
        viewModel.getReportLawData(planId, type, onlineId);
    }

    @Override
    protected void initObserver() {
        viewModel.reportLawLivedata.observe(this, entity -> {
            hideDialogLoading();
            // Spaces pad the number on both sides inside the surrounding header text.
            binding.tvNum.setText(" " + entity.getTotal() + " ");
            binding.tvDate.setText("统计时间：" + entity.getReportDate());
            tabAdapter.setNewData(entity.getLaws());
            // The tab list is set before this check; an empty or null list leaves the pager
            // without an adapter and shows the empty state instead.
            if(!ObjectUtils.isEmpty(entity.getLaws())){
                tabAdapter.setSelected(0);
                // The same list backs the tabs and the pages, so tab i always matches page i; each
                // new result replaces the pager adapter and its pages.
                adapter = new LearnReportAdapter(this, entity.getLaws());
                binding.viewpager.setAdapter(adapter);
            }else {
                toggleShowEmpty(true, "暂无数据", null);
            }
        });

        // Errors hide the loading dialog as well, so the report screen does not stay blocked.
        viewModel.errorMsg.observe(this, entity -> {
            hideDialogLoading();
            ToastUtils.showShort(entity.getMessage());
        });
    }

    @Override
    protected MineActivityLearnReportSelfBinding getViewBinding() {
        return MineActivityLearnReportSelfBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<MineLearnReportSelfViewModule> getViewModel() {
        return MineLearnReportSelfViewModule.class;
    }

    @Override
    protected View getLoadingTargetView() {
        return binding.llContent;
    }

    /**
     * As an inner class, the adapter reads the activity's planId, type and onlineId when each
     * fragment is created.
     */
    class LearnReportAdapter extends FragmentStateAdapter {
        private List<ReportLawEntity.LawTabEntity> beans;

        public LearnReportAdapter(@NonNull FragmentActivity fragmentActivity, List<ReportLawEntity.LawTabEntity> beans) {
            super(fragmentActivity);
            this.beans = beans;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            ReportLawEntity.LawTabEntity item = beans.get(position);
            // Fragments are created lazily by position from the law entry at that index, using its
            // id and name.
            return MineLearnReportSelfFragment.getInstance(planId, item.getId(), item.getName(), type, onlineId);
        }

        @Override
        public int getItemCount() {
            // beans is non-null here because the adapter is only built after the list is checked
            // as non-empty.
            return beans.size();
        }
    }
}
