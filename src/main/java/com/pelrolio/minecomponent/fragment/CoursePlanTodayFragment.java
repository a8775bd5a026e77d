/*
 * Shows today's study plan for a class plan, with a collapsible picker of time options above the
 * card list. getPlanTodayData, the refresh and updatePlanTodayData all answer through the
 * getPlanTodayLiveData observer. It stores todayBean and selectedTimeId, collapses the picker to
 * the selected entry, and builds the card adapter on the first non-empty result. Card taps either
 * open the detail, fetch question ids for "jy" cards, or first update an unstudied card's status
 * and then continue through the getUpdateStudyState observer. todayBean and selectedTimeId are
 * shared by the observer, the picker's click handlers and TimeAdapter, so the picker relies on a
 * result having arrived.
 */
package com.pelrolio.minecomponent.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseVBFragment;
import com.pelrolio.app.utils.CardIntentUtil;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.utils.JAnalyticsUtil;
import com.pelrolio.library.utils.ToastUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.adapter.CoursePlanTodayAdapter;
import com.pelrolio.minecomponent.databinding.FragmentCoursePlanTodayBinding;
import com.pelrolio.minecomponent.entity.CoursePlanTime;
import com.pelrolio.minecomponent.entity.CoursePlanTodayBean;
import com.pelrolio.minecomponent.viewmodel.CoursePlanContinueViewModel;
import com.noober.background.drawable.DrawableCreator;

import java.util.ArrayList;
import java.util.List;

public class CoursePlanTodayFragment extends BaseVBFragment<FragmentCoursePlanTodayBinding, CoursePlanContinueViewModel> {

    private CoursePlanTodayAdapter adapter;
    private TimeAdapter timeAdapter;

    /**
     * The latest plan result, null until the first observer call; its time list feeds picker
     * expansion and getSelectedTime.
     */
    private CoursePlanTodayBean todayBean;
    private String classId;
    private String planId;
    private String pageSource;
    /**
     * Id of the chosen time option, starting empty; TimeAdapter compares each entry against it to
     * pick colours and the current marker.
     */
    private String selectedTimeId = "";
    private String sortName;
    private String stageName;

    public static CoursePlanTodayFragment getInstance(String classId, String planId,String sortName,String stageName) {
        CoursePlanTodayFragment fragment = new CoursePlanTodayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", classId);
        bundle.putString("id", planId);
        bundle.putString("sort_name", sortName);
        bundle.putString("stage_name", stageName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FragmentCoursePlanTodayBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCoursePlanTodayBinding.inflate(inflater,container,false);
    }

    @Override
    protected Class<CoursePlanContinueViewModel> getViewModel() {
        return CoursePlanContinueViewModel.class;
    }

    @Override
    protected View getLoadingTargetView() {
        return binding.recyclerView;
    }

    @Override
    protected void initViewsAndEvents() {
        classId = getArguments().getString("class_id", "");
        planId = getArguments().getString("id", "");
        sortName = getArguments().getString("sort_name", "");
        stageName = getArguments().getString("stage_name", "");
        pageSource = sortName + " " + stageName;
        // Refresh reloads by class and plan only; the chosen time id is not sent, unlike
        // updatePlanTodayData.
        binding.smartRefresh.setOnRefreshListener(refreshLayout -> viewModel.getPlanTodayData(classId, planId));

        initTimeAdapter();
    }

    /**
     * Called once, from the observer, the first time the list is shown; later results go through
     * setNewData. The adapter's empty view appears when the list shown is empty.
     */
    private void initAdapter(List<MultiItemEntity> multiItemEntityList) {
        adapter = new CoursePlanTodayAdapter(multiItemEntityList);
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity entity = this.adapter.getData().get(position);
            if (entity instanceof CoursePlanTodayBean.CardsDTO) {
                CoursePlanTodayBean.CardsDTO data = (CoursePlanTodayBean.CardsDTO) entity;

                //未学习的卡片先更新学习状态
                if ("0".equals(data.getCardStatus())) {
                    viewModel.updateStudyStatus(data, planId);
                } else if (data.getCardType().equals("jy")) {
                    showDialogLoading();
                    viewModel.getTestIds(data,planId);
                } else {
                    CardIntentUtil.jumpCardDetail(mContext, classId, data, pageSource, planId);
                }
            }
        });

