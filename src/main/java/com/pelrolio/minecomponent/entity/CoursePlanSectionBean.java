/*
 * Section row for the adapter library's SectionEntity, either a titled header carrying a child
 * list of LawBean items or one wrapped LawBean.
 */
package com.pelrolio.minecomponent.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class CoursePlanSectionBean extends SectionEntity<CoursePlanBean.LawBean> {
    public List<CoursePlanBean.LawBean> childList;
    public CoursePlanSectionBean(boolean isHeader, String header, List<CoursePlanBean.LawBean> childList) {
        super(isHeader, header);
        this.childList = childList;
    }
    /**
     * Item rows leave childList null; only the header constructor sets it.
     */
    public CoursePlanSectionBean(CoursePlanBean.LawBean section) {
        super(section);
    }
}
