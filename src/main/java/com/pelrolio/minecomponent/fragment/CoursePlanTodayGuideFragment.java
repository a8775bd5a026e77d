/*
 * Loads today's study-plan cards for one class plan and lets the user open cards or switch the
 * daily study-time option from a dropdown popup. initData asks the view model for the plan, and
 * the getPlanTodayLiveData observer stores the result in todayBean, resets selectedTimeId from it,
 * and builds or refreshes the card list. Card taps either first mark the card started and continue
 * in the getUpdateStudyState observer, or fetch question ids for "jy" cards, or open the card
 * detail directly. showPop reads todayBean, so the popup needs a completed plan load before llTime
 * is tapped.
 */
package com.pelrolio.minecomponent.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseVBFragment;
import com.pelrolio.app.utils.CardIntentUtil;
import com.pelrolio.library.utils.JAnalyticsUtil;
import com.pelrolio.library.utils.ToastUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.activity.Refreshable;
import com.pelrolio.minecomponent.adapter.CoursePlanTodayAdapter;
import com.pelrolio.minecomponent.databinding.FragmentCoursePlanTodayGuideBinding;
import com.pelrolio.minecomponent.entity.CoursePlanTime;
import com.pelrolio.minecomponent.entity.CoursePlanTodayBean;
import com.pelrolio.minecomponent.viewmodel.CoursePlanContinueViewModel;

import java.util.ArrayList;
import java.util.List;

public class CoursePlanTodayGuideFragment extends BaseVBFragment<FragmentCoursePlanTodayGuideBinding, CoursePlanContinueViewModel> implements Refreshable {
    /**
     * Starts empty and is overwritten by the server's time id on every plan result and by popup
     * picks; TimeAdapter compares rows against it to colour and tag them.
     */
    private String selectedTimeId = "";
    /**
     * Built lazily on the first showPop together with timeAdapter, then reused for every later
     * opening.
     */
    private PopupWindow pop;
    private TimeAdapter timeAdapter;
    private String classId;
    private String planId;
    private String pageSource;
    private CoursePlanTodayAdapter adapter;
    /**
     * Null until the first plan result arrives; showPop and getSelectedTime read its time list.
     */
    private CoursePlanTodayBean todayBean;

    /**
     * The three values travel under the keys "class_id", "id" and "source", which
     * initViewsAndEvents reads back.
     */
    public static CoursePlanTodayGuideFragment getInstance(String classId, String planId, String pageSource) {
        CoursePlanTodayGuideFragment fragment = new CoursePlanTodayGuideFragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", classId);
        bundle.putString("id", planId);
        bundle.putString("source", pageSource);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FragmentCoursePlanTodayGuideBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCoursePlanTodayGuideBinding.inflate(inflater, container, false);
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
        // Absent keys fall back to an empty string rather than null.
        classId = getArguments().getString("class_id", "");
        planId = getArguments().getString("id", "");
        pageSource = getArguments().getString("source", "");
        binding.llTime.setOnClickListener(v -> showPop());

    }

