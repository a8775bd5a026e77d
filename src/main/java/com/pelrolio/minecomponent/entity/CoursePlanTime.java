package com.pelrolio.minecomponent.entity;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.io.Serializable;

/**
 * A daily study time a plan can take (dayTime): its kind (timeType: gzr weekdays, zm weekends,
 * cj spring festival, mr a month), the hours from min to max ("0" a rest day) and its label.
 */
public class CoursePlanTime implements Serializable, TextProvider {
    private String id;
    private String timeType;
    private String timStr;
    private String min;
    private String max;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getTimStr() {
        return timStr;
    }

    public void setTimStr(String timStr) {
        this.timStr = timStr;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    /** The label a duration wheel shows for this time. */
    @Override
    public String provideText() {
        return timStr;
    }
}
