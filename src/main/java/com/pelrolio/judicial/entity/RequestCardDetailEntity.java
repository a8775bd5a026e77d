/*
 * Carries the class, card and plan ids for a request, set once in the constructor with no
 * accessors.
 */
package com.pelrolio.judicial.entity;

public class RequestCardDetailEntity {


    private String cardId;
    private String classId;
    private String planId;

    /**
     * Parameter order is classId, cardId, planId, not the field order, so callers must pass the
     * class id first.
     */
    public RequestCardDetailEntity(String classId, String cardId, String planId) {
        this.classId = classId;
        this.cardId = cardId;
        this.planId = planId;
    }

}
