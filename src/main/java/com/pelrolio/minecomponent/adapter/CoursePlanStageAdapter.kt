/*
 * Shows a two-level course plan in which level 0 rows are LawBean groups and level 1 rows are
 * their ChapterBean chapters, expanded and collapsed in place by the base adapter. Chapter
 * selection lives in each ChapterBean's isSelect flag, and a group's check icon is worked out
 * again from its chapterList on every bind. Each change redraws the whole list and then notifies
 * the listener.
 */
package com.pelrolio.minecomponent.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.entity.CoursePlanBean

class CoursePlanStageAdapter(list: List<MultiItemEntity>?, var listener: SelectStatusChangedListener?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    init {
        // These type numbers must match the itemType each entity reports, because convert casts by
        // view type: 0 to LawBean and 1 to ChapterBean.
        addItemType(0, R.layout.item_course_plan_stage_level_one)
        addItemType(1, R.layout.item_course_plan_stage_level_two)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            0 -> {
                val bean = item as CoursePlanBean.LawBean
                helper.setText(R.id.tv_name, bean.lawName)
                helper.setImageResource(R.id.img_check, if (isAllChildSelected(bean)) R.mipmap.status_selected_icon else R.mipmap.status_normal_icon)
                helper.setImageResource(R.id.img_status, if (bean.isExpanded) R.mipmap.mine_icon_arrow_down else R.mipmap.mine_icon_arrow_right)
                helper.setVisible(R.id.img_check, !(bean.chapterList == null || bean.chapterList.isEmpty()))
                helper.setVisible(R.id.img_status, !(bean.chapterList == null || bean.chapterList.isEmpty()))
                // The check icon has its own listener, so tapping it changes selection, while taps
                // elsewhere in the row reach the expand and collapse handler below.
                helper.getView<ImageView>(R.id.img_check).setOnClickListener {
                    // 操作 全选按钮
                    selectAllChild(bean)
                    listener?.selectStatusChanged()
                }
                helper.itemView.setOnClickListener {
                    // The position is read at click time rather than at bind time, because
                    // expanding or collapsing groups above shifts this row's index.
                    val pos = helper.adapterPosition
                    if (bean.isExpanded) {
                        collapse(pos)
                    } else {
                        expand(pos)
                    }
                }
            }
            1 -> {
                val bean = item as CoursePlanBean.ChapterBean
                helper.setText(R.id.tv_name, bean.chapterName)
                helper.setImageResource(R.id.img_check, if (bean.isSelect) R.mipmap.status_selected_icon else R.mipmap.status_normal_icon)
                helper.itemView.setOnClickListener {
                    // Redrawing every row lets the parent group's check icon pick up this
                    // chapter's new state.
                    bean.isSelect = !bean.isSelect
                    notifyDataSetChanged()
                    listener?.selectStatusChanged()
                }
            }
        }
    }

    /**
     * 操作 全选按钮
     */
    fun selectAllChild(beanGroup: CoursePlanBean.LawBean) {
        // When all chapters are selected they are all cleared; otherwise all are selected, so 1 of
        // 4 selected becomes 4 of 4.
        val allSelect = isAllChildSelected(beanGroup)
        beanGroup.chapterList.forEach {
            it.isSelect = !allSelect
        }
        notifyDataSetChanged()
    }

    /**
     * 遍历所有的子项 检查是否都已选择
     */
    fun isAllChildSelected(beanGroup: CoursePlanBean.LawBean): Boolean {
        // Stops at the first unselected chapter; an empty chapterList counts as all selected.
        beanGroup.chapterList.forEach {
            if (!it.isSelect) {
                return false
            }
        }
        return true
    }
}