    /**
     * Called only for the first result that reaches the list; later results reuse the adapter
     * through setNewData. Only CardsDTO entries react to taps, and any other entity type in the
     * list is ignored.
     */
    private void initAdapter(List<MultiItemEntity> list) {
        adapter = new CoursePlanTodayAdapter(list);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MultiItemEntity entityMulti = adapter.getData().get(position);
            if (entityMulti instanceof CoursePlanTodayBean.CardsDTO) {
                CoursePlanTodayBean.CardsDTO entity = (CoursePlanTodayBean.CardsDTO) entityMulti;
                // A status-"0" card is first updated through the view model; the
                // getUpdateStudyState observer then repeats the "jy"/detail branching below, so
                // the card opens only after the update.
                if ("0".equals(entity.getCardStatus())) {
                    viewModel.updateStudyStatus(entity, planId);
                } else {
                    if (entity.getCardType().equals("jy")) {
                        // The loading dialog started here is hidden by the getUpdateTestIds or
                        // errorMsg observer.
                        showDialogLoading();
                        viewModel.getTestIds(entity, planId);
                    } else {
                        CardIntentUtil.jumpCardDetail(mContext, classId, entity, pageSource, planId);
                    }
                }
            }
        });
        // The adapter shows this view when its list is empty: the first button logs an analytics
        // event and requests more content, and the second closes the host activity.
        View emptyView = View.inflate(getContext(), R.layout.empty_course_plan_today, null);
        emptyView.findViewById(R.id.tv_continue).setOnClickListener(view -> {
            JAnalyticsUtil.today_plan_complete("继续学习");
            showDialogLoading();
            viewModel.getPlanTodayContinue(classId, planId);
        });
        emptyView.findViewById(R.id.tv_thanks).setOnClickListener(view -> {
            JAnalyticsUtil.today_plan_complete("不了，谢谢");
            getActivity().finish();
        });
        adapter.setEmptyView(emptyView);
    }


    private void showPop() {
        if (pop == null) {
            View popBinding = View.inflate(getContext(), R.layout.mine_pop_recycleview, null);
            // The width is taken from llTime when the popup is first created, and the popup is
            // reused after that.
            pop = new PopupWindow(popBinding, binding.llTime.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(true);
            pop.setFocusable(true);
            pop.setTouchable(true);
            // Undoes the 0.7 dimming applied when the popup is shown, however it is dismissed.
            pop.setOnDismissListener(() -> {
                setBackgroundAlpha(1f);
            });
            RecyclerView recyclerView = popBinding.findViewById(R.id.recyclerView);
            timeAdapter = new TimeAdapter(null);
            recyclerView.setAdapter(timeAdapter);
            timeAdapter.setOnItemClickListener((adapter, view, position) -> {
                CoursePlanTime coursePlanTime = timeAdapter.getData().get(position);
                String timeId = coursePlanTime.getId();
                // Tapping the time already selected only closes the popup; a different time
                // updates the label at once and asks the view model to update the plan with the
                // new time id.
                if (!timeId.equals(selectedTimeId)) {
                    selectedTimeId = timeId;
                    binding.tvTime.setText(getTimeSelectName(coursePlanTime));
                    showDialogLoading();
                    viewModel.updatePlanTodayData(classId, planId, selectedTimeId);
                }
                pop.dismiss();
            });
        }

        // 当前选中的时间放在首位
        List<CoursePlanTime> list = new ArrayList<>(todayBean.getTimeList());
        // When found, the selection appears twice: as the header at index 0 and in its own place.
        // For example, [A,B,C] with B selected becomes [B,A,B,C].
        CoursePlanTime selectedTime = getSelectedTime();
        if (selectedTime != null) {
            list.add(0, selectedTime);
        }
        // The list is rebuilt on every opening, so the header row always reflects the latest
        // selection.
        timeAdapter.setNewData(list);

        // With TOP|START gravity the popup's top-left corner lands on llTime's top-left screen
        // position, so the header row covers the row that opened it.
        int[] pos = calculatePos(binding.llTime);
        pop.showAtLocation(binding.llTime, Gravity.TOP | Gravity.START, pos[0], pos[1]);
        setBackgroundAlpha(0.7f);
    }

    /**
     * Changes the alpha of the whole activity window: 0.7 dims it behind the popup and 1 restores
     * it.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    /**
     * 获取当前view在屏幕上的坐标,作为弹出位置
     *
     * @param anchorView 当前view
     * @return 坐标
     */
    private static int[] calculatePos(final View anchorView) {
        final int[] xy = new int[2];
        anchorView.getLocationOnScreen(xy);
        return xy;
    }

    /**
     * Linear search by id that returns the first match, or null when nothing matches, such as when
     * selectedTimeId is empty or not in the list; showPop then adds no header and
     * getTimeSelectName returns "".
     */
    private CoursePlanTime getSelectedTime() {
        List<CoursePlanTime> list = todayBean.getTimeList();
        CoursePlanTime res = null;
        for (CoursePlanTime timeEntity : list) {
            if (timeEntity.getId().equals(selectedTimeId)) {
                res = timeEntity;
                break;
            }
        }
        return res;
    }

    /**
     * The loading dialog is hidden by the plan observer, or by the error observer on failure.
     */
    @Override
    protected void initData() {
        showDialogLoading();
        viewModel.getPlanTodayData(classId, planId);
    }

    /**
     * Inner class so convert can read selectedTimeId. Row 0 is the header copy of the selection
     * with the arrow; the rows after it are the choices.
     */
    class TimeAdapter extends BaseQuickAdapter<CoursePlanTime, BaseViewHolder> {
        public TimeAdapter(@Nullable List<CoursePlanTime> data) {
            super(R.layout.activity_course_plan_continue_item, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CoursePlanTime item) {
            int position = holder.getBindingAdapterPosition();
            // The selected time, or the only entry, is drawn in the darker colour and all other
            // rows in the lighter one.
            holder.setTextColor(R.id.tv_time, Color.parseColor(getData().size() == 1 || selectedTimeId.equals(item.getId()) ? "#454E59" : "#6F7E8B"));
            holder.setText(R.id.tv_time, getTimeSelectName(item));
            // The holder's flag means shown, so the "current" tag appears only on the selected
            // item in the list body. For [B,A,B,C] with B selected, it is shown at index 2 only.
            holder.setGone(R.id.tv_current, position != 0 && selectedTimeId.equals(item.getId()));
            // The modify arrow is visible only on the header; other rows keep its space as
            // invisible, while the divider is removed from the header and shown on every other
            // row.
            holder.setVisible(R.id.tv_modify, position == 0);
            holder.setGone(R.id.line, position != 0);
            TextView textView = holder.getView(R.id.tv_modify);
            // With a single entry there is nothing else to choose, so a down arrow is shown;
            // otherwise the header gets an up arrow.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getData().size() == 1 ?
                    ContextCompat.getDrawable(AppApplication.mContext, R.mipmap.arrow_down_gray) :
                    ContextCompat.getDrawable(AppApplication.mContext, R.mipmap.app_icon_arrow_top), null);
        }
    }

    /**
     * Replaces the ids used for every later request and reloads the plan; planId and pageSource
     * may arrive null here.
     */
    @Override
    public void refresh(@Nullable Object data, @NonNull String productType, @NonNull String classId, @Nullable String onlineId, @Nullable String planId, @Nullable String pageSource) {
        this.classId = classId;
        this.planId = planId;
        this.pageSource = pageSource;
        initData();
    }

    @Override
    protected void initObserver() {
        viewModel.getPlanTodayLiveData().observe(this, todayData -> {
            hideDialogLoading();
            this.todayBean = todayData;
            // The server's time id replaces any choice made earlier in the popup.
            selectedTimeId = todayData.getTimeId();
            if (!ObjectUtils.isEmpty(todayData.getTimeList())) {
                // If the server's id matches no entry, getSelectedTime returns null and the label
                // becomes empty.
                binding.tvTime.setText(getTimeSelectName(getSelectedTime()));
            }

            binding.llTop.setVisibility(ObjectUtils.isEmpty(todayData.getTimeList()) ? View.GONE : View.VISIBLE);
            // The separate empty layout is used only when there are no plans and isDayCard is "0".
            // With no plans and any other flag, the list stays visible with no items, so the
            // adapter's empty view with its continue and thanks buttons appears instead.
            if (ObjectUtils.isEmpty(todayData.getTodayPlans()) && "0".equals(todayData.getIsDayCard())) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.llEmpty.setVisibility(View.VISIBLE);
                // Returning here leaves the adapter and its previous items untouched.
                return;
            } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.llEmpty.setVisibility(View.GONE);
            }

            List<MultiItemEntity> listEntity = viewModel.formatList(todayData.getTodayPlans());
            if (adapter == null) {
                initAdapter(listEntity);
            } else {
                adapter.setNewData(listEntity);
            }
        });

        viewModel.getUpdateStudyState().observe(this, entity -> {
            if (entity.getCardType().equals("jy")) {
                showDialogLoading();
                viewModel.getTestIds(entity, planId);
            } else {
                CardIntentUtil.jumpCardDetail(mContext, classId, entity, pageSource, planId);
            }
        });

        // Ends the loading started for a "jy" card and opens the card only when question ids came
        // back; otherwise a short toast is shown.
        viewModel.getUpdateTestIds().observe(this, lawData -> {
            hideDialogLoading();
            if (!ObjectUtils.isEmpty(lawData.getQuestionIds())) {
                CardIntentUtil.jumpCardDetail(mContext, classId, lawData, pageSource, planId);
            } else {
                ToastUtils.showShortToast(getContext(), "暂无题目信息");
            }
        });

        // Any failed request ends whichever loading dialog is showing.
        viewModel.errorMsg.observe(this, entity -> {
            hideDialogLoading();
            ToastUtils.showShortToast(AppApplication.mContext, entity.getMessage());
        });
    }


    /**
     * Builds the time label from min and max. A null entry gives "", a max of "0" gives the rest
     * label, and an empty max adds the open-ended suffix, so min "3" with max "" gives "3小时以上".
     * Otherwise it shows a range, so min "1" with max "2" gives "1~2小时".
     */
    public String getTimeSelectName(CoursePlanTime date) {
        if (date == null) return "";
        if ("0".equals(date.getMax())) return "休息";
        String title = TextUtils.isEmpty(date.getMax()) ? "小时以上" : "~" + date.getMax() + "小时";
        String min = date.getMin();
        return min + title;
    }

}
