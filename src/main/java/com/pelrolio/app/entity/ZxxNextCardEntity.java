/*
 * Holds the next card of a study plan, filled field by field through setters, and hands its id,
 * type, name, status, countdown, record id and question ids to CardIntentUtil through the
 * CardProvider getters. planId, stageId, stageName, showDays, qCount and currCardName sit beside
 * these and are read only through their own getters, outside the provider. questionIdList stays
 * null until setQuestionIdList is called, so getQtIds returns null for a card whose ids were never
 * set.
 */
package com.pelrolio.app.entity;

import com.pelrolio.app.utils.CardIntentUtil;

import java.util.ArrayList;

/**
 * The card that follows the current one in a study plan, with the name of the current card.
 * Memory cards ("jy") get their question ids in a second request (ZxxNextCardUtil).
 */
public class ZxxNextCardEntity implements CardIntentUtil.CardProvider {

    private String cardId;
    private String cardType;
    private String name;
    private String cardStatus;
    /**
     * Left at 0 unless setCountDown is called.
     */
    private int countDown;
    private String recordId;
    private ArrayList<String> questionIdList;
    private String planId;
    private String stageId;
    private String stageName;
    private String showDays;
    private String qCount;
    private String currCardName;

    @Override
    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    @Override
    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    @Override
    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    @Override
    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * The provider method is named getQtIds, while the field and its setter use questionIdList.
     * Both names refer to the same list.
     */
    @Override
    public ArrayList<String> getQtIds() {
        return questionIdList;
    }

    public void setQuestionIdList(ArrayList<String> questionIdList) {
        this.questionIdList = questionIdList;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getShowDays() {
        return showDays;
    }

    public void setShowDays(String showDays) {
        this.showDays = showDays;
    }

    /**
     * qCount is held as text, so a caller that needs a number must parse it and handle a null or
     * non-numeric value itself.
     */
    public String getqCount() {
        return qCount;
    }

    public void setqCount(String qCount) {
        this.qCount = qCount;
    }

    public String getCurrCardName() {
        return currCardName;
    }

    public void setCurrCardName(String currCardName) {
        this.currCardName = currCardName;
    }
}
