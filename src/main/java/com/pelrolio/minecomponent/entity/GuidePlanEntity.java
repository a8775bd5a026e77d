/*
 * Three-level expandable tree for the adapter library. A GuidePlanEntity day row (level 0, TYPE_0)
 * holds stages, and each GuidePlanStageEntity (level 1, TYPE_1) holds CardEntity rows (TYPE_2).
 * getSubItems returns the stages and cards fields themselves, so the adapter expands exactly the
 * lists set through setStages and setCards; null there means no children. CardEntity extends
 * CoursePlanTodayBean.CardsDTO, so each card keeps that class's CardProvider mapping and
 * question-count fallback.
 */
package com.pelrolio.minecomponent.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class GuidePlanEntity extends AbstractExpandableItem<GuidePlanEntity.GuidePlanStageEntity> implements MultiItemEntity, Serializable {
    /**
     * Kept as a long here, while StudyStateEntity holds its studyDay as a String.
     */
    private long studyDay;
    private List<GuidePlanStageEntity> stages;

    public long getStudyDay() {
        return studyDay;
    }

    public void setStudyDay(long studyDay) {
        this.studyDay = studyDay;
    }

    public List<GuidePlanStageEntity> getStages() {
        return stages;
    }

    public void setStages(List<GuidePlanStageEntity> stages) {
        this.stages = stages;
    }

    @Override
    public int getItemType() {
        return GuidePlanEntity.TYPE_0;
    }

    @Override
    public int getLevel() {
        // Fixed depth 0 marks day rows as the top of the tree; stages report 1.
        return 0;
    }

    @Override
    public List<GuidePlanStageEntity> getSubItems() {
        // Returns the stages field by reference, so getStages and getSubItems always agree.
        return stages;
    }

    /**
     * Item types for the three row kinds; they are separate from CoursePlanTodayBean's
     * TYPE_LEVEL_* constants even where the values match.
     */
    public final static int TYPE_0 = 0;
    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;

    /**
     * Stage row under a day, expandable into its cards.
     */
    public static class GuidePlanStageEntity extends AbstractExpandableItem<CardEntity> implements MultiItemEntity, Serializable {
        private String onlineId;
        private long date;
        private String stageName;
        private String state;
        private boolean isFirst;
        private String day;
        /**
         * finishCard and allCard are strings, so no progress arithmetic happens in this class.
         */
        private String finishCard;
        private String allCard;
        private List<CardEntity> cards;
        private String onlineName;
        private String planUserId;

        public String getPlanUserId() {
            return planUserId;
        }

        public void setPlanUserId(String planUserId) {
            this.planUserId = planUserId;
        }

        public String getOnlineId() {
            return onlineId;
        }

        public void setOnlineId(String onlineId) {
            this.onlineId = onlineId;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public boolean isFirst() {
            return isFirst;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public String getOnlineName() {
            return onlineName;
        }

        public void setOnlineName(String onlineName) {
            this.onlineName = onlineName;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getFinishCard() {
            return finishCard;
        }

        public void setFinishCard(String finishCard) {
            this.finishCard = finishCard;
        }

        public String getAllCard() {
            return allCard;
        }

        public void setAllCard(String allCard) {
            this.allCard = allCard;
        }

        public List<CardEntity> getCards() {
            return cards;
        }

        public void setCards(List<CardEntity> cards) {
            this.cards = cards;
        }

        @Override
        public List<CardEntity> getSubItems() {
            // Same list as getCards; null when cards was never set.
            return cards;
        }

        @Override
        public int getItemType() {
            return GuidePlanEntity.TYPE_1;
        }

        @Override
        public int getLevel() {
            return 1;
        }
    }

    /**
     * Card row under a stage, with plan user id, online id and an isLast flag added. Stages hold
     * their own planUserId and onlineId too, and nothing here copies them between levels.
     */
    public static class CardEntity extends CoursePlanTodayBean.CardsDTO {
        private String planUserId;
        private String onlineId;
        private boolean isLast;

        public String getOnlineId() {
            return onlineId;
        }

        public void setOnlineId(String onlineId) {
            this.onlineId = onlineId;
        }

        public String getPlanUserId() {
            return planUserId;
        }

        public void setPlanUserId(String planUserId) {
            this.planUserId = planUserId;
        }

        public boolean isLast() {
            return isLast;
        }

        public void setLast(boolean last) {
            isLast = last;
        }

        @Override
        public int getItemType() {
            // Replaces the parent's TYPE_LEVEL_1, so cards in this tree use the third row type
            // instead of the today-plan card type.
            return GuidePlanEntity.TYPE_2;
        }
    }
}
