/*
 * Study calendar screen with two modes: current classes keyed by onlineId and history classes
 * keyed by classId, chosen by the isHistoryClass extra. A calendar header sits above a
 * CourseGuidePlanAdapter list. Picking a day loads that day's guide list, and changing month loads
 * the month's study states, which are drawn as coloured marks. Requests go to
 * CourseGuideViewModel, and results come back through the LiveData observers set up in
 * initObserver, which hide the loading dialog and refresh the list or the marks. Row clicks either
 * start an unstarted card, open a card's detail or record a streak check-in for a stage.
 */
package com.pelrolio.minecomponent.activity;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseVBFloatingActivity;
import com.pelrolio.app.utils.CardIntentUtil;
import com.pelrolio.library.utils.ToastUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.adapter.CourseGuidePlanAdapter;
import com.pelrolio.minecomponent.databinding.CourseGuideCalendarBinding;
import com.pelrolio.minecomponent.databinding.CourseGuideCalendarTopBinding;
import com.pelrolio.minecomponent.entity.GuidePlanEntity;
import com.pelrolio.minecomponent.entity.StudyStateEntity;
import com.pelrolio.minecomponent.viewmodel.CourseGuideViewModel;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 学习日历、历史班级学习日历
 */
@RouteNode(path = "/CourseGuideCalendarActivity", desc = "学习日历")
public class CourseGuideCalendarActivity extends BaseVBFloatingActivity<CourseGuideCalendarBinding, CourseGuideViewModel> {
    private CourseGuideCalendarTopBinding headerBinding;
    private CourseGuidePlanAdapter adapter;
    /**
     * Formatted day string last chosen on the calendar, sent with every guide-list request,
     * including refreshes.
     */
    private String selectedDay;
    private String classId;
    private String className;
    private String pageSource;
    private String onlineId;
    private boolean isHistory;

    @Override
    protected void getBundleExtras(Bundle extras) {
        classId = extras.getString("class_id", "");
        className = extras.getString("class_name", "");
        onlineId = extras.getString("onlineId", "");
        isHistory = extras.getBoolean("isHistoryClass", false);
        // The class name followed by a page label that depends on isHistory, passed to the card
        // detail page as its source.
        pageSource = className + (isHistory ? "历史班级学习日历页面" : "学习日历页面");
    }

    @Override
    public String getClassId() {
        return classId;
    }

