/*
 * Converts a cards report detail into the answer-report bean, copying summary fields and
 * rebuilding the per-question list while counting wrong answers. Java callers reach it as
 * ObjectAnwserReportModelKt.transformReport.
 */
@file:JvmName("ObjectAnwserReportModelKt")

package com.pelrolio.minecomponent.model

import android.text.TextUtils

import com.pelrolio.minecomponent.entity.CardsReportDetailBean
import com.pelrolio.minecomponent.entity.ObjectQuestionSubmitBean
import com.pelrolio.minecomponent.entity.QuestionAnswerReportBean

import java.util.ArrayList

fun transformReport(it: CardsReportDetailBean): QuestionAnswerReportBean {
    // The unanswered count is totalNum minus doNum; for example, 20 and 15 give 5.
    val questionAnswerBean = QuestionAnswerReportBean()
    //计划Id
    questionAnswerBean.courseId = it.planId
    //答题用时
    questionAnswerBean.answerTime = it.answerTime
    //对题数
    questionAnswerBean.rightNum = it.rightNum
    //未做数
    questionAnswerBean.noanswerNum = it.totalNum - it.doNum
    //得分
    questionAnswerBean.score = it.score
    //做答日期
    questionAnswerBean.createDate = it.submitTime ?: ""
    //计划类型为 jdcs 或 fcs 时为1，其余为0
    questionAnswerBean.exercise = if (it.planType == "jdcs" || it.planType == "fcs") "1" else "0"
    // A null dtk skips the loop, leaving qtList empty and errorNum at its default.
    val dtk = it.dtk
    val qtList = ArrayList<ObjectQuestionSubmitBean.Qt>()
    //对错如果为空显示为空，空和对错分开
    dtk?.forEach({
        // For example, da "B" with dui "0" gives right "0" plus one error, while da "" gives right
        // "" whatever dui holds.
        val qt = ObjectQuestionSubmitBean.Qt()
        qt.right = (if (TextUtils.isEmpty(it.da)) "" else it.dui)//用户如果未做该题，不显示对和错
        if (!TextUtils.isEmpty(it.da) && "0" == it.dui) {//错题数判断，有答案的，且做错  +1循环
            questionAnswerBean.errorNum += 1
        }
        // Null type, id and answer become "", so no Qt string field is null.
        qt.qtType = it.type ?: ""
        qt.questionId = it.id ?: ""
        qt.xzAnswer = it.da ?: ""
        qtList.add(qt)
    })
    questionAnswerBean.qtList = qtList
    return questionAnswerBean
}
