package com.pelrolio.minecomponent.entity

import java.util.HashMap

/**
 * @Description:客观题保存记录
 */

class MineObjectQuestionSaveBean {
    /**
     * A set per question, so picking the same option twice stores it once.
     */
    val list = HashMap<String, Set<String>>() //key 为题目编号 value为选中的编号 选项
    var times = HashMap<String,Long>() //用时
    var useTime:Long = 0 //用时
    var pageNum = 0// 主观题答题卡跳转剪贴记录用于判断 0 为答题卡跳转
}
