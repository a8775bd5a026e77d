/*
 * Shows a month calendar as the list header and, under it, the plan items for the tapped day.
 * Tapping an item opens its card detail; "jy" cards first fetch their question ids.
 * initViewsAndEvents reads the arguments, builds the calendar header, attaches it through
 * initAdapter, and stores today as selectedDay so a later initData or pull-to-refresh has a day to
 * request. Every result and error arrives through the LiveData observers in initObserver, which
 * end the loading dialog and the refresh.
 */
package com.pelrolio.minecomponent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseVBFragment;
import com.pelrolio.app.utils.CardIntentUtil;
import com.pelrolio.library.utils.ToastUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.adapter.CoursePlanTodayAdapter;
import com.pelrolio.minecomponent.databinding.FragmentCoursePlanAlreadyBinding;
import com.pelrolio.minecomponent.databinding.FragmentCoursePlanAlreadyTopBinding;
import com.pelrolio.minecomponent.entity.CoursePlanTodayBean;
import com.pelrolio.minecomponent.viewmodel.CoursePlanContinueViewModel;

import java.util.List;

public class CoursePlanAlreadyFragment extends BaseVBFragment<FragmentCoursePlanAlreadyBinding, CoursePlanContinueViewModel> {

    private FragmentCoursePlanAlreadyTopBinding headerBinding;
    private CoursePlanTodayAdapter adapter;
    private String selectedDay;
    private String classId;
    private String planId;
    private String pageSource;


    /**
     * The arguments use the keys that initViewsAndEvents reads back. Sort and stage names are
     * later joined with a space into pageSource, so "A" and "B" become "A B".
     */
    public static CoursePlanAlreadyFragment getInstance(String classId, String planId,String sortName,String stageName) {
        CoursePlanAlreadyFragment fragment = new CoursePlanAlreadyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", classId);
        bundle.putString("id", planId);
        bundle.putString("sort_name", sortName);
        bundle.putString("stage_name", stageName);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected FragmentCoursePlanAlreadyBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates with the fragment's own inflater and no container, ignoring both parameters.
        return FragmentCoursePlanAlreadyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<CoursePlanContinueViewModel> getViewModel() {
        return CoursePlanContinueViewModel.class;
    }

    @Override
    protected void onUserVisible() {
        initData();
    }

    @Override
    protected void initViewsAndEvents() {
        // getArguments() is dereferenced directly, so the fragment must be created through
        // getInstance.
        classId = getArguments().getString("class_id",  "");
        planId = getArguments().getString("id",  "");
        pageSource = getArguments().getString("sort_name", "") + " " + getArguments().getString("stage_name", "");
        // initCalendar must run first: initAdapter adds headerBinding's root as the list header,
        // and the next step reads today's date from that calendar.
        initCalendar();
        initAdapter();

        //加载今日
        selectedDay = viewModel.formatDate(headerBinding.myCalendar.getThisDay());

        // A pull-to-refresh reloads whichever day is currently selected, without the loading
        // dialog, since the refresh indicator shows progress.
        binding.smartRefresh.setOnRefreshListener(refreshLayout -> viewModel.getPlanAlreadyList(selectedDay,planId));
    }

    private void initCalendar() {
        headerBinding = FragmentCoursePlanAlreadyTopBinding.inflate(getLayoutInflater());
        headerBinding.tvCurrentTime.setText(viewModel.getCurrentMonthText("",""));

        //上一个月
        headerBinding.ibLast.setOnClickListener(view -> {
            // Before the month changes, days 1 to 31 are reset to transparent interval colours,
            // clearing any styling from the previous month.
            headerBinding.myCalendar.setIntervalData(1, 31, R.color.transparent, R.color.transparent, R.color.transparent);
            headerBinding.myCalendar.lastMonth();
        });

        //下一个月
        headerBinding.ibNext.setOnClickListener(view -> {
            headerBinding.myCalendar.setIntervalData(1, 31, R.color.transparent, R.color.transparent, R.color.transparent);
            headerBinding.myCalendar.nextMonth();
        });

        //点击日历
        headerBinding.myCalendar.setOnCalendarClickListener((view, position, day, s) -> {
            showDialogLoading();
            // The tapped day is remembered so that refresh and onUserVisible reload it rather than
            // today.
            selectedDay = s;
            viewModel.getPlanAlreadyList(s,planId);
        });

        // 日历标题切换
        headerBinding.myCalendar.setOnCalendarDateChangedListener((year, month) ->
                headerBinding.tvCurrentTime.setText(viewModel.getCurrentMonthText(String.valueOf(year), String.valueOf(month))));
    }

    //今日adapter
    private void initAdapter() {
        adapter = new CoursePlanTodayAdapter(null);
        adapter.addHeaderView(headerBinding.getRoot());

        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda parameter named adapter shadows the field, so the field is reached
            // through this.adapter.
            MultiItemEntity entity = this.adapter.getData().get(position);
            // Only card entries react to taps; other item types in the mixed list are ignored.
            if (entity instanceof CoursePlanTodayBean.CardsDTO) {
                CoursePlanTodayBean.CardsDTO data = (CoursePlanTodayBean.CardsDTO) entity;
                // "jy" cards cannot open until their question ids are loaded; getUpdateTestIds
                // delivers the result.
                if (data.getCardType().equals("jy")) {
                    showDialogLoading();
                    viewModel.getTestIds(data,planId);
                } else {
                    CardIntentUtil.jumpCardDetail(mContext, classId, data, pageSource,planId);
                }
            }
        });
    }


    @Override
    protected void initObserver() {
        viewModel.getPlanAlreadyLiveData().observe(this, coursePlanAlreadyBean -> {
            hideDialogLoading();
            binding.smartRefresh.finishRefresh();

            // The day's plans are turned by the view model into the mixed item list the adapter
            // renders.
            List<MultiItemEntity> multiItemEntityList = viewModel.formatList(coursePlanAlreadyBean.getTodayPlans());
            adapter.setNewData(multiItemEntityList);

            // A null or empty plan list shows the empty layout; the calendar stays because it is
            // the adapter's header.
            binding.llEmpty.setVisibility(ObjectUtils.isEmpty(coursePlanAlreadyBean.getTodayPlans()) ? View.VISIBLE : View.GONE);
        });

        viewModel.getUpdateTestIds().observe(this, cardsDTO -> {
            hideDialogLoading();

            // With no question ids, a toast is shown instead of opening the card.
            if (!ObjectUtils.isEmpty(cardsDTO.getQuestionIds())) {
                CardIntentUtil.jumpCardDetail(mContext, classId, cardsDTO, pageSource,planId);
            } else {
                ToastUtils.showShortToast(getContext(), "暂无题目信息");
            }
        });

        // Any failed request ends both the dialog and the refresh so neither stays stuck.
        viewModel.errorMsg.observe(this, error -> {
            hideDialogLoading();
            binding.smartRefresh.finishRefresh();
            ToastUtils.showShortToast(AppApplication.mContext, error.getMessage());
        });
    }

    @Override
    protected void initData() {
        showDialogLoading();
        // Also reached from onUserVisible, so the selected day is reloaded each time the page
        // becomes visible.
        viewModel.getPlanAlreadyList(selectedDay,planId);
    }

    @Override
    protected View getLoadingTargetView() {
        return binding.recyclerView;
    }


}
