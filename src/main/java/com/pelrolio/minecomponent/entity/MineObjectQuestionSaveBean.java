package com.pelrolio.minecomponent.entity;

import java.util.HashMap;
import java.util.Set;

/**
 * @Description:客观题保存记录
 */
public class MineObjectQuestionSaveBean {
    /**
     * A set per question, so picking the same option twice stores it once.
     */
    private final HashMap<String, Set<String>> list = new HashMap<>(); //key 为题目编号 value为选中的编号 选项
    private HashMap<String, Long> times = new HashMap<>(); //用时
    private long useTime = 0; //用时
    private int pageNum = 0; // 主观题答题卡跳转剪贴记录用于判断 0 为答题卡跳转

    public HashMap<String, Set<String>> getList() {
        return list;
    }

    public HashMap<String, Long> getTimes() {
        return times;
    }

    public void setTimes(HashMap<String, Long> times) {
        this.times = times;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
