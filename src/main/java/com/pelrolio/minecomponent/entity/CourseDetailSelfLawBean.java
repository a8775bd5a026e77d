/*
 * Holds the data for one law of a self-study class, read through getters. The outer class and its
 * sections have no setters, so their fields are filled only by code that writes private fields
 * directly, such as a reflection-based JSON mapper. Chapters are expandable list items whose
 * children are their sections. Each card implements CardIntentUtil.CardProvider, so nextCard,
 * testCards and the cards of any section can be handed straight to code that expects a provider.
 */
package com.pelrolio.minecomponent.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelrolio.app.utils.CardIntentUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An answer of MineApiService: one law of a self-study class, its chapters (sections holding
 * cards), its test cards and the card to study next. Fields as the law screen and its adapters
 * read them.
 */
public class CourseDetailSelfLawBean implements Serializable {
    private int totalCourses;
    private int remainingCourses;
    private String completionRate;
    private CardsDTO nextCard;
    private List<CardsDTO> testCards;
    private List<ChapterListDTO> chapterList;

    public int getTotalCourses() {
        return totalCourses;
    }

    public int getRemainingCourses() {
        return remainingCourses;
    }

    public String getCompletionRate() {
        return completionRate;
    }

    public CardsDTO getNextCard() {
        return nextCard;
    }

    public List<CardsDTO> getTestCards() {
        return testCards;
    }

    public List<ChapterListDTO> getChapterList() {
        return chapterList;
    }

    /** A chapter row (item type 0); its sections are shown below it when expanded. */
    public static class ChapterListDTO extends AbstractExpandableItem<SectionsDTO> implements MultiItemEntity, Serializable {
        private String chapterName;
        private String progress;
        private List<SectionsDTO> sections;

        public String getChapterName() {
            return chapterName;
        }

        public String getProgress() {
            return progress;
        }

        public List<SectionsDTO> getSections() {
            return sections;
        }

        /**
         * On the first call this copies the sections reference into the library's mSubItems and
         * returns it. Later calls return mSubItems even if sections has changed. When sections is
         * null, the check simply runs again on the next call.
         */
        @Override
        public List<SectionsDTO> getSubItems() {
            if (mSubItems == null) {
                mSubItems = sections;
            }
            return mSubItems;
        }

        @Override
        public int getItemType() {
            // 0 marks a chapter row and SectionsDTO returns 1. Any adapter that chooses layouts by
            // item type relies on these two staying distinct.
            return 0;
        }

        @Override
        public int getLevel() {
            // Level 0 puts chapters at the top of the expand hierarchy.
            return 0;
        }
    }

    /** A section row (item type 1) with its cards. */
    public static class SectionsDTO implements MultiItemEntity, Serializable {
        /**
         * SectionsDTO does not extend AbstractExpandableItem, so its cards never become child rows
         * through expansion. They are reached only through getCards.
         */
        private String sectionName;
        private List<CardsDTO> cards;

        public String getSectionName() {
            return sectionName;
        }

        public List<CardsDTO> getCards() {
            return cards;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }

    /** A lesson card; status 0 not started, 1 in progress, 2 complete. */
    public static class CardsDTO implements Serializable, CardIntentUtil.CardProvider {
        private String cardId;
        private String recordId;
        private String name;
        private String cardType;
        /**
         * Held as text, so compare it as a string, e.g. "2".equals(status) for a finished card.
         */
        private String status;
        private int qCount;
        private int countdown;
        private int totalScore;
        private String lastTime;
        private ArrayList<String> questionIds;

        @Override
        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        @Override
        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getCardType() {
            return cardType;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Returns the same field as getStatus. This name is the one the CardProvider interface
         * asks for.
         */
        @Override
        public String getCardStatus() {
            return status;
        }

        public int getQCount() {
            return qCount;
        }

        public int getCountdown() {
            return countdown;
        }

        /**
         * Returns the same countdown as getCountdown. The capital-D spelling is the CardProvider
         * method.
         */
        @Override
        public int getCountDown() {
            return countdown;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public String getLastTime() {
            return lastTime;
        }

        /**
         * Returns the stored ArrayList itself, so changes a caller makes reach this card.
         */
        @Override
        public ArrayList<String> getQtIds() {
            return questionIds;
        }
    }
}
