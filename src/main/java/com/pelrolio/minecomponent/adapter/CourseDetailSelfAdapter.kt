/*
 * Binds each stage of a staged course list to one row: stage label, name and intro are always set,
 * then the status string picks which progress area shows and how the status badge and action
 * button look. Each status 0 to 3 sets the badge text, fill and color plus the container
 * visibility, and statuses 1 to 3 also restyle the button. Rows are recycled, so the defaults set
 * before the status switch matter on every bind.
 */
package com.pelrolio.minecomponent.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrolio.app.AppApplication
import com.pelrolio.library.utils.DensityUtils
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.entity.CourseDetailSelfBean
import com.noober.background.drawable.DrawableCreator

/**
 * 自有版-分阶段课程列表页-Adapter
 */
class CourseDetailSelfAdapter(list: MutableList<CourseDetailSelfBean.StageListDTO>?) :
    BaseQuickAdapter<CourseDetailSelfBean.StageListDTO, BaseViewHolder>(R.layout.course_detail_self_item, list) {
    override fun convert(holder: BaseViewHolder, bean: CourseDetailSelfBean.StageListDTO) {
        holder.setText(R.id.tv_stage, "${bean?.sortName}课程")
        holder.setText(R.id.tv_name, bean?.name)
        holder.setText(R.id.tv_desc, bean?.intro)
        val tvContinue = holder.getView<TextView>(R.id.tv_continue)
        // Radii are computed in pixels on every bind: 14dp rounds the action button, 8dp rounds
        // the status badge.
        val dp14 = DensityUtils.dip2px(AppApplication.mContext, 14f)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        val dp8 = DensityUtils.dip2px(AppApplication.mContext, 8f)
        // The boolean passed to setGone is the visibility, true shows and false removes the view;
        // both views are reset to shown because a recycled row may keep a hidden state from its
        // last status, and only statuses 0 and 3 hide them again.
        holder.setGone(R.id.tv_continue, true)
        holder.setGone(R.id.tv_left, true)
        // A status outside 0 to 3 matches no branch, so containers, badge and button keep whatever
        // the previous bind of this row left.
        when (bean.status) {
            "0" -> {
                // Not yet online: both progress areas and the button are hidden, leaving only the
                // badge.
                holder.setGone(R.id.cons_not_start, false)
                holder.setGone(R.id.cons_start, false)
                holder.setGone(R.id.tv_continue, false)
                // The badge rounds only the first and third corner arguments, the same shape in
                // every branch.
                tvStatus.background =
                    DrawableCreator.Builder().setSolidColor(Color.parseColor("#E8EBEC"))
                        .setCornersRadius(dp8.toFloat(), 0F, dp8.toFloat(), 0F).build()
                tvStatus.setText("待上线")
                tvStatus.setTextColor(Color.parseColor("#999999"))
            }//待上线

            "1" -> {
                // Not started: only the not-started area shows, with the total card count.
                holder.setGone(R.id.cons_not_start, true)
                holder.setGone(R.id.cons_start, false)
                holder.setText(R.id.tv_num, bean.cardCount.toString())
                tvContinue.background =
                    DrawableCreator.Builder().setSolidColor(Color.parseColor("#E8F2FD"))
                        .setCornersRadius(dp14.toFloat()).build()
                tvContinue.setText("开始学习")
                tvContinue.setTextColor(Color.parseColor("#4D99F5"))
                tvStatus.background =
                    DrawableCreator.Builder().setSolidColor(Color.parseColor("#E8F2FD"))
                        .setCornersRadius(dp8.toFloat(), 0F, dp8.toFloat(), 0F).build()
                tvStatus.setText("未开始")
                tvStatus.setTextColor(Color.parseColor("#4D99F5"))
            }//未开始

            "2" -> {
                holder.setGone(R.id.cons_not_start, false)
                holder.setGone(R.id.cons_start, true)
                // In progress: e.g. cardCount 10, completeCount 4 and completionRate 40 show
                // 已完成40%, 剩余6项课程 and a bar at 40.
                holder.setText(R.id.tv_already, "已完成${bean.completionRate}%")
                holder.setText(
                    R.id.tv_left,
                    "剩余${bean.cardCount - bean.completeCount}项课程"
                )
                holder.setProgress(R.id.progress, bean.completionRate.toInt())

                tvContinue.background = DrawableCreator.Builder().setGradientAngle(0)
                    .setGradientColor(Color.parseColor("#73B8FF"), Color.parseColor("#217FF3"))
                    .setCornersRadius(dp14.toFloat()).build()
                tvContinue.setText("继续学习")
                tvContinue.setTextColor(Color.parseColor("#ffffff"))
                tvStatus.background =
                    DrawableCreator.Builder().setSolidColor(Color.parseColor("#FFF3E5"))
                        .setCornersRadius(dp8.toFloat(), 0F, dp8.toFloat(), 0F).build()
                tvStatus.setText("进行中")
                tvStatus.setTextColor(Color.parseColor("#FF9733"))
            }//进行中

            "3" -> {
                holder.setGone(R.id.cons_not_start, false)
                holder.setGone(R.id.cons_start, true)
                // Completed: the rate is fixed at 100 whatever the bean holds, and the
                // remaining-count text is hidden.
                holder.setText(R.id.tv_already, "已完成100%")
                holder.setGone(R.id.tv_left, false)
                holder.setProgress(R.id.progress, 100)
                tvContinue.background =
                    DrawableCreator.Builder().setSolidColor(Color.parseColor("#E8F2FD"))
                        .setCornersRadius(dp14.toFloat()).build()
                tvContinue.setText("进入复习")
                tvContinue.setTextColor(Color.parseColor("#4D99F5"))
                tvStatus.background =
                    DrawableCreator.Builder().setSolidColor(Color.parseColor("#EEF9F0"))
                        .setCornersRadius(dp8.toFloat(), 0F, dp8.toFloat(), 0F).build()
                tvStatus.setText("已完成")
                tvStatus.setTextColor(Color.parseColor("#7BD68C"))
            }//已完成
        }
    }
}
