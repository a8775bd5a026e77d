/*
 * Renders the law-major course page as a flat list of chapter rows (type 0) and section rows (type
 * 1), where each section row holds its own horizontal list of study cards. Type 1 views are built
 * as RecycleViewHolder so convert can cast them and hand the section's cards to the nested
 * CardAdapter. The card adapter uses the two top-level helpers for the type label and the action
 * button, and a card click either reports study progress through the shared view model or opens
 * the card detail with the adapter's classId and pageSource.
 */
package com.pelrolio.minecomponent.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelrolio.app.AppApplication
import com.pelrolio.app.utils.CardIntentUtil
import com.pelrolio.library.utils.DateUtil
import com.pelrolio.library.utils.DensityUtils
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.entity.CourseDetailSelfLawBean
import com.pelrolio.minecomponent.viewmodel.CourseDetailSelfViewModel
import com.noober.background.drawable.DrawableCreator

/**
 * 自有版-法硕专业-课程页-Adapter
 */
class CourseDetailSelfLawAdapter(
    list: MutableList<MultiItemEntity>?,
    val classId: String,
    val pageSource: String,
    val viewModel: CourseDetailSelfViewModel
) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    /**
     * These codes must match what the entities return from getItemType: type 0 must be a chapter
     * entity and type 1 a section entity, since convert casts by these codes.
     */
    init {
        addItemType(0, R.layout.course_detail_self_law_chapter_item)
        addItemType(1, R.layout.course_detail_self_law_section_item)
    }

    /**
     * Type 1 skips the default holder so the nested RecyclerView is wired once when the view is
     * created, not on each bind; every other type falls back to the layout registered in init.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, itemType: Int): BaseViewHolder {
        if (itemType == 1) {
            return RecycleViewHolder(
                LayoutInflater.from(mContext)
                    .inflate(R.layout.course_detail_self_law_section_item, parent, false)
            )
        }
        return super.onCreateDefViewHolder(parent, itemType)
    }

    override fun convert(holder: BaseViewHolder, bean: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> {
                val data = bean as CourseDetailSelfLawBean.ChapterListDTO
                holder.setText(R.id.tv_chapter_name, data.chapterName)
                // progress is a string: "45" shows 45% and fills the bar to 45, while non-integer
                // text such as "45.5" makes toInt() throw.
                holder.setText(R.id.tv_progress, data.progress+"%")
                holder.setProgress(R.id.progressBar,data.progress.toInt())
            }

            1 -> {
                val data = bean as CourseDetailSelfLawBean.SectionsDTO
                holder.setText(R.id.tv_section_name, data.sectionName)
                // The cast holds because onCreateDefViewHolder builds every type 1 holder as
                // RecycleViewHolder.
                val viewHolder = holder as RecycleViewHolder
                viewHolder.bindData(data.cards)
            }
        }
    }

    /**
     * Each section holder owns one CardAdapter and layout manager for its lifetime; recycling only
     * swaps the data.
     */
    inner class RecycleViewHolder(view: View) : BaseViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_card)
        val adapter: CardAdapter = CardAdapter(null)

        init {
            recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
        }

        fun bindData(cards: MutableList<CourseDetailSelfLawBean.CardsDTO>?) {
            // setNewData replaces the card list, with null becoming an empty list in this library,
            // and refreshes the nested list.
            adapter.setNewData(cards)
        }
    }

    inner class CardAdapter(list: MutableList<CourseDetailSelfLawBean.CardsDTO>?) :
        BaseQuickAdapter<CourseDetailSelfLawBean.CardsDTO, BaseViewHolder>(
            R.layout.course_detail_self_law_card_item,
            list
        ) {
        override fun convert(holder: BaseViewHolder, card: CourseDetailSelfLawBean.CardsDTO) {
            holder.setText(R.id.tv_title, card.name)
            holder.setText(R.id.tv_num, "题量" + card.qCount)
            // The count shows only on cx cards with a positive count, e.g. qCount 12 shows 题量12 on
            // a cx card but is hidden on a jy card.
            holder.setGone(R.id.tv_num, card.qCount > 0 && card.cardType == "cx")
            // Only completed cards (status 2) show the formatted last study time.
            if (card.status == "2") {
                holder.setText(
                    R.id.tv_time,
                    DateUtil.translateTimeStr(card.lastTime)
                )
            } else {
                holder.setText(R.id.tv_time, "未完成")
            }
            setCardText(card.cardType, holder.getView(R.id.tv_card_name))
            setStudyCardText(card.status, card.cardType, holder.getView(R.id.tv_study))
            holder.itemView.setOnClickListener {
                // Not-started and in-progress cards report progress with flag "1" and do not
                // navigate from here; any other status opens the card detail.
                if (card.status == "0" || card.status == "1") {
                    //开始学习/继续学习-上报学习进度
                    viewModel.uploadStudyProgress(card, "1")
                } else {
                    CardIntentUtil.jumpCardDetail(mContext, classId, card, pageSource)
                }
            }
        }
    }
}

