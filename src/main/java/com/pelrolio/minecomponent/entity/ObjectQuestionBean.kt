/*
 * Holds one objective exam question with its options, the user's flag and several analysis fields.
 * Equality and hash code use questionId alone, so two instances with the same id count as equal in
 * sets and maps even if their options or flag differ.
 */
package com.pelrolio.minecomponent.entity

/**
 * @Description:客观题考试
 */
class ObjectQuestionBean {
    /**
     * answer : B
     * qtType : dxt
     * questionId : 107
     * optionList : [{"content":"本案中，实践中原则上不得为人职贷款提供贷款担保，对此，实践中不得提供贷款担保，原话设分付自逐来","id":"83","isAnswer":"Y","xh":"A"}]
     * mark : false
     * content : 【题库】《律师执业管理办法》第七条：律师申请担任法律援助机构指定律师、公证机构的兼职公证员的，相关费用，提供学历、学分证明的，由提供证明的高等院校收取相关费用
     * isCollected : N
     */

    var answer: String = ""
    var qtType: String = ""
    var questionId: String = ""
    var isCollected: String = ""
    var material: String = ""
    var lawId: String = ""
    var mark = false
    var content: String = ""
    var optionList: List<Option> = listOf()
    var isShowAnalysis = false
    var ypjx: String? = "" //要点解析
    var spjx: String? = "" //视频解析
    var note: String? = "" //笔记
    var source: String? = "" //真题来源
    var wzjx: String = "" //文字解析
    var tpjx: String? = "" //图片解析

    /**
     * Each call flips the flag, so two calls restore the original value.
     */
    fun changeMark() {
        mark = !mark
    }

    class Option {
        /**
         * content : 本案中，实践中原则上不得为人职贷款提供贷款担保，对此，实践中不得提供贷款担保，原话设分付自逐来
         * id : 83
         * isAnswer : Y
         * xh : A
         */

        var content: String = ""
        var id: String = ""
        var isAnswer: String = ""
        var xh: String = ""
        var isSelect = false
    }

    /**
     * The check requires the exact runtime class, so a subclass instance never equals a base
     * instance.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null) return false
        if (ObjectQuestionBean::class.java != o.javaClass) return false
        val bean = o as ObjectQuestionBean
        return questionId == bean.questionId
    }

    override fun hashCode(): Int {
        return questionId.hashCode()
    }
}