        // Inflated without a parent because the adapter hosts it as its empty view.
        View emptyView = View.inflate(getContext(), R.layout.empty_course_plan_today, null);
        emptyView.findViewById(R.id.tv_continue).setOnClickListener(view -> {
            JAnalyticsUtil.today_plan_complete("继续学习");
            showDialogLoading();
            viewModel.getPlanTodayContinue(classId, planId);
        });
        emptyView.findViewById(R.id.tv_thanks).setOnClickListener(view -> {
            JAnalyticsUtil.today_plan_complete("不了，谢谢");
            // Closes the whole host activity, not just this page.
            getActivity().finish();
        });

        adapter.setEmptyView(emptyView);
    }

    private void initTimeAdapter() {
        setTopBg(true);

        timeAdapter = new TimeAdapter(null);
        binding.recyclerTime.setAdapter(timeAdapter);

        timeAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            //收起状态下点击，展开全部时间
            if (timeAdapter.getData().size() == 1) {
                JAnalyticsUtil.today_plan_adjust();

                List<CoursePlanTime> timeList = new ArrayList<>(todayBean.getTimeList());
                timeList.add(0, timeAdapter.getData().get(0));
                timeAdapter.setNewData(timeList);

                //展示时间列表
                setTopBg(false);
            } else {
                // Any row, including the header copy at index 0, selects that option, collapses
                // the picker and requests a rebuilt plan.
                CoursePlanTime coursePlanTime = timeAdapter.getData().get(i);
                selectedTimeId = coursePlanTime.getId();

                List<CoursePlanTime> timeList = new ArrayList<>();
                timeList.add(coursePlanTime);
                timeAdapter.setNewData(timeList);

                //收起并按所选时间更新今日计划
                setTopBg(true);

                showDialogLoading();
                // The rebuilt plan comes back through getPlanTodayLiveData, which resets
                // selectedTimeId from the returned timeId.
                viewModel.updatePlanTodayData(classId, planId, selectedTimeId);
            }
        });

        //点击背景收起
        binding.llTopBg.setOnClickListener(v -> {
            // Tapping the background collapses the picker to the selected option without sending
            // any request.
            List<CoursePlanTime> timeList = new ArrayList<>();
            timeList.add(getSelectedTime());
            timeAdapter.setNewData(timeList);

            setTopBg(true);
        });
    }

    /**
     * Linear search by id; returns null when no option matches selectedTimeId, and that null would
     * then become the collapsed picker's only entry.
     */
    private CoursePlanTime getSelectedTime() {
        for (CoursePlanTime time : todayBean.getTimeList()) {
            if (time.getId().equals(selectedTimeId)) {
                return time;
            }
        }
        return null;
    }

    //改变top的弹窗
    private void setTopBg(boolean isCollapse) {
        // 12dp converted to pixels for the rounded top corners.
        int round = DensityUtils.dip2px(AppApplication.mContext, 12);
        Drawable drawableBg;
        ViewGroup.LayoutParams layoutParams = binding.llTopBg.getLayoutParams();

        // Collapsed: the top wraps its content on a plain white background. Expanded: it fills the
        // parent and the inner panel gets rounded top corners.
        if (isCollapse) {
            drawableBg = new DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#ffffff"))
                    .build();

            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            drawableBg = new DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#ffffff"))
                    .setCornersRadius(round, round, 0, 0)
                    .build();
        }

        binding.llTop.setBackground(drawableBg);
        binding.llTopBg.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        showDialogLoading();
        viewModel.getPlanTodayData(classId, planId);
    }

    @Override
    protected void onUserVisible() {
        initData();
    }

    @Override
    protected void initObserver() {
        viewModel.getPlanTodayLiveData().observe(this, todayBean -> {
            hideDialogLoading();
            binding.smartRefresh.finishRefresh();

            this.todayBean = todayBean;
            // The selection is taken from each result, so a choice made in the picker persists
            // only as the returned timeId.
            selectedTimeId = todayBean.getTimeId();
            // The picker is filled only when the result has time options; otherwise the next step
            // hides it.
            if (!ObjectUtils.isEmpty(todayBean.getTimeList())) {
                List<CoursePlanTime> timeList = new ArrayList<>();
                timeList.add(getSelectedTime());
                timeAdapter.setNewData(timeList);
            }

            //无时间列表时隐藏顶部
            binding.llTopBg.setVisibility(ObjectUtils.isEmpty(todayBean.getTimeList()) ? View.GONE : View.VISIBLE);
            //调整刷新的位置
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smartRefresh.getLayoutParams();
            // A 70dp margin keeps the list clear of the visible picker; it drops to 0 when the
            // picker is hidden.
            layoutParams.topMargin =
                    ObjectUtils.isEmpty(todayBean.getTimeList()) ? 0 : DensityUtils.dip2px(AppApplication.mContext, 70);
            binding.smartRefresh.setLayoutParams(layoutParams);

            // The page's own empty layout is used only when there are no plans and isDayCard is
            // "0". With no plans and any other isDayCard, an empty list is shown, which brings up
            // the adapter's continue/thanks empty view.
            if (ObjectUtils.isEmpty(todayBean.getTodayPlans()) && "0".equals(todayBean.getIsDayCard())) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.llEmpty.setVisibility(View.VISIBLE);
            } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.llEmpty.setVisibility(View.GONE);

                List<MultiItemEntity> multiItemEntityList = viewModel.formatList(todayBean.getTodayPlans());
                if (adapter == null) {
                    initAdapter(multiItemEntityList);
                } else {
                    adapter.setNewData(multiItemEntityList);
                }
            }
        });

        // No loading dialog was shown for the status update, so nothing is hidden before
        // continuing the tap.
        viewModel.getUpdateStudyState().observe(this, cardsDTO -> {
            if (cardsDTO.getCardType().equals("jy")) {
                showDialogLoading();
                viewModel.getTestIds(cardsDTO,planId);
            } else {
                CardIntentUtil.jumpCardDetail(mContext, classId, cardsDTO, pageSource, planId);
            }
        });

        viewModel.getUpdateTestIds().observe(this, cardsDTO -> {
            hideDialogLoading();

            if (!ObjectUtils.isEmpty(cardsDTO.getQuestionIds())) {
                CardIntentUtil.jumpCardDetail(mContext, classId, cardsDTO, pageSource, planId);
            } else {
                ToastUtils.showShortToast(getContext(), "暂无题目信息");
            }
        });

        viewModel.errorMsg.observe(this, error -> {
            hideDialogLoading();
            binding.smartRefresh.finishRefresh();
            ToastUtils.showShortToast(AppApplication.mContext, error.getMessage());
        });
    }


    /**
     * Inner class, so convert reads the fragment's current selectedTimeId directly.
     */
    class TimeAdapter extends BaseQuickAdapter<CoursePlanTime, BaseViewHolder> {

        public TimeAdapter(@Nullable List<CoursePlanTime> data) {
            super(R.layout.activity_course_plan_continue_item, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, CoursePlanTime coursePlanTime) {
            // The row position decides whether this entry is the header row (0) or a listed
            // option.
            int position = baseViewHolder.getBindingAdapterPosition();

            // Dark text when the picker is collapsed or the entry is selected; lighter text for
            // the other options.
            baseViewHolder.setTextColor(
                    R.id.tv_time,
                    Color.parseColor(
                            getData().size() == 1 || selectedTimeId.equals(coursePlanTime.getId()) ? "#454E59" : "#6F7E8B"
                    )
            );

            String minText;
            // A max of "0" shows the rest label. An empty max gives min plus "hours or more", e.g.
            // min 3 gives "3小时以上". Otherwise the label is a range, e.g. min 1 and max 2 give
            // "1~2小时".
            if ("0".equals(coursePlanTime.getMax())) {
                minText = "休息";
            } else {
                String maxText = TextUtils.isEmpty(coursePlanTime.getMax()) ? "小时以上" : ("~" + coursePlanTime.getMax() + "小时");
                minText = coursePlanTime.getMin() + maxText;
            }

            baseViewHolder.setText(R.id.tv_time, minText);

            // The current marker depends on the row being a listed option (not row 0) that matches
            // selectedTimeId; the divider's state depends only on the row not being row 0.
            baseViewHolder.setGone(R.id.tv_current, position != 0 && selectedTimeId.equals(coursePlanTime.getId()));
            baseViewHolder.setVisible(R.id.tv_modify, position == 0);
            baseViewHolder.setGone(R.id.line, position != 0);

            TextView tvModify = baseViewHolder.getView(R.id.tv_modify);
            // The modify label's arrow points down while collapsed (one entry) and up while the
            // full list is expanded.
            tvModify.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    getData().size() == 1 ?
                            ContextCompat.getDrawable(AppApplication.mContext, R.mipmap.arrow_down_gray) :
                            ContextCompat.getDrawable(AppApplication.mContext, R.mipmap.app_icon_arrow_top),
                    null
            );
        }
    }
}