/**
 * Styles the card action button from status and type; a status outside 0 to 2 leaves the view as
 * it was, which on a recycled row is the previous card's style.
 */
fun setStudyCardText(status: String, cardType: String, textView: TextView) {
    val dp14 = DensityUtils.dip2px(AppApplication.mContext, 14f)
    when(status){
        "0"->{
            if (cardType == "jdcs" || cardType == "fcs") {//测试卡片
                textView.background = DrawableCreator.Builder().setGradientAngle(0)
                    .setGradientColor(Color.parseColor( "#73B8FF"), Color.parseColor("#217FF3"))
                    .setCornersRadius(dp14.toFloat()).build()
                textView.text ="开始测试"
                textView.setTextColor(Color.parseColor("#ffffff"))
            }else{
                textView.background = DrawableCreator.Builder().setSolidColor(Color.parseColor("#E8F2FD"))
                    .setCornersRadius(dp14.toFloat()).build()
                textView.text = "开始学习"
                textView.setTextColor(Color.parseColor("#4D99F5"))
            }
        }
        "1"->{
            textView.background = DrawableCreator.Builder().setGradientAngle(0)
                .setGradientColor(Color.parseColor("#73B8FF"), Color.parseColor("#217FF3"))
                .setCornersRadius(dp14.toFloat()).build()
            textView.text = "继续学习"
            textView.setTextColor(Color.parseColor("#ffffff"))
        }
        "2"->{
            textView.background = DrawableCreator.Builder().setSolidColor(Color.parseColor("#E8F2FD"))
                .setCornersRadius(dp14.toFloat()).build()
            // Test and memory cards open a report once done; other types go to review.
            if (cardType == "jdcs" || cardType == "fcs" ||cardType=="jy") {//测试卡片/记忆卡片
                textView.text ="查看报告"
            }else{
                textView.text ="进入复习"
            }
            textView.setTextColor(Color.parseColor("#4D99F5"))
        }
    }
}

/**
 * 法硕卡片类型
 * jy=记忆;cx=测学;xc=学测;zy=自由
 * jdcs/fcs=测试
 */
fun setCardText(cardType: String, tv: TextView) {
    // Sets label, color and a left icon at its intrinsic size; fcs and jdcs render the same, and
    // an unknown type leaves the view unchanged.
    when(cardType){
        "cx"->{
            tv.text ="测学卡片"
            tv.setTextColor(Color.parseColor("#FF7D00"))
            tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(AppApplication.mContext,R.mipmap.card_orange_icon),null,null,null)
        }
        "jy"->{
            tv.text ="记忆卡片"
            tv.setTextColor(Color.parseColor("#5ACB6F"))
            tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(AppApplication.mContext,R.mipmap.card_memory_icon),null,null,null)
        }
        "xc"->{
            tv.text ="学测卡片"
            tv.setTextColor(Color.parseColor("#217FF3"))
            tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(AppApplication.mContext,R.mipmap.card_blue_icon),null,null,null)
        }
        "zy"->{
            tv.text ="自由卡片"
            tv.setTextColor(Color.parseColor("#5ACB6F"))
            tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(AppApplication.mContext,R.mipmap.card_green_icon),null,null,null)
        }
        "fcs"->{
            tv.text ="测试卡片"
            tv.setTextColor(Color.parseColor("#F04243"))
            tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(AppApplication.mContext,R.mipmap.card_red_icon),null,null,null)
        }
        "jdcs"->{
            tv.text ="测试卡片"
            tv.setTextColor(Color.parseColor("#F04243"))
            tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(AppApplication.mContext,R.mipmap.card_red_icon),null,null,null)
        }
    }
}
