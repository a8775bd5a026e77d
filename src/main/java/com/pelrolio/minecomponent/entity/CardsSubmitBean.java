package com.pelrolio.minecomponent.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The answers of one card test of a study plan as posted to the backend: card type, plan type,
 * the user's plan and one CardQtDao per question.
 */
public class CardsSubmitBean implements Serializable {
    private String type;
    private String planType;
    private String planUserId;
    private List<CardsReportDetailBean.CardQtDao> userAnswers;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getPlanUserId() {
        return planUserId;
    }

    public void setPlanUserId(String planUserId) {
        this.planUserId = planUserId;
    }

    public List<CardsReportDetailBean.CardQtDao> getUserAnswers() {
        return userAnswers;
    }

    public void setUserAnswers(List<CardsReportDetailBean.CardQtDao> userAnswers) {
        this.userAnswers = userAnswers;
    }
}
