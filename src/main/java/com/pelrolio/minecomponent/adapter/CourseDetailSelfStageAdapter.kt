/*
 * Renders one stage row per law: a circular teacher avatar, the law and teacher names, a summary
 * that joins the card count with a status label, and an action label. The status string drives
 * every part of the row. getStatusName supplies the summary label and setText supplies the action
 * label and its colour. convert uses the same status to switch which of the action block, summary
 * and status badge are visible.
 */
package com.pelrolio.minecomponent.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrolio.app.AppApplication
import com.pelrolio.library.utils.DensityUtils
import com.pelrolio.library.utils.GlideUtils
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.entity.CourseDetailSelfStageBean
import com.noober.background.drawable.DrawableCreator

class CourseDetailSelfStageAdapter(list: List<CourseDetailSelfStageBean.LawListDTO>?) : BaseQuickAdapter<CourseDetailSelfStageBean.LawListDTO, BaseViewHolder>(R.layout.course_detail_self_stage_item, list) {

    override fun convert(holder: BaseViewHolder, item: CourseDetailSelfStageBean.LawListDTO) {
        GlideUtils.loadeCircularImage(mContext, item.teacherImg, holder.getView(R.id.img_head) as ImageView)
        holder.setText(R.id.tv_law, item.lawName)
        holder.setText(R.id.tv_teacher, item.teacherName)
        holder.setText(R.id.tv_course, "${item.cardCount}项课程 | ${getStatusName(item.status)}")

        setText(item, holder.getView(R.id.tv_do) as TextView)
        // Statuses "1" to "3" show the action block and summary and hide the badge, and "0" does
        // the reverse. Any other value matches neither branch, so a recycled row keeps whatever
        // visibility it had before.
        when (item.status) {
            "1", "2", "3" -> {
                holder.setGone(R.id.ll_do, true)
                holder.setGone(R.id.tv_course, true)
                holder.setGone(R.id.tv_status, false)
            }
            "0" -> {
                holder.setGone(R.id.ll_do, false)
                holder.setGone(R.id.tv_course, false)
                holder.setGone(R.id.tv_status, true)
                val textView = holder.getView(R.id.tv_status) as TextView
                // The badge background is rebuilt on every bind, with 8dp converted to pixels for
                // two of its four corners and the other two left square.
                val radius = DensityUtils.dip2px(AppApplication.mContext, 8f)
                textView.background = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#E8EBEC"))
                    .setCornersRadius(radius.toFloat(), 0f, radius.toFloat(), 0f)
                    .build()
                textView.text = "待上线"
                textView.setTextColor(Color.parseColor("#999999"))
            }
        }
    }

    /**
     * Maps the four known status codes to labels and returns an empty string for any other code,
     * so a status of "5" leaves the summary ending in "| ".
     */
    fun getStatusName(status: String): String {
        when (status) {
            "1" -> return "未开始"
            "2" -> return "进行中"
            "3" -> return "已完成"
            "0" -> return "待上线"
        }
        return ""
    }

    fun setText(bean: CourseDetailSelfStageBean.LawListDTO, textView: TextView) {
        // The colour is reset to grey on every bind because rows are recycled; without it, a row
        // that once showed status "2" would keep the blue after rebinding. Status "2" appends
        // completionRate and a percent sign, so a rate of 45 ends the label with "45%". Unknown
        // statuses leave the previous text in place.
        textView.setTextColor(Color.parseColor("#6F7E8B"))
        when (bean.status) {
            "1" -> {
                textView.text = "开始学习"
            }
            "0" -> {
                textView.text = "未开始"
            }
            "2" -> {
                textView.text = "已完成" + bean.completionRate + "%"
                textView.setTextColor(Color.parseColor("#4D99F5"))
            }
            "3" -> {
                textView.text = "进入复习"
            }
        }


    }

}
