/*
 * Binds a mixed list of today's course-plan items into two row layouts: type 0 is a head row
 * showing a law name, and type 1 is a card row. The base adapter inflates the layout registered
 * for each type in init, then calls convert for each row, which casts the item to the matching
 * nested class of CoursePlanTodayBean. Card rows switch between a scored-test layout and a plain
 * layout by cardType, then fill in the time, the card name and the study button.
 */
package com.pelrolio.minecomponent.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelrolio.library.utils.DateUtil
import com.pelrolio.library.utils.DensityUtils
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.entity.CoursePlanTodayBean

/**
 * @Description:课程计划--今日计划
 */
class CoursePlanTodayAdapter(list: List<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
        list
    ) {

    /**
     * The type numbers must match each item's type value, because convert chooses its cast by the
     * holder's view type.
     */
    init {
        addItemType(0, R.layout.item_course_plan_today_head)
        addItemType(1, R.layout.course_detail_self_law_test_item)
    }

    override fun convert(holder: BaseViewHolder, bean: MultiItemEntity) {
        val viewType: Int = holder.itemViewType
        when (viewType) {
            0 -> {
                // Throws ClassCastException if an item of another class reports type 0.
                val headBean = bean as CoursePlanTodayBean.TodayPlansDTO
                holder.setText(R.id.tv_name, headBean.lawName)
            }
            1 -> {
                val itemBean = bean as CoursePlanTodayBean.CardsDTO
                holder.setText(R.id.tv_title, itemBean.zhishiName) //知识点名称
                //改变完成状态
                val tv_study = holder.getView<TextView>(R.id.tv_study)
                // The same LayoutParams object is edited in both branches and then reassigned
                // after them, so the new top margin takes effect.
                val params =
                    tv_study.layoutParams as ConstraintLayout.LayoutParams  //学习按钮参数
                if (itemBean.cardType == "jdcs" || itemBean.cardType == "fcs") { //阶段测试、分册预演
                    // Test cards get a 15dp button margin, a hidden tag row and a visible score
                    // block.
                    params.topMargin = DensityUtils.dip2px(mContext, 15f)
                    holder.setGone(R.id.ll_tag, false) //题量/测试时长标签
                    holder.setGone(R.id.cons_content, true) //阶段测试显示分值、题量、时长
                    holder.setText(R.id.tv_score_num, itemBean.totalScore.toString()) //满分分值
                    holder.setText(R.id.tv_qt_num, itemBean.getqCount().toString()) //题量
                    // countdown is divided by 60 into whole minutes, so 150 gives "2". A value of
                    // 0 means no limit, which hides the number and shows "不限" as the unit.
                    holder.setText(R.id.tv_time_num, (itemBean.countdown / 60).toString()) //测试时间
                    holder.setGone(
                        R.id.tv_time_num,
                        itemBean.countdown != 0
                    ) //当倒计时为0时隐藏倒计时数值，显示"不限"
                    holder.setText(
                        R.id.tv_min,
                        if (itemBean.countdown == 0) "不限" else "分钟"
                    ) //当倒计时为0显示“不限”，不为0显示“分钟”
                } else { //练习、冲刺、课后作业、知识小测
                    params.topMargin = DensityUtils.dip2px(mContext, 50f)
                    holder.setGone(R.id.ll_tag, true) //题量/测试时长标签
                    holder.setGone(R.id.cons_content, false) //隐藏分值、题量、时长
                    // The count tag shows only for "cx" cards with a positive count, so a "cx"
                    // card with 0 questions hides it.
                    holder.setText(R.id.tv_tag_num, "题量" + itemBean.getqCount()) //题量
                    holder.setGone(
                        R.id.tv_tag_num,
                        itemBean.getqCount() > 0 && itemBean.cardType == "cx"
                    )
                }
                tv_study.layoutParams = params
                // Only cardState "2" counts as finished. Any other value, including empty, shows
                // "未完成".
                if (itemBean.cardState == "2") {
                    holder.setText(
                        R.id.tv_time,
                        DateUtil.translateTimeStr(itemBean.planTime)
                    ) //如果已完成，显示完成时间
                } else {
                    holder.setText(R.id.tv_time, "未完成") //如果未完成，显示未完成
                }
                setCardText(itemBean.cardType, holder.getView<View>(R.id.tv_card_name) as TextView)
                setStudyCardText(
                    itemBean.cardState,
                    itemBean.cardType,
                    holder.getView<View>(R.id.tv_study) as TextView
                )
            }
        }
    }
}
