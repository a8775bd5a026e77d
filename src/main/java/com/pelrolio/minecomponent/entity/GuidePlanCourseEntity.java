/*
 * Serializable wrapper that pairs an online id and a state string with a list of GuidePlanEntity
 * day entries. The list is stored and returned by reference, without copying.
 */
package com.pelrolio.minecomponent.entity;

import java.io.Serializable;
import java.util.List;

public class GuidePlanCourseEntity implements Serializable {
    private String onlineId;
    private String state;
    private List<GuidePlanEntity> plans;

    public String getOnlineId() {
        return onlineId;
    }

    public void setOnlineId(String onlineId) {
        this.onlineId = onlineId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<GuidePlanEntity> getPlans() {
        return plans;
    }

    public void setPlans(List<GuidePlanEntity> plans) {
        this.plans = plans;
    }
}
