/*
 * Collects request parameters as strings through setters only. Any field that is never set stays
 * null.
 */
package com.pelrolio.app.entity;

public class PublicRequestEntity {
    /**
     * area : 2
     * ids : 1,2
     * linkId :
     * assetsId : 1
     * type : 6
     * classId : 4
     * cardId : 17
     * id : 101
     * planId : 1
     * planUserId : 123109
     * qtype : 4
     * contentType:
     * zkg:8
     */
    private String ids;
    private String onlineId;
    private String linkId;
    private String assetsId;
    private String type;
    private String classId;
    private String cardId;
    private String planId;
    /**
     * planUserId and userPlanId are separate fields with separate setters, so setting one leaves
     * the other null.
     */
    private String planUserId;
    private String qtype;
    private String userPlanId;
    private String contentType;
    private String id;
    /**
     * Like every field here, it has a setter but no getter.
     */
    private String zkg;
    private String area;

    public void setUserPlanId(String userPlanId) {
        this.userPlanId = userPlanId;
    }

    public void setOnlineId(String onlineId) {
        this.onlineId = onlineId;
    }

    public void setPlanUserId(String planUserId) {
        this.planUserId = planUserId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setAssetsId(String assetsId) {
        this.assetsId = assetsId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setZkg(String zkg) {
        this.zkg = zkg;
    }
}
