/*
 * Binds each law test card into a list row, choosing by card type between a panel with score,
 * question count and time and a strip showing the question count, then sets the time, card and
 * study labels. A row tap does one of two things. For a not-yet-started card it sends an upload
 * through the shared CourseDetailSelfViewModel; for any other card it goes to
 * CardIntentUtil.jumpCardDetail with the adapter's classId and pageSource.
 */
package com.pelrolio.minecomponent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrolio.app.utils.CardIntentUtil
import com.pelrolio.library.utils.DateUtil
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.entity.CourseDetailSelfLawBean
import com.pelrolio.minecomponent.viewmodel.CourseDetailSelfViewModel

class CourseDetailSelfLawTestAdapter(list: List<CourseDetailSelfLawBean.CardsDTO>?, val classId: String, val pageSource: String, val viewModel: CourseDetailSelfViewModel) : BaseQuickAdapter<CourseDetailSelfLawBean.CardsDTO, BaseViewHolder>(R.layout.course_detail_self_law_test_item, list) {

    override fun convert(helper: BaseViewHolder, item: CourseDetailSelfLawBean.CardsDTO) {
        helper.setText(R.id.tv_title, item.name)
        // Only the "jdcs" and "fcs" card types get the detail panel; every other type gets the tag
        // strip, whose count is hidden when qCount is 0.
        if ("jdcs" == item.cardType || "fcs" == item.cardType) {
            helper.setVisible(R.id.ll_tag, false)
            helper.setVisible(R.id.cons_content, true)
            helper.setText(R.id.tv_score_num, item.totalScore.toString())
            helper.setText(R.id.tv_qt_num, item.qCount.toString())
            // countdown is divided by 60 with integer division, so 1800 shows 30 and 90 shows 1;
            // at 0 the number is hidden and the unit label switches to its alternative text.
            helper.setText(R.id.tv_time_num, (item.countdown / 60).toString())
            helper.setGone(R.id.tv_time_num, item.countdown != 0)
            helper.setText(R.id.tv_min, if (item.countdown == 0) "不限" else "分钟")
        } else {
            helper.setVisible(R.id.ll_tag, true)
            helper.setVisible(R.id.cons_content, false)
            helper.setText(R.id.tv_tag_num, "题量" + item.qCount)
            helper.setGone(R.id.tv_tag_num, item.qCount != 0)
        }

        // Only status "2" shows the formatted lastTime; every other status gets the fixed
        // placeholder text.
        if ("2" == item.status) {
            helper.setText(R.id.tv_time, DateUtil.translateTimeStr(item.lastTime))
        } else {
            helper.setText(R.id.tv_time, "未完成")
        }

        setCardText(item.cardType, helper.getView(R.id.tv_card_name))
        setStudyCardText(item.status, item.cardType, helper.getView(R.id.tv_study))

        helper.itemView.setOnClickListener {
            // A status "0" card sends an upload with "1" instead of navigating, so tapping a card
            // in that state does not open its detail.
            if ("0" == item.status) {
                viewModel.uploadStudyProgress(item, "1")
            } else {
                CardIntentUtil.jumpCardDetail(mContext, classId, item, pageSource);
            }
        }

    }
}
