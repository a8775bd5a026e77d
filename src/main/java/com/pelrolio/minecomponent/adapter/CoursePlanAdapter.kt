/*
 * Shows course plan laws as sections, where each header has a select-all toggle and each child row
 * toggles one law. Selection lives in the beans' isSelect flags, not in the adapter, and each
 * header reads it back through isAllChildSelected on every bind. Every change calls
 * notifyDataSetChanged before listener.selectStatusChanged, so the whole list redraws and the
 * listener sees the updated flags.
 */
package com.pelrolio.minecomponent.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrolio.app.AppApplication
import com.pelrolio.library.utils.DensityUtils
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.entity.CoursePlanBean
import com.pelrolio.minecomponent.entity.CoursePlanSectionBean
import com.noober.background.drawable.DrawableCreator

class CoursePlanAdapter(list: List<CoursePlanSectionBean>?, var listener: SelectStatusChangedListener?) :
    BaseSectionQuickAdapter<CoursePlanSectionBean, BaseViewHolder>(R.layout.item_course_plan_child, R.layout.item_course_plan_head, list) {

    override fun convertHead(helper: BaseViewHolder, item: CoursePlanSectionBean) {
        helper.setText(R.id.tv_section, item.header)
        val allSelect = isAllChildSelected(item)
        helper.setTextColor(R.id.tv_select_name, Color.parseColor(if (allSelect) "#388BF4" else "#666666"))
        helper.setImageResource(R.id.img_check, if (allSelect) R.mipmap.status_selected_icon else R.mipmap.status_normal_icon)
        // A null or empty childList hides the check and its label; for an empty list
        // isAllChildSelected has already returned true.
        helper.setVisible(R.id.img_check, !(item.childList == null || item.childList.isEmpty()))
        helper.setVisible(R.id.tv_select_name, !(item.childList == null || item.childList.isEmpty()))
        helper.getView<LinearLayout>(R.id.ll_select_all).setOnClickListener(View.OnClickListener {
            // 操作 全选按钮
            selectAllChild(item)
            listener?.selectStatusChanged()
        })
    }

    override fun convert(helper: BaseViewHolder, item: CoursePlanSectionBean) {
        // item.t must hold a CoursePlanBean.LawBean; any other type throws ClassCastException at
        // this cast.
        helper.setText(R.id.tv_name, (item.t as CoursePlanBean.LawBean).lawName)
        helper.setTextColor(R.id.tv_name, Color.parseColor(if ((item.t as CoursePlanBean.LawBean).isSelect) "#388BF4" else "#333333"))
        val radius = DensityUtils.dip2px(AppApplication.mContext, 12f)
        helper.getView<LinearLayout>(R.id.ll_content).background = DrawableCreator.Builder()
            .setSolidColor(Color.parseColor(if ((item.t as CoursePlanBean.LawBean).isSelect) "#E8F2FD" else "#F4F6F8"))
            .setCornersRadius(radius.toFloat())
            .build()
        // Toggling redraws the whole list, not just this row, so the header above can show the new
        // all-selected state, provided its childList holds the same LawBean objects as these rows.
        helper.itemView.setOnClickListener(View.OnClickListener {
            (item.t as CoursePlanBean.LawBean).isSelect = !(item.t as CoursePlanBean.LawBean).isSelect
            notifyDataSetChanged()
            listener?.selectStatusChanged()
        })
    }

    /**
     * 操作 全选按钮
     */
    fun selectAllChild(beanGroup: CoursePlanSectionBean) {
        // Clears every child when all are selected and otherwise selects all of them. With 2 of 3
        // selected, one tap selects all three and the next tap clears them.
        val allSelect = isAllChildSelected(beanGroup)
        beanGroup.childList.forEach {
            it.isSelect = !allSelect
        }
        notifyDataSetChanged()
    }

    /**
     * 遍历所有的子项 检查是否都已选择
     */
    fun isAllChildSelected(beanGroup: CoursePlanSectionBean): Boolean {
        // Returns false at the first unselected child; an empty list returns true.
        beanGroup.childList.forEach {
            if (!it.isSelect) {
                return false
            }
        }
        return true
    }
}
