/*
 * Renders a study plan as a three-level expandable list: day rows (type 0) that expand into stage
 * rows (type 1) and card rows (type 2). convert dispatches on the item type and casts to the
 * matching GuidePlanEntity class, so each item's type must agree with its class. Day rows toggle
 * their children through the base adapter's expand and collapse, and label the date relative to
 * today. Stage rows show progress and a check-in button whose visibility also depends on
 * isHistory. Card rows pick an icon and background by card type, and clicks on the check-in button
 * and card row are registered as child clicks.
 */
package com.pelrolio.minecomponent.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.GuidePlanEntity;
import com.noober.background.drawable.DrawableCreator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 描述：学习计划核心
 */
public class CourseGuidePlanAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * When true, a finished stage that has not been checked in shows its day block instead of the
     * check-in button.
     */
    private boolean isHistory;

    public CourseGuidePlanAdapter(List<MultiItemEntity> data, boolean isHistory) {
        super(data);
        addItemType(0, R.layout.mine_course_guide_plan_parent_item);
        addItemType(1, R.layout.mine_course_guide_plan_middle_item);
        addItemType(2, R.layout.mine_course_guide_plan_child_item);
        this.isHistory = isHistory;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) {//父条目
            GuidePlanEntity pEntity = (GuidePlanEntity) item;
            setParentData(helper, pEntity);
            helper.itemView.setOnClickListener(v -> {
                // The position is read at click time, because expanding or collapsing rows above
                // can shift this row after it was bound.
                int pos = helper.getBindingAdapterPosition();
                // The icon is flipped before the toggle, so it already shows the state the row is
                // entering, matching what setParentData draws on rebind.
                helper.setImageResource(R.id.img_expand, pEntity.isExpanded() ? R.mipmap.expand_icon : R.mipmap.expanded_icon);
                if (pEntity.isExpanded()) {
                    collapse(pos);
                } else {
                    expand(pos);
                }
            });
        } else if (item.getItemType() == 1) {//中间条目
            GuidePlanEntity.GuidePlanStageEntity cEntity = (GuidePlanEntity.GuidePlanStageEntity) item;
            setMiddleData(helper, cEntity);
        } else if (item.getItemType() == 2) {//子条目
            GuidePlanEntity.CardEntity cEntity = (GuidePlanEntity.CardEntity) item;
            setChildData(helper, cEntity);
        }
    }

    private void setParentData(BaseViewHolder helper, GuidePlanEntity entity) {
        helper.setImageResource(R.id.img_expand, !entity.isExpanded() ? R.mipmap.expand_icon : R.mipmap.expanded_icon);
        String dateStr = formatTimestamp(entity.getStudyDay());
        helper.setText(R.id.tv_name, dateStr);

        String dateStatus = formatTimestampName(entity.getStudyDay());
        helper.setText(R.id.tv_day_name, dateStatus);
        // The label shows only for yesterday, today or tomorrow; other days give an empty string
        // and the view is hidden.
        helper.setGone(R.id.tv_day_name, !TextUtils.isEmpty(dateStatus));
        if (!TextUtils.isEmpty(dateStatus)) {
            helper.setTextColor(R.id.tv_day_name, Color.parseColor("#ffffff"));
            int cornerRadius = DensityUtils.dip2px(mContext, 10);
            // Red is only the starting fill and is overwritten in every branch below.
            DrawableCreator.Builder builder = new DrawableCreator.Builder().setCornersRadius(cornerRadius).setSolidColor(Color.parseColor("#F15555"));
            if ("昨天".equals(dateStatus)) {//昨天
                builder.setSolidColor(Color.parseColor("#F15555"));
            } else if ("今天".equals(dateStatus)) {//今天
                builder.setSolidColor(Color.parseColor("#6AD07D"));
            } else {//明天
                builder.setSolidColor(Color.parseColor("#E8EBEC"));
                helper.setTextColor(R.id.tv_day_name, Color.parseColor("#B7BEC5"));
            }
            helper.getView(R.id.tv_day_name).setBackground(builder.build());
        }
    }

    private void setMiddleData(BaseViewHolder helper, GuidePlanEntity.GuidePlanStageEntity entity) {
        helper.addOnClickListener(R.id.tv_streak);
        helper.setText(R.id.tv_stage_name, entity.getStageName());
        helper.setText(R.id.tv_detail_name, entity.getOnlineName());
        helper.setText(R.id.tv_day, "day" + entity.getDay());
        helper.setText(R.id.tv_study_info, entity.getFinishCard() + "/" + entity.getAllCard());

        // Progress is compared with equals on the two values, so 5 finished of 5 counts as
        // finished.
        boolean taskFinished = entity.getAllCard().equals(entity.getFinishCard());
        // A state of "1" or "2" counts as checked in.
        boolean punchedCard = "1".equals(entity.getState()) || "2".equals(entity.getState());
        // Normally the button shows when the stage is finished or checked in, and the day block
        // shows only when neither holds.
        helper.setGone(R.id.tv_streak, taskFinished || punchedCard);
        helper.setGone(R.id.ll_day, !taskFinished && !punchedCard);
        // In history mode, a finished but unchecked stage swaps that: the button is hidden and the
        // day block is shown.
        if (isHistory && taskFinished && !punchedCard) {
            helper.setGone(R.id.tv_streak, !isHistory);
            helper.setGone(R.id.ll_day, isHistory);
        }

        int cornerRadius = DensityUtils.dip2px(mContext, 16);
        DrawableCreator.Builder builder = new DrawableCreator.Builder().setCornersRadius(cornerRadius);
        // Checked-in stages get a flat light-blue fill; the others get an angle-0 blue gradient,
        // with the day number in the label.
        if ("1".equals(entity.getState()) || "2".equals(entity.getState())) {
            helper.setText(R.id.tv_streak, "已打卡");
            builder.setSolidColor(Color.parseColor("#BBD8FB"));
        } else {//蓝色渐变
            helper.setText(R.id.tv_streak, "day" + entity.getDay() + " 打卡");
            builder.setGradientAngle(0)
                    .setGradientColor(Color.parseColor("#217FF3"), Color.parseColor("#73B8FF"));
        }
        helper.getView(R.id.tv_streak).setBackground(builder.build());

        ConstraintLayout layout = helper.getView(R.id.cons_content);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) layout.getLayoutParams();
        // A stage flagged first sits flush; later ones get an 18dp gap above.
        lp.topMargin = entity.isFirst() ? 0 : DensityUtils.dip2px(mContext, 18);
        layout.setLayoutParams(lp);
    }

    private void setChildData(BaseViewHolder helper, GuidePlanEntity.CardEntity entity) {
        helper.addOnClickListener(R.id.ll_child_item);
        helper.setText(R.id.tv_name, entity.getZhishiName());
        helper.setImageResource(R.id.img_card_type, getCardImage(entity.getCardType()));
        // Card status "2" shows the complete icon; any other status shows the incomplete one.
        helper.setImageResource(R.id.img_card_status, "2".equals(entity.getCardStatus()) ? R.mipmap.course_complete_icon : R.mipmap.course_incomplete_icon);

        int cornerRadius = DensityUtils.dip2px(mContext, 12);
        DrawableCreator.Builder builder = new DrawableCreator.Builder().setSolidColor(Color.parseColor("#ffffff"));
        // Only the last card gets 12dp radii, on the first two corner arguments with 0 for the
        // others; all other cards keep square corners.
        if (entity.isLast()) {
            builder.setCornersRadius(cornerRadius, cornerRadius, 0, 0);
        }
        helper.getView(R.id.ll_child_item).setBackground(builder.build());

        // Both layouts are reset to normal on every bind because holders are recycled; without
        // this, a reused test-card row would keep its test layout.
        helper.setGone(R.id.ll_test, false);
        helper.setGone(R.id.ll_normal, true);
        int bottomRadius = DensityUtils.dip2px(mContext, 24);
        DrawableCreator.Builder middleBuilder = new DrawableCreator.Builder().setSolidColor(Color.parseColor("#ffffff"));
        // Test card types fcs and jdcs get a pink, 24dp-rounded content background and the test
        // layout.
        if ("fcs".equals(entity.getCardType()) || "jdcs".equals(entity.getCardType())) {
            middleBuilder.setSolidColor(Color.parseColor("#FEF4F4")).setCornersRadius(bottomRadius);
            helper.setGone(R.id.ll_test, true);
            helper.setGone(R.id.ll_normal, false);
        }
        helper.getView(R.id.ll_child_content).setBackground(middleBuilder.build());
    }


    private int getCardImage(String typeStr) {
        // Unknown types fall back to the same blue icon as xc.
        int resId = R.mipmap.card_blue_icon;
        switch (typeStr) {
            case "xc":
                resId = R.mipmap.card_blue_icon;
                break;
            case "zy":
                resId = R.mipmap.card_green_icon;
                break;
            case "jy":
                resId = R.mipmap.card_memory_icon;
                break;
            case "cx":
                resId = R.mipmap.card_orange_icon;
                break;
            case "fcs":
            case "jdcs":
                resId = R.mipmap.card_red_icon;
                break;
        }
        return resId;
    }

    public String formatTimestamp(long timestamp) {
        try {
            // Formats as a two-digit month and day with the full Chinese weekday name; any
            // exception yields an empty string.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA);
            Date date = new Date(timestamp);

            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String formatTimestampName(long timestamp) {
        // 转换输入时间戳为Date对象
        Date targetDate = new Date(timestamp);
        Date currentDate = new Date();

        // 将时间部分设为0，只比较日期部分
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTime(targetDate);
        // Both calendars are cut to local midnight so only the calendar day counts; a target at
        // 10:00 tomorrow against now at 22:00 today gives exactly one day.
        targetCal.set(Calendar.HOUR_OF_DAY, 0);
        targetCal.set(Calendar.MINUTE, 0);
        targetCal.set(Calendar.SECOND, 0);
        targetCal.set(Calendar.MILLISECOND, 0);

        Calendar currentCal = Calendar.getInstance();
        currentCal.setTime(currentDate);
        currentCal.set(Calendar.HOUR_OF_DAY, 0);
        currentCal.set(Calendar.MINUTE, 0);
        currentCal.set(Calendar.SECOND, 0);
        currentCal.set(Calendar.MILLISECOND, 0);

        // 计算日期差（毫秒转天数）
        long diffMillis = targetCal.getTimeInMillis() - currentCal.getTimeInMillis();
        // Rounding instead of truncating keeps a day that is not exactly 24 hours long, as across
        // a daylight saving shift, at a whole day count.
        long dayDiff = Math.round((double) diffMillis / (1000 * 60 * 60 * 24));

        // 根据差值返回日期名称
        if (dayDiff == 0) {
            return "今天";
        } else if (dayDiff == 1) {
            return "明天";
        } else if (dayDiff == -1) {
            return "昨天";
        } else {
            return "";
        }
    }

}
