/*
 * Today's study plan data, laid out as groups of cards for a multi-type list. TodayPlansDTO rows
 * report TYPE_LEVEL_0 and each CardsDTO reports TYPE_LEVEL_1, so an adapter can tell group rows
 * from card rows by item type. CardsDTO also implements CardIntentUtil.CardProvider by mapping its
 * own fields to that interface's getters. It reports its question count from the id list when one
 * is present.
 */
package com.pelrolio.minecomponent.entity;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelrolio.app.utils.CardIntentUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CoursePlanTodayBean implements Serializable {

    private List<TodayPlansDTO> todayPlans;
    private List<CoursePlanTime> timeList;
    private String planUserId;
    private String classId;
    private String timeId;
    private String isDayCard;

    public String getIsDayCard() {
        return isDayCard;
    }

    public void setIsDayCard(String isDayCard) {
        this.isDayCard = isDayCard;
    }

    public String getPlanUserId() {
        return planUserId;
    }

    public void setPlanUserId(String planUserId) {
        this.planUserId = planUserId;
    }

    public List<TodayPlansDTO> getTodayPlans() {
        return todayPlans;
    }

    public void setTodayPlans(List<TodayPlansDTO> todayPlans) {
        this.todayPlans = todayPlans;
    }

    public List<CoursePlanTime> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<CoursePlanTime> timeList) {
        this.timeList = timeList;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    /**
     * Group row holding a law name and its cards; its item type is fixed and does not depend on
     * the data.
     */
    public static class TodayPlansDTO implements MultiItemEntity, Serializable {
        private String lawName;
        private List<CardsDTO> cards;

        public String getLawName() {
            return lawName;
        }

        public void setLawName(String lawName) {
            this.lawName = lawName;
        }

        public List<CardsDTO> getCards() {
            return cards;
        }

        public void setCards(List<CardsDTO> cards) {
            this.cards = cards;
        }

        @Override
        public int getItemType() {
            return CoursePlanTodayBean.TYPE_LEVEL_0;
        }
    }

    /**
     * Card row and CardProvider in one. GuidePlanEntity.CardEntity extends this class and changes
     * only the item type.
     */
    public static class CardsDTO implements MultiItemEntity, Serializable, CardIntentUtil.CardProvider {
        private String classCardId;
        private String stageName;
        private String lawName;
        private String zhishiName;
        private String showDays;
        private String cardState;
        private String planTime;
        private String stageId;
        private int qCount;
        private int totalScore;

        public String getStageId() {
            return stageId;
        }

        public void setStageId(String stageId) {
            this.stageId = stageId;
        }


        public String getShowDays() {
            return showDays;
        }

        public void setShowDays(String showDays) {
            this.showDays = showDays;
        }

        private String recordId;
        private int countdown;

        /**
         * CardProvider getter; it returns the same recordId field as the plain accessor pair.
         */
        @Override
        public String getRecordId() {
            return recordId;
        }

        /**
         * Both getCountDown and getCountdown read the single countdown field, so setCountdown
         * changes what the provider reports.
         */
        @Override
        public int getCountDown() {
            return countdown;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        /**
         * The same list is handed out by getQtIds for the provider and drives getqCount.
         */
        private ArrayList<String> questionIds;

        public ArrayList<String> getQuestionIds() {
            return questionIds;
        }

        public void setQuestionIds(ArrayList<String> questionIds) {
            this.questionIds = questionIds;
        }

        private String cardType;

        public int getqCount() {
            // ObjectUtils.isEmpty is true for a null or empty list. With two question ids and
            // qCount 5 this returns 2; with a null or empty list it returns 5. So setqCount has no
            // visible effect while the list is non-empty.
            if (!ObjectUtils.isEmpty(questionIds)){
                return questionIds.size();
            }
            return qCount;
        }

        public void setqCount(int qCount) {
            this.qCount = qCount;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public String getLawName() {
            return lawName;
        }

        public void setLawName(String lawName) {
            this.lawName = lawName;
        }

        public String getZhishiName() {
            return zhishiName;
        }

        public void setZhishiName(String zhishiName) {
            this.zhishiName = zhishiName;
        }

        public String getCardState() {
            return cardState;
        }

        public void setCardState(String cardState) {
            this.cardState = cardState;
        }

        public String getClassCardId() {
            return classCardId;
        }

        public void setClassCardId(String classCardId) {
            this.classCardId = classCardId;
        }

        @Override
        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getPlanTime() {
            return planTime;
        }

        public void setPlanTime(String planTime) {
            this.planTime = planTime;
        }

        /**
         * The provider's card id is classCardId, the same value getClassCardId returns.
         */
        @Override
        public String getCardId() {
            return classCardId;
        }

        /**
         * The provider's name is zhishiName.
         */
        @Override
        public String getName() {
            return zhishiName;
        }

        @Override
        public ArrayList<String> getQtIds() {
            return questionIds;
        }

        @Override
        public int getItemType() {
            // Subclasses may override this; CardEntity returns GuidePlanEntity.TYPE_2 instead.
            return CoursePlanTodayBean.TYPE_LEVEL_1;
        }

        /**
         * The provider's status is the cardState field, the same value getCardState returns.
         */
        @Override
        public String getCardStatus() {
            return cardState;
        }
    }

    /**
     * These are the values returned by the two nested getItemType methods. GuidePlanEntity keeps
     * its own separate constants, whose values 0 and 1 coincide with these.
     */
    public final static int TYPE_LEVEL_0 = 0;
    public final static int TYPE_LEVEL_1 = 1;
}