    @Override
    protected CourseGuideCalendarBinding getViewBinding() {
        return CourseGuideCalendarBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<CourseGuideViewModel> getViewModel() {
        return CourseGuideViewModel.class;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("学习日历");
        setPageSource(pageSource);
        // initCalendar must run before initAdapter, because the adapter adds headerBinding's root
        // as its header and selectedDay is read from the calendar it inflates.
        initCalendar();
        initAdapter();
        // selectedDay starts as the calendar's getThisDay value, formatted by the view model.
        selectedDay = viewModel.formatDate(headerBinding.myCalendar.getThisDay());
        // Pull-to-refresh just reruns initData, reloading both the selected day's list and the
        // displayed month's marks.
        binding.smartRefresh.setOnRefreshListener(some -> initData());

    }

    private void initCalendar() {
        headerBinding = CourseGuideCalendarTopBinding.inflate(getLayoutInflater());
        headerBinding.tvCurrentTime.setText(viewModel.getCurrentMonthText("", ""));
        headerBinding.ibLast.setOnClickListener(v -> {
            headerBinding.myCalendar.setIntervalData(1, 31, R.color.transparent, R.color.transparent, R.color.transparent);
            headerBinding.myCalendar.lastMonth();
        });
        headerBinding.ibNext.setOnClickListener(v -> {
            headerBinding.myCalendar.setIntervalData(1, 31, R.color.transparent, R.color.transparent, R.color.transparent);
            headerBinding.myCalendar.nextMonth();
        });
        // A day tap stores the day in selectedDay so later refreshes reload that day, then
        // requests its guide list by onlineId or, for history classes, by classId.
        headerBinding.myCalendar.setOnCalendarClickListener((v, data, position, day) -> {
            showDialogLoading();
            selectedDay = day;
            if (!isHistory) {
                viewModel.getCalendarGuideList(selectedDay, onlineId);
            } else {
                viewModel.getHistoryGuideList(selectedDay, classId);
            }
        });
        // A month change updates the header text and reloads only that month's study states; the
        // list below keeps showing selectedDay.
        headerBinding.myCalendar.setOnCalendarDateChangedListener((year, month) -> {
            showDialogLoading();
            headerBinding.tvCurrentTime.setText(viewModel.getCurrentMonthText(String.valueOf(year), String.valueOf(month)));
            if (!isHistory) {
                viewModel.getCalendarStudyInfo(viewModel.getCurrentMonthParam(String.valueOf(year), String.valueOf(month)), onlineId);
            } else {
                viewModel.getHistoryStudyInfo(viewModel.getCurrentMonthParam(String.valueOf(year), String.valueOf(month)), classId);
            }
        });
    }

    private void initAdapter() {
        adapter = new CourseGuidePlanAdapter(null, isHistory);
        adapter.addHeaderView(headerBinding.getRoot());
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            MultiItemEntity entity = adapter.getData().get(position);
            if (view.getId() == R.id.ll_child_item) {
                // The casts assume ll_child_item belongs to card rows and tv_streak to stage rows
                // of the multi-item list.
                GuidePlanEntity.CardEntity cardEntity = (GuidePlanEntity.CardEntity) entity;
                // An unstarted card ("0") is first started in its plan. The detail page opens from
                // the getUpdateStudyState observer once that succeeds.
                if ("0".equals(cardEntity.getCardStatus())) {
                    viewModel.updateStudyStatus(cardEntity, cardEntity.getPlanUserId());
                } else {
                    // A started card opens directly, using its own plan user id and online id.
                    CardIntentUtil.jumpCardDetail(mContext, classId, cardEntity, pageSource, cardEntity.getPlanUserId(), cardEntity.getOnlineId());
                }
            } else if (view.getId() == R.id.tv_streak) {
                GuidePlanEntity.GuidePlanStageEntity stageEntity = (GuidePlanEntity.GuidePlanStageEntity) entity;
                // Only a stage in state "0" can check in; taps on stages in any other state do
                // nothing.
                if ("0".equals(stageEntity.getState())) {
                    showDialogLoading();
                    // The stage date is turned into a Date and formatted by the view model, and is
                    // sent together with the stage's getFinishCard value.
                    viewModel.studyStreak(classId, onlineId, stageEntity.getPlanUserId(), viewModel.formatDate(new Date(stageEntity.getDate())), stageEntity.getFinishCard());
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initObserver() {
        // The list is copied into a MultiItemEntity list for setNewData, and expandAll opens every
        // expandable row so its children show; the empty view is visible only when the list is
        // empty.
        viewModel.getGuideList().observe(this, list -> {
            hideDialogLoading();
            binding.smartRefresh.finishRefresh();
            binding.llEmpty.setVisibility(ObjectUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
            List<MultiItemEntity> entityList = new ArrayList<>(list);
            adapter.setNewData(entityList);
            adapter.expandAll();
        });
        viewModel.getStudyInfo().observe(this, list -> {
            hideDialogLoading();
            // Existing marks are cleared first so a month with fewer study days keeps no stale
            // ones; states "0", "1" and "2" map to red, green and orange markers, and any other
            // state gets no mark.
            headerBinding.myCalendar.removeAllMarks();
            if (!ObjectUtils.isEmpty(list)) {
                for (StudyStateEntity item : list) {
                    if ("0".equals(item.getState())) {
                        headerBinding.myCalendar.addMark(item.getStudyDay(), R.drawable.calendar_marker_red);
                    } else if ("1".equals(item.getState())) {
                        headerBinding.myCalendar.addMark(item.getStudyDay(), R.drawable.calendar_marker_green);
                    } else if ("2".equals(item.getState())) {
                        headerBinding.myCalendar.addMark(item.getStudyDay(), R.drawable.calendar_marker_orange);
                    }
                }
            }

        });
        // After a successful check-in, initData reloads the day list and the month marks so the
        // stage and the calendar reflect it.
        viewModel.getStreak().observe(this, item -> {
            hideDialogLoading();
            ToastUtils.showShortToast(AppApplication.mContext, "打卡成功");
            initData();
        });
        viewModel.getUpdateStudyState().observe(this, item -> {
            // Uses the returned item's own plan user id and online id rather than those of the
            // tapped entity.
            CardIntentUtil.jumpCardDetail(mContext, classId, item, pageSource, item.getPlanUserId(), item.getOnlineId());
        });
        // Any view-model error closes both the dialog and the pull-to-refresh spinner so neither
        // stays stuck.
        viewModel.errorMsg.observe(this, item -> {
            hideDialogLoading();
            binding.smartRefresh.finishRefresh();
            ToastUtils.showShortToast(AppApplication.mContext, item.getMessage());
        });
    }

    @Override
    protected void initData() {
        showDialogLoading();
        // The month parameter comes from the calendar's displayed year and month, not from
        // selectedDay, so after navigating months the two can point at different months.
        String currentItem = viewModel.getCurrentMonthParam(String.valueOf(headerBinding.myCalendar.getCalendarYear()),
                String.valueOf(headerBinding.myCalendar.getCalendarMonth()));
        // Two requests go out under the single dialog shown above, and either observer may hide it
        // when its result arrives.
        if (!isHistory) {
            viewModel.getCalendarGuideList(selectedDay, onlineId);
            viewModel.getCalendarStudyInfo(currentItem, onlineId);
        } else {
            viewModel.getHistoryGuideList(selectedDay, classId);
            viewModel.getHistoryStudyInfo(currentItem, classId);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return binding.recyclerView;
    }
}
