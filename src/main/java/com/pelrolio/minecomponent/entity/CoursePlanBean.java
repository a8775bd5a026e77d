/*
 * Describes a stage of a course plan as a two-level expandable list of laws and their chapters.
 * Item types 0 and 1 tell the two row kinds apart, and selection is kept in the beans through
 * their select flags. A law's flag and its chapters' flags are independent, so code that picks a
 * whole law must update each chapter itself.
 */
package com.pelrolio.minecomponent.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A stage of a course plan with its laws (LawBean, item type 0), each law with its chapters
 * (ChapterBean, item type 1) that the user selects for the plan.
 */
public class CoursePlanBean implements Serializable {
    private String stageName;
    private List<LawBean> lawList;

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public List<LawBean> getLawList() {
        return lawList;
    }

    public void setLawList(List<LawBean> lawList) {
        this.lawList = lawList;
    }

    public static class LawBean extends AbstractExpandableItem<ChapterBean> implements MultiItemEntity, Serializable {
        @Override
        public int getItemType() {
            // 0 for a law row and 1 for a chapter row. These must differ for a multi-type adapter
            // to tell the rows apart.
            return 0;
        }

        @Override
        public int getLevel() {
            return 0;
        }

        /**
         * Returns chapterList itself on each call, so a setChapterList call takes effect at the
         * next call. A null list means the law has no children.
         */
        @Override
        public List<ChapterBean> getSubItems() {
            return chapterList;
        }

        private String id;
        private String lawName;
        /**
         * Defaults to false, so a bean built or read without this value starts unselected.
         */
        private boolean select;
        private List<ChapterBean> chapterList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLawName() {
            return lawName;
        }

        public void setLawName(String lawName) {
            this.lawName = lawName;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Sets only this law's flag. No chapter in chapterList changes with it.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<ChapterBean> getChapterList() {
            return chapterList;
        }

        public void setChapterList(List<ChapterBean> chapterList) {
            this.chapterList = chapterList;
        }
    }

    public static class ChapterBean implements MultiItemEntity, Serializable {
        @Override
        public int getItemType() {
            return 1;
        }

        private String chapterId;
        private String chapterName;
        private boolean select;

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Changes only this chapter. The law that owns it keeps its own select value.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
