/*
 * Describes one law's report both as parsed data and as rows of an expandable list built with the
 * BaseRecyclerViewAdapterHelper library. The top object holds summary values, chart entries and
 * the chapter list. ChapterEntity and SectionEntity are expandable nodes whose getSubItems gives
 * the adapter their children list, and KnowledgeDTO is the leaf. Each row type returns a fixed
 * item type, which the adapter uses to choose a layout. The expandable types also return a fixed
 * depth from getLevel.
 */
package com.pelrolio.minecomponent.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The self-study report of one law (planReport): the number of its points, the right rate, the
 * count of points at each level (chart) and the tree of chapters, sections and knowledge points,
 * shown as item types 0, 1 and 2.
 */
public class ReportListEntity implements Serializable {
    /**
     * lawPointNum and rightRate are kept as Strings exactly as received, with no numeric parsing.
     */
    private String lawPointNum;
    private String rightRate;
    private List<ReportChartEntity> chart;
    private List<ChapterEntity> points;

    public String getLawPointNum() {
        return lawPointNum;
    }

    public void setLawPointNum(String lawPointNum) {
        this.lawPointNum = lawPointNum;
    }

    public String getRightRate() {
        return rightRate;
    }

    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
    }

    public List<ReportChartEntity> getChart() {
        return chart;
    }

    public void setChart(List<ReportChartEntity> chart) {
        this.chart = chart;
    }

    public List<ChapterEntity> getPoints() {
        return points;
    }

    public void setPoints(List<ChapterEntity> points) {
        this.points = points;
    }

    /**
     * ReportChartEntity is one chart entry: a name, an int count and a rate kept as text.
     */
    public static class ReportChartEntity implements Serializable {
        private String name;
        private int num;
        private String rate;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    /**
     * ChapterEntity is the top level of the tree. Its expanded state comes from
     * AbstractExpandableItem, while getSubItems is overridden to return the children list filled
     * by setChildren.
     */
    public static class ChapterEntity extends AbstractExpandableItem<SectionEntity> implements MultiItemEntity, Serializable {
        /** The mastery level shown on the row (优, 良, 差, else not learned). */
        public String level;

        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * getLevel here is the int tree depth required by the library and always returns 0. It is
         * unrelated to the public String field level above, and does not return it.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        @Override
        public List<SectionEntity> getSubItems() {
            // getSubItems returns the same list as getChildren, which is null until setChildren is
            // called.
            return children;
        }

        /**
         * Declaring these fields after the methods has no effect on behaviour.
         */
        private String name;
        private List<SectionEntity> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SectionEntity> getChildren() {
            return children;
        }

        public void setChildren(List<SectionEntity> children) {
            this.children = children;
        }
    }

    /**
     * SectionEntity is the middle level: item type 1 at depth 1, expanding into its KnowledgeDTO
     * children.
     */
    public static class SectionEntity extends AbstractExpandableItem<KnowledgeDTO> implements MultiItemEntity, Serializable {
        /**
         * As in ChapterEntity, this public String level is separate from the int returned by
         * getLevel().
         */
        public String level;

        @Override
        public int getItemType() {
            return 1;
        }

        @Override
        public int getLevel() {
            return 1;
        }

        @Override
        public List<KnowledgeDTO> getSubItems() {
            return children;
        }

        private String name;
        /**
         * first is a plain flag stored as given; nothing here computes it from the section's
         * position in its list.
         */
        private boolean first;
        private List<KnowledgeDTO> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public List<KnowledgeDTO> getChildren() {
            return children;
        }

        public void setChildren(List<KnowledgeDTO> children) {
            this.children = children;
        }
    }

    /**
     * KnowledgeDTO is the leaf row: it implements only MultiItemEntity, so it never expands. Here
     * getLevel returns the private String level, unlike the int depth that the two expandable
     * types return.
     */
    public static class KnowledgeDTO implements MultiItemEntity, Serializable {
        @Override
        public int getItemType() {
            return 2;
        }

        private String name;
        private String level;
        private String rate;
        private String weight;
        /**
         * last, like first on a section, is stored as given and not derived from the item's
         * position in its list.
         */
        private boolean last;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}
